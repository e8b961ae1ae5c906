package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Arrancar jacket, pants and shoes. They count as the Shihakusho does for weapon bonuses and for
 * spirit absorbing hits.
 */
public class ItemArrancarArmor extends ArmorItem {

    /**
     * One class serves jacket, pants and shoes; the type passed in decides which slot.
     */
    public ItemArrancarArmor(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
