package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Quincy robe, slacks and shoes. Weapon hits read them with their own values, often a negative
 * bonus (BleachEquipment).
 */
public class ItemQuincyArmor extends ArmorItem {

    /**
     * Stores no bonus; the values, negatives included, are kept by the weapon code that reads the
     * pieces.
     */
    public ItemQuincyArmor(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
