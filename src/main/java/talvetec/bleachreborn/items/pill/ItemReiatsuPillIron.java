/*
 * Pill restoring 275 energy for QUINCY players, 250 for others.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillIron extends BasePill
{
	public ItemReiatsuPillIron()
	{
		super(48, 275, 250);
	}
}
