/*
 * Defines four Fullbring skills built on BaseSkills.BaseSkill, each scaled by skillLevel and,
 * where used, by mastery or capacity from the BLEACH_PLAYER capability. Attack spawns an
 * EntityHairClipArrow carrying the computed damage. On a server, defense and heal act on the party
 * member chosen through FullbringPartyTargeting, or on the caster when no valid choice exists.
 * Defense and reflect both gate activation through FullbringDefenseLock, so they share one
 * cooldown per receiving player. The energy costs fall as skillLevel rises but are held at a
 * floor.
 */
package talvetec.bleachreborn.bleach.skill;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.projectile.EntityHairClipArrow;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FullBringerOrihimeSkills {
    public static class FBR_OrihimeAttack extends BaseSkills.BaseSkill {
        public FBR_OrihimeAttack(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            int mastery = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> props.getSkillLevel(BleachSkill.FBR_ATTACK_MASTERY))
                    .orElse(0);
            float capacity = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> (float) props.getCurrentCap())
                    .orElse(0.0F);
            // Level 1 with a capacity of 1900 gives 2.5 + 0.45 + 10 = 12.95 damage.
            float damage = 2.5f + (this.skillLevel * 0.45f) + capacity / 190.0F;
            EntityHairClipArrow entityEnergyArrow = new EntityHairClipArrow(
                    ModEntities.HC_ARROW.get(),
                    player,
                    level,
                    damage
            );
            entityEnergyArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, (float) 2.0F, (float) 1.0F);

            level.m_7967_(entityEnergyArrow);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            // Starts at 30 and drops 2 per level, reaching the floor of 12 at level 10.
            return Math.max(12, 30 - (this.skillLevel - 1) * 2);
        }

        @Override
        public boolean isFinishCoolDown(Player player) {
            return super.isFinishCoolDown(player);
        }
    }

    public static class FBR_OrihimeDefense extends BaseSkills.BaseSkill {
        public FBR_OrihimeDefense(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            int mastery = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> props.getSkillLevel(BleachSkill.FBR_DEFENSE_MASTERY))
                    .orElse(0);
            // The mastery share is capped at 60, which it reaches at mastery 225. For example,
            // level 1 with mastery 100 gives 70 + 40 = 110 ticks.
            int duration = 70 + (this.skillLevel - 1) * 5 + Math.min(60, FullbringScaling.barrierDurationBonus(mastery));
            // Only a ServerPlayer can have a party selection; anywhere else the caster is the
            // target.
            Player target = player instanceof ServerPlayer serverPlayer
                    ? FullbringPartyTargeting.selectedOrSelf(serverPlayer)
                    : player;
            // The lock goes on the receiving player, so that player cannot get another barrier or
            // reflect until duration + 100 ticks have passed, whoever casts it.
            FullbringDefenseLock.lock(target, duration);
            target.m_7292_(new MobEffectInstance(ModEffects.DEFENSE_REJECT.get(), duration,
                    FullbringScaling.barrierAmplifier(mastery)));
            super.useSkill(level, player);
        }

        @Override
        public boolean use(Level level, Player player, boolean canUse) {
            // The target is resolved the same way as in useSkill, so the lock check looks at the
            // player who would receive the barrier.
            Player target = player instanceof ServerPlayer serverPlayer
                    ? FullbringPartyTargeting.selectedOrSelf(serverPlayer)
                    : player;
            return super.use(level, player, canUse && FullbringDefenseLock.canActivate(target));
        }

        @Override
        public int getConsumeEnergy() {
            // Costs 23 at level 1 and reaches the floor of 12 at level 12.
            return Math.max(12, 24 - this.skillLevel);
        }
    }

    public static class FBR_OrihimeHeal extends BaseSkills.BaseSkill {
        public FBR_OrihimeHeal(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            int mastery = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(props -> props.getSkillLevel(BleachSkill.FBR_HEALING_MASTERY))
                    .orElse(0);
            // Level 1 with mastery 100 gives 4 + 0 + 3 = 7, and each further level adds 1.25.
            float amount = 4.0F + (this.skillLevel - 1) * 1.25F + FullbringScaling.healingBonus(mastery);
            Player target = player instanceof ServerPlayer serverPlayer
                    ? FullbringPartyTargeting.selectedOrSelf(serverPlayer)
                    : player;
            target.m_5634_(FullBringerAdvancedSkills.adjustHealingDuringLastStand(target, amount));
            // The ParticleMessage, of kind 4 and built from three values read from the target, is
            // only sent when the target is a ServerPlayer.
            if (target instanceof ServerPlayer serverTarget) {
                PacketDispatcher.sendToAll(
                        new ParticleMessage(
                                4,
                                target.m_20185_(),
                                target.m_20186_(),
                                target.m_20189_()
                        ),
                        serverTarget
                );
            }
            // Cooldown and any other base bookkeeping stay with the caster, not with the healed
            // target.
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            // Costs 25 at level 1 and reaches the floor of 12 at level 14.
            return Math.max(12, 26 - this.skillLevel);
        }
    }

    public static class FBR_OrihimeReflect extends BaseSkills.BaseSkill {
        public FBR_OrihimeReflect(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // 48 ticks at level 1, plus 4 per level.
            int duration = 48 + (this.skillLevel - 1) * 4;
            // This uses the same lock key as both defense skills, so any of them blocks the others
            // on this player.
            FullbringDefenseLock.lock(player, duration);
            player.m_7292_(new MobEffectInstance(ModEffects.DEFENSE_REFLECT_REJECT.get(), duration, 0));
            super.useSkill(level, player);
        }

        @Override
        public boolean use(Level level, Player player, boolean canUse) {
            return super.use(level, player, canUse && FullbringDefenseLock.canActivate(player));
        }

        @Override
        public int getConsumeEnergy() {
            // Costs 11 at level 1 and reaches the floor of 5 at level 7.
            return Math.max(5, 12 - this.skillLevel);
        }
    }
}
