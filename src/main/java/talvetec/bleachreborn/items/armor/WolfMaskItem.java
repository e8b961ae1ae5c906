/*
 * Declares the Wolf mask as a BaseHollowMaskItem with no extra behaviour. Material, slot type and
 * properties go straight to the base class.
 */
package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Wolf.
 */
public class WolfMaskItem extends BaseHollowMaskItem {

    public WolfMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
