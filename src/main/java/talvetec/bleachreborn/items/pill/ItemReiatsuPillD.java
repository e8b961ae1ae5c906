/*
 * Pill restoring 1050 energy for QUINCY players, 1000 for others.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillD extends BasePill
{
	public ItemReiatsuPillD()
	{
		super(48, 1050, 1000);
	}
}
