/*
 * Implements a bow that is manifested in place of a stored main-hand item and cannot be dropped.
 * manifest saves the replaced stack into the bow's tag, and storedItem rebuilds it. The inventory
 * tick uses storedItem to hand the item back when a non-Quincy holds the bow. A released shot
 * costs 2 Spirit unless the player is creative, and spawns an unpickable energy arrow with fixed
 * damage 6 whose speed scales with draw power.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.projectile.EntityEnergyArrow;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemReishiBow extends BaseQuincyBow {

	public static final float FIXED_DAMAGE = 6.0F;
	public static final int SHOT_SPIRIT_COST = 2;
	public static final String STORED_MAIN_HAND = "BleachStoredMainHand";

	public ItemReishiBow() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE).m_41486_(), 2);
	}

	/**
	 * Saves the whole replaced stack, including its own tag, under STORED_MAIN_HAND so storedItem
	 * can rebuild it later.
	 */
	public static ItemStack manifest(ItemStack storedItem) {
		ItemStack bow = new ItemStack(ModItems.REISHI_BOW.get());
		bow.m_41784_().m_128365_(STORED_MAIN_HAND, storedItem.m_41739_(new CompoundTag()));
		return bow;
	}

	public static ItemStack storedItem(ItemStack bow) {
		CompoundTag tag = bow.m_41783_();
		if (tag != null && tag.m_128441_(STORED_MAIN_HAND)) {
			return ItemStack.m_41712_(tag.m_128469_(STORED_MAIN_HAND));
		}

		// A bow with no stored stack, such as one built directly from the item, yields the empty
		// stack, which leaves the hand empty when restored.
		return ItemStack.f_41583_;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
		if (!(livingEntity instanceof Player player)) {
			return;
		}

		// Charge is the number of ticks held: the full use duration minus the ticks remaining.
		int charge = m_8105_(stack) - timeLeft;
		float power = getPowerForTime(charge);
		// A release this early produces nothing, not even the sound or the stat.
		if (power < 0.1F) {
			return;
		}

		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(props -> {
			if (!props.isFaction(BleachFaction.QUINCY)) {
				return;
			}

			if (!level.m_5776_()) {
				// The creative check short-circuits, so creative players never spend Spirit. A
				// failed consumeEnergy ends the lambda, which also skips the sound and stat below.
				if (!player.m_7500_() && !props.consumeEnergy(SHOT_SPIRIT_COST)) {
					player.m_213846_(Component.m_237113_("Not enough Spirit to form an arrow."));
					return;
				}

				EntityEnergyArrow arrow = new EntityEnergyArrow((EntityType) ModEntities.ENERGY_ARROW.get(), player, level, 2.0F);
				arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
				arrow.setFixedDamage(FIXED_DAMAGE);
				// Speed is power times 4, so a full draw with power 1.0 launches at 4.0 with an
				// inaccuracy of 1.0.
				arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 4.0F, 1.0F);
				level.m_7967_(arrow);
			}

			// The sound and stat sit outside the m_5776_ guard, so they happen on both sides for
			// each successful release.
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 0.8F, 1.25F + power * 0.2F);
			player.m_36246_(Stats.f_12982_.m_12902_(this));
		});
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (level.m_5776_() || !(entity instanceof Player player)) {
			return;
		}

		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER, null).ifPresent(props -> {
			// The check uses identity, so only this exact stack in the main hand triggers the
			// swap, not an equal copy elsewhere.
			if (player.m_21205_() == stack && !props.isFaction(BleachFaction.QUINCY)) {
				player.m_21008_(InteractionHand.MAIN_HAND, storedItem(stack));
				player.m_213846_(Component.m_237113_("Only a Quincy can manifest a Reishi Bow."));
			}
		});
	}

	@Override
	public boolean onDroppedByPlayer(ItemStack item, Player player) {
		player.m_213846_(Component.m_237113_("Dismiss the Reishi Bow with its key."));
		// Returning false keeps the bow in the player's inventory.
		return false;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Manifested Quincy spirit weapon").m_130940_(ChatFormatting.AQUA));
		tooltip.add(Component.m_237113_("Fixed damage: 6 | Cost: 2 Spirit").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, tooltip, flag);
	}
}
