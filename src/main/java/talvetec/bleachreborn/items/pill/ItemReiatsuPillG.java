/*
 * Pill restoring 575 energy for QUINCY players, 550 for others.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillG extends BasePill
{
	public ItemReiatsuPillG()
	{
		super(48, 575, 550);
	}
}
