/*
 * Defines a multishot bow with a flat base damage of 5 and a spirit multiplier of 1.0. Its
 * ammunition must be the item returned by ItemSeeleschneider.getSeeleItem(true). Before the
 * inherited use logic runs, a faction-2 player with a matching Seele in the inventory gets one
 * placed in the used hand. The held stack is put back when the player passes the creative or
 * energy check, and the inherited isSeele flag tracks which of these happened last.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.List;
import java.util.function.Predicate;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemQuincyWebBow extends BaseQuincyBow {
	
	public ItemQuincyWebBow() {
		super(new Properties().m_41487_(1).m_41503_(72000), 16);	
	}
	
	@Override
	public boolean isMultishoot() {
		return true;
	}
	
	 
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		// This is captured before any swap so it can be restored if the energy check passes.
		ItemStack heldStack = pPlayer.m_21120_(pUsedHand);
		pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(props ->{
			// Faction is compared as a raw number here, where the other bows call isFaction.
			if(props.getFaction() == 2) {
				ItemStack stack =  new ItemStack(ModItems.SEELE.get(), 1);
				if(pPlayer.m_150109_().m_216874_(item -> item.equals(stack))) {
					pPlayer.m_21008_(pUsedHand, stack);
					isSeele = true;

					pLevel.m_5594_(pPlayer, pPlayer.m_20183_(), ModSounds.BOW_CHARGE.get(), SoundSource.MASTER,  0.4f, 1);
				}
				if(pPlayer.m_7500_() || props.getCurrentEnergy() >= 1.0F/props.getCurrentCap()) {
					pPlayer.m_21008_(pUsedHand, heldStack);
					isSeele = false;
				}
			}
		});
		
		// This is called last, so the inherited logic sees whichever stack the steps above left in
		// the hand.
		return super.m_7203_(pLevel, pPlayer, pUsedHand);
	}
	
	@Override
	 public Predicate<ItemStack> m_6437_() {
		 // The match is on item identity only, so the count and tag of the candidate stack are
		 // ignored.
		 return (itemStack) -> itemStack.m_41720_().equals(ItemSeeleschneider.getSeeleItem(true));
	}
	
	@Override
	public int m_8105_(ItemStack pStack) {
		return 20;
	}
	
	@Override
	public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
		super.m_5551_(pStack, pLevel, pEntityLiving, pTimeLeft);
	}
	
	@Override
	protected double getArrowBaseDamage(ItemStack pStack) {
		return 5.0D;
	}
	
	@Override
	protected double getSpiritDamageMultiplier(ItemStack pStack) {
		return 1.0D;
	}
	
	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
			TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		pTooltipComponents.add(Component.m_237113_("Bow Damage: 1.0 x Spirit").m_130940_(ChatFormatting.AQUA));
	}
}
