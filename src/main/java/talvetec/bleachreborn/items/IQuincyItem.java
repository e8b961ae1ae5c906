/*
 * Default helpers for Quincy-linked items. One drops a single item for players outside the Quincy
 * factions, and one tests whether Quincy power is switched off.
 */
package talvetec.bleachreborn.items;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IQuincyItem 
{
	public default void becomeQuincy(ExtendedPlayer props)
    {
    }
	
	public default void dropItem(Player player, ItemStack pStack, ExtendedPlayer props) 
	{
		if(!props.isQuincyFactions())
        {
            ItemStack drop = pStack.m_41777_();
            drop.m_41764_(1);
            player.m_36176_(drop, true);
            pStack.m_41774_(1);
        }
	}
	
	public default boolean isPowerDeactivate(ExtendedPlayer props)
	{
		// True while QCY_LETZT_STIL is cooling down or the sanrei is broken.
		return props.getCooldownSkill(BleachSkill.QCY_LETZT_STIL)>0 || props.getSanreiBroken();
	}
}
