/*
 * Declares the Bat mask as a BaseHollowMaskItem with no behaviour of its own. Material, slot type
 * and properties go straight to the base class.
 */
package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Bat.
 */
public class BatMaskItem extends BaseHollowMaskItem {

    public BatMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
