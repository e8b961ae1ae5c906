/*
 * Plain item type adding nothing beyond what Item already provides.
 */
package talvetec.bleachreborn.items;

import net.minecraft.world.item.Item;

public class GuideBookItem extends Item
{
	public GuideBookItem(Properties pProperties)
	{
		super(pProperties);
	}
}
