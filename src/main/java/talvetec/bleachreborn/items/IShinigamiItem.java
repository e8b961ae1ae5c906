/*
 * Default helpers for Shinigami-linked items: joining the substitute faction, promoting a
 * substitute to full Shinigami after checks, and dropping one item unless a zanpakuto is kept.
 */
package talvetec.bleachreborn.items;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IShinigamiItem
{
    public default void becomeSubtituteShinigami(ExtendedPlayer props)
    {
    	props.envolveFaction(BleachFaction.SUBSTITUTE_SHINIGAMI);
    }

    public default boolean becomeShinigami(ExtendedPlayer props)
    {
    	// The checks run in a fixed order and stop at the first failure; only a player who is not
    	// a substitute fails without a chat message.
    	if(!props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)) {return false;}
    	// Example: with a requirement of 100, a cap of 99 sends the spirit message and returns
    	// false.
    	if(props.getCurrentCap()<CommonConfig.shinigamiRequiredSpirit)
		{
			props.getPlayer().m_213846_(Component.m_237113_("You need "+CommonConfig.shinigamiRequiredSpirit+" Spirit to become a Shinigami."));
			return false;
		}
    	if(props.getHollowKills()<CommonConfig.shinigamiRequiredHollowKills)
    	{
    		props.getPlayer().m_213846_(Component.m_237113_("You need " +CommonConfig.shinigamiRequiredHollowKills+" Hollow kills to become a Shinigami."));
    		return false;
    	}
		//require Shikai
		if(props.getSkillLevel(BleachSkill.SHI_SHIKAI)<1)
		{
			props.getPlayer().m_213846_(Component.m_237113_("You must unlock your Zanpakuto's Shikai form first."));
    		return false;
		}
		// Success is read back from the faction afterwards, so a refused change still returns
		// false.
		props.envolveFaction(BleachFaction.SHINIGAMI, true);
    	if(props.isFaction(BleachFaction.SHINIGAMI))
    	{
    		return true;
    	}
		return false;
    }
    
    public default void dropItem(Player player, ItemStack pStack, ExtendedPlayer props) 
    {
    	// This overload passes false, so the item is always dropped.
    	dropItem(player, pStack,props,false);
    }
    public default void dropItem(Player player, ItemStack pStack, ExtendedPlayer props, boolean zanpakuto) 
    {
        // Kept only for a zanpakuto held by a player in a zanpakuto-using faction.
        if(!(props.isZanpakutoUseFaction() && zanpakuto))
        {
            // Unlike the other item interfaces, this passes the split stack straight through, with
            // no copy.
            player.m_36176_(pStack.m_41620_(1), true);
        }
    }

}
