/*
 * Declares the Blaze mask as a BaseHollowMaskItem that adds nothing. Its constructor passes
 * material, slot type and properties unchanged to the base class.
 */
package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Blaze.
 */
public class BlazeMaskItem extends BaseHollowMaskItem {

    public BlazeMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
