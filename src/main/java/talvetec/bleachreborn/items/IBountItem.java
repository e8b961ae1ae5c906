/*
 * Default helpers for items tied to the BOUNT faction: one moves the player into that faction, the
 * other drops one item for players outside it.
 */
package talvetec.bleachreborn.items;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IBountItem
{
	public default void becomeBount(ExtendedPlayer props)
	{
		props.envolveFaction(BleachFaction.BOUNT);
	}
	
    public default void dropItem(Player player, ItemStack pStack, ExtendedPlayer props) 
    {
        if(!props.isFaction(BleachFaction.BOUNT))
        {
            player.m_36176_(pStack.m_41777_().m_41620_(1), true);
            pStack.m_41774_(1);
        }
    }
}
