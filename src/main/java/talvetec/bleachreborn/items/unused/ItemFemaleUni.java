/*
 * An ItemAdcademyUni built from the FEMALE_ADCADEMY_TOP and FEMALE_ADCADEMY_BOTTOM entries, each
 * resolved with get() when the constructor runs.
 */
package talvetec.bleachreborn.items.unused;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.ItemAdcademyUni;

import net.minecraft.world.item.Item;

public class ItemFemaleUni extends ItemAdcademyUni {
    public ItemFemaleUni(Item top, Item bottom, Properties properties) {
        super(ModItems.FEMALE_ADCADEMY_TOP.get(), ModItems.FEMALE_ADCADEMY_BOTTOM.get(), properties);
    }
}
