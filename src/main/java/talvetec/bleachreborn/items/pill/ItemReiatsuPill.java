/*
 * Pill restoring 100 energy for QUINCY players, 75 for others.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPill extends BasePill
{
	public ItemReiatsuPill()
	{
		super(48, 100, 75);
	}
}
