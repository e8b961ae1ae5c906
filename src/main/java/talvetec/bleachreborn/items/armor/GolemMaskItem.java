package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Mask of the Hollow Golem. A Shinigami's zanpakuto hits set the target on fire for 3 energy while
 * it is worn.
 */
public class GolemMaskItem extends BaseHollowMaskItem {

    /**
     * Holds no fire logic; the burn on hit comes from code that checks for this mask.
     */
    public GolemMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
