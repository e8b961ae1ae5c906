/*
 * A basic item with default Properties and no overridden methods.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemSoulGauntlet extends Item {

    public ItemSoulGauntlet() {
        super(new Properties());
    }
}
