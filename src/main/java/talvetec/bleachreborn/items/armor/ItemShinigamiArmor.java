package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Shihakusho robe, pants and sandals. Weapon hits read them for bonus damage (BleachEquipment),
 * the full set lets spirit absorb hits, and a Shinigami out of the body cannot take them off.
 */
public class ItemShinigamiArmor extends ArmorItem {

    /**
     * Carries no bonus or lock itself; damage, absorption and the removal block are handled where
     * these pieces are checked.
     */
    public ItemShinigamiArmor(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
