/*
 * A plain item with default Properties and no overridden methods.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemFisherMask extends Item {

    public ItemFisherMask() {
        super(new Properties());
    }
}
