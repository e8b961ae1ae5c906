/*
 * Defines a shikai item that adds bonus damage in m_7579_ and keeps three effects on the holder.
 * m_7579_ sums several boost values into one figure. It may deal that figure as a second damage
 * call and then passes it to hurtSpecial. onUpdate and shikaiPassiveSpecial are tied together by
 * the zanpakuto type value 11.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShikaiNormal extends ItemShikai{
	public ShikaiNormal() {
		super();
	}

	@Override
	public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
		Player player = (Player) attacker;
		
		// The three equipment boosts and damageBoost are written to fields on the item instance,
		// so they hold the last attacker's values until the next call.
		sandalboost = shoeEquipmentBoost(player, 1.0F, true);
		pantboost = pantsEquipmentBoost(player, 2.0F, -1.0F);
		robeboost = robeEquipmentBoost(player, 3.0F, -2.0F);
		damageBoost = damageBoostRequire(player, target, 2.0F, 0.0F, 5.0F, 2.0F, 0, 0);

		// coldboost, waterboost and rainboost are not set here; the sum reads whatever the
		// instance's fields hold at this moment.
		final float damage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost;

		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
			// Extra damage is dealt only for a Shinigami-faction attacker, and only when the sum
			// is positive and no larger than target.m_21223_(); the full sum still reaches
			// hurtSpecial either way.
			if (damage > 0 && props.isFaction(BleachFaction.SHINIGAMI) && damage <= target.m_21223_()) {
				target.m_6469_(attacker.m_269291_().m_269264_(), damage);
			}
		});
		
		hurtSpecial(itemStack, target, attacker, damage);
		return super.m_7579_(itemStack, target, attacker);
	}

	@Override
	public int getShikaiVariant() {
		return 7;
	}

	@Override
	public void onUpdate(ItemStack par1ItemStack, Level par2World, Entity par3Entity, int slot, boolean selected) {
		// The 11 passed here must match the value shikaiPassiveSpecial requires from
		// getTypeZanpakuto, or the item deactivates itself.
		super.onUpdate(par1ItemStack, par2World, par3Entity, slot, selected, 11);
	}

	@Override
	public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
		super.shikaiPassiveSpecial(pStack, pLevel, player, pSlotId, pIsSelected);
		final ItemStack heldItem = player.m_21205_();
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
			// This is an identity comparison, so effects apply only when the stack from m_21205_()
			// is this very instance, not an equal copy.
			if (heldItem != null && heldItem == pStack) {
				if (props.getCurrentEnergy() <= 0) {
					// deactivate does not end this pass, so the effects below are still applied on
					// the tick energy runs out.
					deactivate(props, pStack);
				}
				
				// Each pass refreshes three effects to 40 ticks at amplifier 1.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1));
				player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1));
				player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 1));
				
				if (props.getTypeZanpakuto() != 11) {
					deactivate(props, pStack);
				}
			}
		});
	}

	@Override
	public BleachZanpakutoType getType() {
		return BleachZanpakutoType.NORMAL;
	}
}
