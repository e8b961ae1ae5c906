/*
 * Pill restoring 175 or 150 energy, matching BasePill's defaults.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillR extends BasePill
{
	public ItemReiatsuPillR()
	{
		super(48, 175, 150);
	}
}
