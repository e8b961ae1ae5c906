/*
 * A plain item with default Properties and nothing overridden.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemMaskShard extends Item
{
    public ItemMaskShard()
    {
        super(new Properties());
    }
}
