package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Snake. A Shinigami's zanpakuto hits poison the target for 3 energy while it
 * is worn.
 */
public class SnakeMaskItem extends BaseHollowMaskItem {

    /**
     * Holds no poison logic; the hit code checks for this mask and applies it.
     */
    public SnakeMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
