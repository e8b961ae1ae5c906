/*
 * Pill restoring 10000 energy to every player, since both amounts match.
 */
package talvetec.bleachreborn.items.pill;

public class ItemReiatsuPillNS extends BasePill
{
	public ItemReiatsuPillNS()
	{
		super(48, 10000, 10000);
	}
}
