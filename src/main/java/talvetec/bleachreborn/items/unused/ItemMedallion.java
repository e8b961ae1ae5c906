/*
 * A basic item using default Properties with no added behaviour.
 */
package talvetec.bleachreborn.items.unused;

import net.minecraft.world.item.Item;

public class ItemMedallion extends Item
{
	public ItemMedallion()
	{
		super(new Properties());
	}
}
