/*
 * A basic item with default Properties and no overridden methods.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemOreMask extends Item
{
	public ItemOreMask()
	{
		super(new Properties());
	}
}
