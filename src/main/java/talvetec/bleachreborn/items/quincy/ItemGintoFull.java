/*
 * A Ginto whose untagged stacks report, and receive, a default store of 100.
 */
package talvetec.bleachreborn.items.quincy;

import net.minecraft.world.item.Item;

public class ItemGintoFull extends ItemGinto {
    public ItemGintoFull() {
        super(new Item.Properties(), 100);
    }
}
