package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Base of the masks dropped by the animal Hollows. They are worn in the helmet slot, and the
 * player's hat layer is hidden under any of them.
 */
public abstract class BaseHollowMaskItem extends ArmorItem {

    /**
     * Only subclasses build one; the type passed decides the equipment slot, the helmet for masks.
     */
    protected BaseHollowMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
