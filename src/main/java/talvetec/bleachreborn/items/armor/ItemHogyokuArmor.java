package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The set given on merging with the Hogyoku as an Ascended Shinigami.
 */
public class ItemHogyokuArmor extends ArmorItem {

    /**
     * All armour behaviour is ArmorItem's; the class marks a piece as part of this set.
     */
    public ItemHogyokuArmor(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
