/*
 * Defines a Quincy bow whose stack tag key "bleachid" picks one of two modes. An id of 2 gives a
 * glove form with base arrow damage 18 and no spirit scaling. Any other id keeps the inherited
 * base damage with a 0.5 spirit multiplier. For Quincy players, the use override swaps a Seele
 * into the used hand and may put the held stack back, toggling the inherited isSeele flag.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemQuincyBow extends BaseQuincyGloveBow {
	
	public ItemQuincyBow() {
		super(new Properties().m_41487_(1).m_41503_(1000), 2);
	}
	
	/**
	 * A Quincy pendant maps to id 0, which returns the item's default stack with no "bleachid"
	 * written. Any other item gets a fresh bow tagged with id 2.
	 */
	public static ItemStack get(ItemStack itemStack) {
		int id = itemStack.m_150930_(ModItems.QUINCY_PENDANT.get()) ? 0 : 2;
		if(id != 0) {
			ItemStack bow = new ItemStack(ModItems.QUINCY_BOW.get(), 1);
			if(bow.m_41784_() != null) {
				bow.m_41784_().m_128405_("bleachid", id);
			}
			return bow;
		} else {
			return ModItems.QUINCY_BOW.get().m_7968_();
		}
	}
	
	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
			TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		CompoundTag nbt = pStack.m_41784_();
		if(nbt != null) {
			// A stack with no "bleachid" key reads as 0 here, so it falls into the Normal branch.
			if(nbt.m_128451_("bleachid") == 2) {
				pTooltipComponents.add(Component.m_237113_("Vollstandig Glove").m_130940_(ChatFormatting.GRAY));
			} else {
				pTooltipComponents.add(Component.m_237113_("Normal").m_130940_(ChatFormatting.GRAY));
				pTooltipComponents.add(Component.m_237113_("Bow Damage: 0.5 x Spirit").m_130940_(ChatFormatting.AQUA));
			}
		}
	}
	 
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		// The inherited result is taken before any hand swap and returned unchanged, so the swaps
		// below do not alter what this call reports.
		InteractionResultHolder<ItemStack> r = super.m_7203_(pLevel, pPlayer, pUsedHand);
		// This is read after the inherited call, and it is the stack the energy branch puts back
		// into the hand.
		ItemStack heldStack = pPlayer.m_21120_(pUsedHand);
		pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(props ->{
			if(props.isFaction(BleachFaction.QUINCY)) {
				ItemStack stack =  new ItemStack(ModItems.SEELE.get(), 1);
				if(pPlayer.m_150109_().m_216874_(item -> item.equals(stack))) {
					pPlayer.m_21008_(pUsedHand, stack);
					isSeele = true;

					pLevel.m_5594_(pPlayer, pPlayer.m_20183_(), ModSounds.BOW_CHARGE.get(), SoundSource.MASTER,  0.4f, 1);

				}
				// The energy check compares against one part of the current cap, e.g. a cap of 50
				// needs at least 0.02; creative players skip it. When it passes, the stack first
				// held in the used hand replaces any Seele placed just above.
				if(pPlayer.m_7500_() || props.getCurrentEnergy() >= 1.0F/props.getCurrentCap()) {
					pPlayer.m_21008_(pUsedHand, heldStack);
					isSeele = false;
				}
			}
		});
		return r;
	}
	
	@Override
	protected double getArrowBaseDamage(ItemStack pStack) {
		CompoundTag nbt = pStack.m_41784_();
		if(nbt != null && nbt.m_128451_("bleachid") == 2) {
			return 18.0;
		}
		return super.getArrowBaseDamage(pStack);
	}
	
	@Override
	protected double getSpiritDamageMultiplier(ItemStack pStack) {
		// Unlike getArrowBaseDamage, this does no null check on the tag. An id of 2 removes spirit
		// scaling, leaving only the flat 18 base.
		return pStack.m_41784_().m_128451_("bleachid") == 2 ? 0 : 0.5;
	}
	
	
}
