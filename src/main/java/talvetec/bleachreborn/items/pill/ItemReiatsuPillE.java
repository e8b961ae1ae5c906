/*
 * Pill restoring 2500 energy for QUINCY players, 2000 for others.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillE extends BasePill
{
	public ItemReiatsuPillE()
	{
		super(48, 2500, 2000);
	}
}
