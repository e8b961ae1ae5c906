/*
 * A plain item whose m_8105_ returns the itemUseDuration field, which the constructor fixes at 32
 * for every stack.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemSoulSteel extends Item {
    public final int itemUseDuration;

    public ItemSoulSteel() {
        super(new Properties());
        itemUseDuration = 32;
    }

    public int m_8105_(ItemStack stack) {
        return itemUseDuration;
    }
}
