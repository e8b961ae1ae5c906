package talvetec.bleachreborn.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The hollow mask and the full Vizard mask. A hollow wearing one keeps a visible head unless the
 * hollow body is drawn; the full mask carries the Vizard's mask overlay.
 */
public class HollowMaskItem extends ArmorItem {

    /**
     * Extends ArmorItem, not BaseHollowMaskItem, so a test for the animal mask base never matches
     * this mask.
     */
    public HollowMaskItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }
}
