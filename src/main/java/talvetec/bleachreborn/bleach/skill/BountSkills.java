/*
 * Two skills built on the base skill classes, so use checks cooldown and energy before either
 * useSkill runs. The heal restores health to every player near the caster, the caster included,
 * and sends a particle message at each one. The bite damages every other living entity within a
 * radius of 8 blocks per level, drains energy from player targets, and refills the caster's energy
 * per hit.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class BountSkills {

	public static class BNT_Heal extends BaseSkills.BaseSkill {

		public BNT_Heal(int level) {
			super(level);
		}

		@Override
		public void useSkill(Level world, Player player) {

			// Heal grows by 4 per level: level 1 heals 4, level 3 heals 12.
			int amount = 4 + (this.skillLevel - 1) * 4;

			// The caster's bounding box grown 6 blocks on each axis, so the caster lands in the
			// list too.
			List<Player> list = world.m_45976_(Player.class, player.m_20191_().m_82377_(6.0, 6.0, 6.0));
			for (Player _theplayer : list) {
				if (_theplayer instanceof Player) {
					_theplayer.m_5634_(amount);
					// A particle message is sent at each healed player's position, only when that
					// player is a ServerPlayer.
					if (_theplayer instanceof ServerPlayer serverPlayer) {
						PacketDispatcher.sendToAll(new ParticleMessage(4, _theplayer.m_20185_(), _theplayer.m_20186_(), _theplayer.m_20189_()), serverPlayer);
					}
				}
			}

			// Called after healing, so the cooldown starts once the effect is applied.
			super.useSkill(world, player);
		}

		@Override
		public int getConsumeEnergy() {
			// 25 at level 1 plus 5 per level: level 3 costs 35.
			return 25 + (this.skillLevel - 1) * 5;
		}
	}

	public static class BNT_Bite extends BaseSkills.BaseAreaSkill {

		public BNT_Bite(int level) {
			super(level);
		}

		@Override
		public void useSkill(Level world, Player player) {

			LazyOptional<ExtendedPlayer> bleach = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			if (bleach.resolve().isPresent()) {

				ExtendedPlayer props = bleach.resolve().get();

				int radius = this.getRadius();

				// Radius comes from the override below, 8 per level, not the base level + 5.
				List<LivingEntity> players = world.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));

				for (LivingEntity entity : players) {

					// Player targets lose 50 energy and give the caster 50; other living entities
					// give 75 with nothing drained. The caster is excluded in both branches, and
					// each hit reapplies the caster's effects and plays the sound, so three mobs
					// refill 225.
					if (entity != null && entity instanceof Player && entity != player) {
						entity.m_6469_(world.m_269111_().m_269264_(), getBiteDamage(props));
						entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((targetProps) -> {
							targetProps.consumeEnergy(50);
						});
						doConsumeHealBite(world, player, props, 50);

					} else if (entity != null && entity instanceof LivingEntity && entity != player) {
						entity.m_6469_(world.m_269111_().m_269264_(), getBiteDamage(props));
						doConsumeHealBite(world, player, props, 75);
					}
				}

				//Do Particle
				doParticle(player);
			}

		}

		private float getBiteDamage(ExtendedPlayer props) {
			// Example: attackSkillDamage 0, cap 100 and level 1 give 100 × 0.11 × 0.25 = 2.75.
			return (float) (this.attackSkillDamage + (props.getCurrentCap() * (0.01 + (this.skillLevel * 0.1)))) * 0.25f;
		}

		public void doParticle(Player player) {
			// Offsets run from -2 to 1 on each axis and the squared distance is j² + k², which
			// rounds up to 2 only at the four diagonal neighbours (±1, ±1), so four particles are
			// sent.
			for (int j = -2; j < 2; ++j) {
				for (int k = -2; k < 2; ++k) {
					if (Math.ceil(player.m_20275_(player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k)) == 2) {
						PacketDispatcher.sendToAllClients(new ParticleMessage(ParticleMessage.MessageType.HEAL, player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k));
					}
				}
			}
		}

		/**
		 * Each call adds three 120-tick effects at amplifier 0 to the caster and plays the chomp
		 * sound at the caster's block.
		 */
		public static void doConsumeHealBite(Level world, Player player, ExtendedPlayer props, int consumeAmount) {
			props.replenishEnergy(consumeAmount);
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 120, 0, true, true, true));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, 0, true, true, true));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 120, 0, true, true, true));
			world.m_5594_(player, player.m_20183_(), ModSounds.CHOMP.get(), SoundSource.PLAYERS, .5f, 1f);
		}

		@Override
		public int getConsumeEnergy() {
			// Bite costs no energy; its refill comes from hits.
			return 0;
		}

		@Override
		public int getRadius() {
			return this.skillLevel * 8;
		}
	}
}
