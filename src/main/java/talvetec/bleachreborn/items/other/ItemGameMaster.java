/*
 * Test item with three effects. Used from the off hand while sneaking on the server, it toggles
 * the player between creative and survival. Used from the main hand without sneaking, it lists
 * each player in the level with their faction and cap, from whichever side runs it. While it sits
 * in the off hand, it keeps the holder's energy full.
 */
package talvetec.bleachreborn.items.other;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ItemGameMaster extends Item {
	
	public ItemGameMaster() {
		super(new Properties());
	}
	
	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		pTooltipComponents.add(Component.m_237113_("§n§9Debug item for testing"));
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {

			if(pUsedHand.equals(InteractionHand.OFF_HAND)){
				// The target mode is the opposite of the current one, and it is applied only when
				// sneaking and on the server.
				GameType gametype = pPlayer.m_7500_() ? GameType.SURVIVAL : GameType.CREATIVE;
				if(pPlayer.m_6144_() && pPlayer instanceof ServerPlayer serverPlayer){
					serverPlayer.m_143403_(gametype);
				}
			} else if(!pPlayer.m_6144_()){
				// The server reads its own level's players and the client reads its level's
				// players; a player without the capability gets a console line but no chat line.
				if(pPlayer instanceof ServerPlayer serverPlayer){
					for (ServerPlayer sp : serverPlayer.m_284548_().m_6907_()) {
						System.out.println(sp.m_7755_().getString() + " " + sp.m_20149_());
						sp.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
							pPlayer.m_213846_(display(props, true));
						});
					}
				} else {
					for (Player sp : pPlayer.m_9236_().m_6907_()) {
						boolean hasCap = sp.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).isPresent();
						System.out.println(sp.m_7755_().getString() + " " + hasCap + sp.m_20149_());
						sp.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
							pPlayer.m_213846_(display(props, false));
						});
					}
				}
				
			}


		return super.m_7203_(pLevel, pPlayer, pUsedHand);
	}


	/**
	 * One chat line per player: name, side label, faction name and number, and current cap.
	 */
	private Component display(ExtendedPlayer props, boolean isServer){
		return Component.m_237113_(String.format("%s %s: %s %s, Cap %s\n", props.getPlayer().m_7755_().getString(), isServer ? "Server" : "Client", props.getFactionEnum().getFactionName(), props.getFactionInt(), props.getCurrentCap()));
	}
	
	@Override
	public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
		super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
		// Runs every tick for a player whose off hand holds this item, when the ticking stack is
		// in slot 0, resetting energy to 1.0.
		if(pEntity instanceof Player player && (player.m_21206_().m_41720_().equals(ModItems.GAME_MASTER.get()) && pSlotId == 0)){
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				props.setCurrentEnergy(1.0F);
			});
		}
	}
	
}
