/*
 * A plain item with default Properties and no behaviour of its own.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemArrancarEssence extends Item {

    public ItemArrancarEssence(Properties properties) {
        super(new Properties());
    }
}
