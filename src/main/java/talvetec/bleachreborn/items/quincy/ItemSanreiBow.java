/*
 * Defines a multishot glove bow with base arrow damage 15 and a spirit multiplier of 1.5, shown as
 * Broken when its "bleachid" tag is 2. The static get copies that id from another stack. Each
 * inventory tick on a player runs the inherited doGloveTimer. The use override places a Seele from
 * the inventory into the used hand. When no Seele is found, it instead restores the held stack for
 * players who pass the creative or energy check.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemSanreiBow extends BaseQuincyGloveBow {
	
	public ItemSanreiBow() {
		super(new Properties().m_41487_(1), 20);
	}
	
	/**
	 * Any nonzero id that isBroken reads is copied onto a fresh bow. An id of 0 gives the item's
	 * default stack with no tag written.
	 */
	public static ItemStack get(ItemStack itemStack) {
		int id = isBroken(itemStack);
		if(id != 0) {
			ItemStack bow = new ItemStack(ModItems.SANREI_BOW.get(), 1);
			if(bow.m_41784_() != null) {
				bow.m_41784_().m_128405_("bleachid", id);
			}
			return bow;
		} else {
			return ModItems.SANREI_BOW.get().m_7968_();
		}
	}
	
	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
			TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		CompoundTag nbt = pStack.m_41784_();
		if(nbt != null && nbt.m_128451_("bleachid") == 2) {
			pTooltipComponents.add(Component.m_237113_("Broken").m_130940_(ChatFormatting.DARK_PURPLE));
		}
		pTooltipComponents.add(Component.m_237113_("Bow Damage: 1.5 x Spirit").m_130940_(ChatFormatting.AQUA));
	 }
	 
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		InteractionResultHolder<ItemStack> r = super.m_7203_(pLevel, pPlayer, pUsedHand);
		ItemStack heldStack = pPlayer.m_21120_(pUsedHand);
		pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(props ->{
			if(props.isFaction(BleachFaction.QUINCY)) {
				ItemStack stack = new ItemStack(ModItems.SEELE.get(), 1);
				if(pPlayer.m_150109_().m_216874_(item -> item.equals(stack))) {
					pPlayer.m_21008_(pUsedHand, stack);
					isSeele = true;
					pLevel.m_5594_(pPlayer, pPlayer.m_20183_(), ModSounds.BOW_CHARGE.get(), SoundSource.MASTER, .4f, 1);
				} else if(pPlayer.m_7500_() || props.getCurrentEnergy() >= 1.0F/props.getCurrentCap()) {
					if(heldStack != null) {
						pPlayer.m_21008_(pUsedHand, heldStack);
					}
					isSeele = false;
				}
			}
		});
		return r;
	}
	
	@Override
	public boolean isMultishoot() {
		return true;
	}
	
	@Override
	protected double getArrowBaseDamage(ItemStack pStack) {
		return 15.0D;
	}
	
	@Override
	protected double getSpiritDamageMultiplier(ItemStack pStack) {
		return 1.5D;
	}
	
	@Override
	public boolean m_8120_(ItemStack pStack) {
		return true;
	}
	
	/**
	 * Returns the raw "bleachid" value rather than a flag. It reads through getShareTag, so it
	 * sees the tag the item shares, and a missing key reads as 0.
	 */
	public static int isBroken(ItemStack pStack) {
		CompoundTag nbt = pStack.m_41720_().getShareTag(pStack);
		if(nbt != null) {
			return nbt.m_128451_("bleachid");
		}
		return 0;
	}
	
	@Override
	public void m_6883_(ItemStack pStack, Level level, Entity pEntity, int pSlotId, boolean pIsSelected) {
		super.m_6883_(pStack, level, pEntity, pSlotId, pIsSelected);
		if(pEntity != null && pEntity instanceof Player) {
			Player player = (Player) pEntity;
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(capability ->{
				// This runs on every call for any player that has the capability, with no side
				// check.
				this.doGloveTimer(capability);
			});

		}
		
	}
	
}
