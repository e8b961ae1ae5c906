/*
 * A basic item with default Properties and no behaviour added.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemHeart extends Item
{
	public ItemHeart()
	{
		super(new Properties());
	}
}
