package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The chain of fate, worn in the chest slot and drawn by SoulChainLayer. A Human out of the body
 * who dies wearing it may turn into a Hollow; wholes and decoys spawn with one.
 */
public class SoulChainItem extends ArmorItem {

    /**
     * A plain armour item; what the chain does on death is decided where the chest slot is read.
     */
    public SoulChainItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
