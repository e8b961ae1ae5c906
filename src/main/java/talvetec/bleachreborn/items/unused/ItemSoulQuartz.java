/*
 * A plain item using default Properties with nothing overridden.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemSoulQuartz extends Item {

    public ItemSoulQuartz() {
        super(new Properties());
    }
}
