package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Wasp. A Shinigami's zanpakuto hits give back 1 energy while it is worn.
 */
public class WaspMaskItem extends BaseHollowMaskItem {

    /**
     * Stores no energy logic; the hit code that finds this mask gives the energy back.
     */
    public WaspMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
