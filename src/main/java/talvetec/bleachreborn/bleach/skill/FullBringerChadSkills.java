/*
 * Defines three Fullbring skills on top of BaseSkills.BaseSkill. Each one scales with its own
 * skillLevel and with values read from the player's BLEACH_PLAYER capability, using zero when the
 * capability is absent. Defense and heal turn those values into effect durations, amplifiers and a
 * flat m_5634_ amount through FullbringScaling. Attack sweeps a straight beam on the server and
 * damages living entities near its line. Each useSkill that runs to its end calls the base
 * useSkill, and defense shares the FullbringDefenseLock timer, so it cannot be cast again until
 * its effects end plus the lock's extra window.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FullBringerChadSkills {
    public static class FBR_ChadDefense extends BaseSkills.BaseSkill {
        public FBR_ChadDefense(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            int mastery = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> props.getSkillLevel(BleachSkill.FBR_DEFENSE_MASTERY))
                    .orElse(0);
            // The mastery share is capped twice, at 100 inside barrierDurationBonus and at 80
            // here, so it stops growing from mastery 400. For example, level 1 with mastery 100
            // gives 80 + 0 + 40 = 120 ticks.
            int amount = 80 + (this.skillLevel - 1) * 6 + Math.min(80, FullbringScaling.barrierDurationBonus(mastery));
            // The lock runs from the same amount, so a recast stays blocked until both effects
            // have run out and the lock's extra window has passed.
            FullbringDefenseLock.lock(player, amount);
            // Both effects last amount ticks, and this one rises to amplifier 1 once mastery
            // reaches 350.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, amount,
                    FullbringScaling.barrierAmplifier(mastery), true, false, true));
            // Level 1 gives 3.75 and each further level adds 0.75.
            player.m_5634_(3.0F + this.skillLevel * 0.75F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, amount,
                    Math.min(1, (this.skillLevel - 1) / 6), true, false, true));
            super.useSkill(level, player);
        }

        @Override
        public boolean use(Level level, Player player, boolean canUse) {
            // The lock check is ANDed into the canUse flag handed to the base class, so a locked
            // player is passed false.
            return super.use(level, player, canUse && FullbringDefenseLock.canActivate(player));
        }

        @Override
        public int getConsumeEnergy() {
            return 25 + (this.skillLevel - 1) * 5;
        }
    }

    public static class FBR_ChadAttack extends BaseSkills.BaseSkill {
        public FBR_ChadAttack(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // On the client nothing happens at all, including the base useSkill call.
            if (!(level instanceof ServerLevel serverLevel)) {
                return;
            }
            int mastery = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> props.getSkillLevel(BleachSkill.FBR_ATTACK_MASTERY))
                    .orElse(0);
            float capacity = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> (float) props.getCurrentCap())
                    .orElse(0.0F);
            // Level 1 with a capacity of 1100 gives 5 + 1.4 + 10 = 16.4 damage, with range 18.6.
            float damage = 5.0F + this.skillLevel * 1.4F + capacity / 110.0F;
            fireBeam(serverLevel, player, damage, 18.0 + this.skillLevel * 0.6);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return 45 + this.skillLevel * 4;
        }

        /**
         * Hits every candidate whose centre lies along the beam within range and near its line,
         * then draws particles along that line.
         */
        private void fireBeam(ServerLevel level, Player player, float damage, double range) {
            Vec3 start = player.m_146892_();
            Vec3 direction = player.m_20154_().m_82541_();
            Vec3 end = start.m_82549_(direction.m_82490_(range));
            // The box spanning start and end is widened by 1.25, so entities beside the line
            // become candidates; the loop below then tests each one precisely.
            AABB search = new AABB(start, end).m_82400_(1.25);
            for (LivingEntity target : level.m_6443_(LivingEntity.class, search,
                    entity -> entity != player && entity.m_6084_())) {
                Vec3 relative = target.m_20191_().m_82399_().m_82546_(start);
                double forward = relative.m_82526_(direction);
                // A negative forward value means the target is behind start, and a value above
                // range means it is past the end.
                if (forward < 0.0 || forward > range) {
                    continue;
                }
                double distanceFromBeam = relative.m_82546_(direction.m_82490_(forward)).m_82553_();
                // The allowed gap grows with the target's m_20205_ value; 0.6 gives 1.15 + 0.3 =
                // 1.45.
                if (distanceFromBeam <= 1.15 + target.m_20205_() * 0.5) {
                    target.m_6469_(level.m_269111_().m_269075_(player), damage);
                }
            }
            // With range 18.6 this steps from 0.5 to 18.5, giving 31 points of 2 particles each.
            for (double distance = 0.5; distance <= range; distance += 0.6) {
                Vec3 point = start.m_82549_(direction.m_82490_(distance));
                level.m_8767_(ParticleTypes.f_175830_, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.08, 0.08, 0.08, 0.01);
            }
        }
    }

    public static class FBR_ChadHeal extends BaseSkills.BaseSkill {
        public FBR_ChadHeal(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // The capability is resolved once and the Optional is reused for both reads.
            Optional<ExtendedPlayer> props = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
            float spirit = props.map(value -> (float) value.getCurrentCap()).orElse(0.0F);
            int healingMastery = props.map(value -> value.getSkillLevel(BleachSkill.FBR_HEALING_MASTERY)).orElse(0);
            // Level 1 with a spirit of 2000 gives 100 + 0 + 100 = 200 ticks; the spirit bonus
            // stops at 300.
            int duration = 100 + (this.skillLevel - 1) * 10 + FullbringScaling.regenerationDurationBonus(spirit);
            // Level 1 with a spirit of 4000 gives 0 + 2 = 2.
            int amplifier = Math.min(4, Math.min(1, (this.skillLevel - 1) / 6) + FullbringScaling.regenerationAmplifierBonus(spirit));
            player.m_21195_(MobEffects.f_19613_);
            player.m_21195_(MobEffects.f_19597_);
            // Level 1 with mastery 100 gives 2 + 0.75 + 3 = 5.75 before the last-stand adjustment.
            float immediateHeal = 2.0F + this.skillLevel * 0.75F + FullbringScaling.healingBonus(healingMastery);
            player.m_5634_(FullBringerAdvancedSkills.adjustHealingDuringLastStand(player, immediateHeal));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, amplifier, true, false, true));
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return 35 + this.skillLevel * 3;
        }
    }
}
