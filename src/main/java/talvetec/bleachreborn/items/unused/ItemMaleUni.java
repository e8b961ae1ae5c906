/*
 * An ItemAdcademyUni built from the MALE_ADCADEMY_TOP and MALE_ADCADEMY_BOTTOM entries, each
 * resolved with get() when the constructor runs.
 */
package talvetec.bleachreborn.items.unused;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.ItemAdcademyUni;

import net.minecraft.world.item.Item;

public class ItemMaleUni extends ItemAdcademyUni {
    public ItemMaleUni(Item top, Item bottom, Properties properties) {
        super(ModItems.MALE_ADCADEMY_TOP.get(), ModItems.MALE_ADCADEMY_BOTTOM.get(), properties);
    }
}
