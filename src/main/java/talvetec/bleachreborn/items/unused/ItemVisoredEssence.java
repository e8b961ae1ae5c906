/*
 * A basic item with default Properties and no added behaviour.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemVisoredEssence extends Item {

    public ItemVisoredEssence() {
        super(new Properties());
    }
}
