/*
 * Defines a poison shikai with three uses: hits, block placement and a charged area release.
 * m_7579_ stores its damage sum in the stack's tag, and hurtSpecial adds one of two effects chosen
 * by the target's mob type. m_6225_ places a POISON_SHROOM block at a position shifted one block
 * by the face direction id, for 15 energy. m_5551_ turns a hold of at least 33 ticks into
 * particles, sound, a 20 energy cost and an effect on every other living entity nearby. The value
 * 3 links onUpdate to the type check in shikaiPassiveSpecial.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ShikaiPoison extends ItemShikai {

	public ShikaiPoison() {
		super();
	}

	@Override
	public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
		Player player = (Player) attacker;
		
		sandalboost = shoeEquipmentBoost(player, 1.0F, true);
		pantboost = pantsEquipmentBoost(player, 2.0F, -1.0F);
		robeboost = robeEquipmentBoost(player, 3.0F, -2.0F);
		damageBoost = damageBoostRequire(player, target, 2.0F, 0.0F, 5.0F, 2.0F, 0, 0);

		// This sum adds lightboost, which ShikaiNormal's sum leaves out. No damage is dealt
		// directly here; the figure only reaches the target through hurtSpecial.
		final float calcDamage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;

		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
			// The new total is stored only if it is positive and no more than the target's health.
			if (calcDamage > 0 && props.isFaction(BleachFaction.SHINIGAMI) && calcDamage <= target.m_21223_()) {
				itemStack.m_41784_().m_128350_(HIT_DAMAGE_TAG, calcDamage);
			}
		});
		
		// When the check above fails, the tag keeps the value from an earlier qualifying hit, so
		// hurtSpecial gets that older figure instead of calcDamage.
		hurtSpecial(itemStack, target, attacker, itemStack.m_41784_().m_128457_(HIT_DAMAGE_TAG));
		return super.m_7579_(itemStack, target, attacker);
	}

	@Override
	public int getShikaiVariant() {
		return 5;
	}

	@Override
	public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage) {
		super.hurtSpecial(itemStack, target, attacker, damage);
		// Targets of mob type f_21641_ get f_19605_ at amplifier 1; all others get f_19614_ at
		// amplifier 2, both for 100 ticks.
		if (target.m_6336_().equals(MobType.f_21641_)) {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
		} else {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 2));
		}
	}

	@Override
	public InteractionResult m_6225_(UseOnContext pContext) {
		// Ids 0 through 5 each shift pos one block through a different BlockPos method; any other
		// id leaves pos where it was.
		final int directionId = pContext.m_43719_().m_122411_();
		final Player par2EntityPlayer = pContext.m_43723_();
		BlockPos pos = pContext.m_8083_();
		final ItemStack par1ItemStack = pContext.m_43722_();
		final Level par3World = pContext.m_43725_();
		
		if (directionId == 0) {
			pos = pos.m_7495_();
		}

		if (directionId == 1) {
			pos = pos.m_7494_();
		}

		if (directionId == 2) {
			pos = pos.m_122012_();
		}

		if (directionId == 3) {
			pos = pos.m_122019_();
		}

		if (directionId == 4) {
			pos = pos.m_122024_();
		}

		if (directionId == 5) {
			pos = pos.m_122029_();
		}

		// With no player the permission check is skipped and the block can still be placed, just
		// without any energy cost.
		if (par2EntityPlayer != null && !par2EntityPlayer.m_36204_(pos, pContext.m_43719_(), par1ItemStack)) {
			return InteractionResult.FAIL;
		} else {
			final BlockState blockState = par3World.m_8055_(pos);
			// The block is set with flag 0 and 15 energy is taken only when the shifted cell tests
			// true with m_60795_(); otherwise nothing changes.
			if (blockState.m_60795_()) {
				par3World.m_7731_(pos, ModBlocks.POISON_SHROOM.get().m_49966_(), 0);
				if (par2EntityPlayer != null) {
					par2EntityPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
						props.consumeEnergy(15);
					});
				}
			}
		}
		// super.m_6225_ runs on every path except the FAIL return, whether or not a block was
		// placed.
		return super.m_6225_(pContext);
	}

	@Override
	public int m_8105_(ItemStack pStack) {
		// m_5551_ subtracts timeLeft from this value to get how many ticks the item was held.
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack pStack) {
		return UseAnim.BLOCK;
	}

	@Override
	public void m_5551_(ItemStack pStack, Level par2World, LivingEntity pEntityLiving, int timeLeft) {
		if(pEntityLiving instanceof Player) {
			final Player pEntityLiving2 = (Player) pEntityLiving;
			final int j = m_8105_(pStack) - timeLeft;

			// Worked charge: j = 20 gives f = 1, then (1 + 2) / 3 = 1. The f < 0.1 cut drops holds
			// of 2 ticks or less (j = 2 gives 0.07). f > 2 first holds at j = 33 (f = 1.65 gives
			// 2.0075, while j = 32 gives 1.92), so holds of 3 to 32 ticks do nothing.
			float f = j / 20.0F;
			f = (f * f + f * 2.0F) / 3.0F;

			if (f < 0.1) {
				return;
			}

			if (f > 2.0F) {
				f = 1.0F;

				// Particles, sound and the 20 energy cost run only on the server, while the area
				// poison below runs on both sides.
				if (!par2World.m_5776_()) {
					// The loops cover a 12 by 12 by 3 block grid from -6 to +5 around the player.
					// Each of its 432 cells sends a ParticleMessage to all clients with a
					// one-in-two chance, about 216 per release; the int casts truncate toward
					// zero.
					for (int i = -6; i < 6; i++) {
						for (int k = -6; k < 6; k++) {
							for (int j2 = 0; j2 < 3; j2++) {
								if (rand.nextBoolean()) {
									PacketDispatcher.sendToAll(new ParticleMessage(1,
											(int) pEntityLiving2.m_20185_() + i, (int) pEntityLiving2.m_20186_() + j2,
											(int) pEntityLiving2.m_20189_() + k));
								}
							}
						}
					}


					par2World.m_245803_(pEntityLiving2, pEntityLiving2.m_20183_(), (SoundEvent) ModSounds.POISON.get(), SoundSource.MASTER, 0.4F, 1.0F);


					pEntityLiving2.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
						props.consumeEnergy(20);
					});
				}

				// Normalizing gives each component about 0.577, so each argument to m_82377_ comes
				// to about 0.577 × 3 + 3 ≈ 4.73.
				final Vec3 normalizer = new Vec3(0.008D, 0.008D, 0.008D).m_82541_();
				final double boundSize = 3D;
				final List<LivingEntity> list = par2World.m_45976_(LivingEntity.class, pEntityLiving2.m_20191_().m_82377_(
						Math.abs(normalizer.f_82479_ * 3D) + boundSize, 
						Math.abs(normalizer.f_82480_ * 3D) + boundSize, 
						Math.abs(normalizer.f_82481_ * 3D) + boundSize));
				
				for (final LivingEntity livingEntity : list) {


					// The releasing player is skipped, so only other living entities in the box
					// get f_19614_ for 200 ticks at amplifier 0.
					if (livingEntity == pEntityLiving2) {
						continue;
					}
					livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
				}
				pEntityLiving2.m_6674_(InteractionHand.MAIN_HAND);
			}
		}
	}

	@Override
	public void onUpdate(ItemStack par1ItemStack, Level par2World, Entity par3Entity, int slot, boolean selected) {
		// The 3 passed here must match the type value shikaiPassiveSpecial checks, or the item
		// deactivates itself.
		super.onUpdate(par1ItemStack, par2World, par3Entity, slot, selected, 3);
	}

	@Override
	public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
		super.shikaiPassiveSpecial(pStack, pLevel, player, pSlotId, pIsSelected);
		final ItemStack heldItem = player.m_21205_();
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
			if (heldItem != null && heldItem == pStack) {
				if (props.getCurrentEnergy() <= 0) {
					deactivate(props, pStack);
				}

				// curePotionEffects removes each active effect that lists the given stack as a
				// curative item, which can include effects besides f_19614_.
				if (player.m_21023_(MobEffects.f_19614_)) {
					player.curePotionEffects(new ItemStack(Items.f_42455_));
				}
				
				if (props.getTypeZanpakuto() != 3) {
					deactivate(props, pStack);
				}
			}
		});
	}

	@Override
	public BleachZanpakutoType getType() {
		return BleachZanpakutoType.POISON;
	}
}
