/*
 * Declares the Spider mask as a BaseHollowMaskItem with no added behaviour. Material, slot type
 * and properties pass directly to the base constructor.
 */
package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Spider.
 */
public class SpiderMaskItem extends BaseHollowMaskItem {

    public SpiderMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
