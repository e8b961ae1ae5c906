/*
 * A plain item with default Properties and no behaviour of its own.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemSoulCloth extends Item {

    public ItemSoulCloth() {
        super(new Properties());
    }
}
