/*
 * Runs the selected advanced fullbring skill for a server-side caster. It checks faction and skill
 * level, then builds a one-off ActionSkill that holds the level, an energy cost and a lambda for
 * that skill. It passes this to the base use path, which handles the cooldown check, energy use
 * and cooldown start. Single-ally and nearby-party targets come from party helpers, and guard
 * effects are applied only when a defense lock allows. Last Stand stores an end time in the
 * caster's persistent data, which adjustHealingDuringLastStand reads to cut the healing that
 * player receives.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.projectile.EntityHairClipArrow;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class FullBringerAdvancedSkills {
    private static final String LAST_STAND_UNTIL = "BleachFullbringLastStandUntil";

    private FullBringerAdvancedSkills() {
    }

    public static boolean use(ExtendedPlayer props, Level level, Player player) {
        // Non-fullbringers and non-server players get false before anything runs; the pattern
        // variable supplies the ServerPlayer that the lambdas receive.
        if (!props.isFaction(BleachFaction.FULLBRINGER) || !(player instanceof ServerPlayer caster)) {
            return false;
        }

        BleachSkill skill = props.getSelectedSkill();
        int skillLevel = props.getSkillLevel(skill);
        if (skillLevel <= 0) {
            return false;
        }
        // Checked up front so a locked target fails the whole use, with no energy spent and no
        // cooldown started.
        if (skill == BleachSkill.FBR_GUARD_ALLY && !FullbringDefenseLock.canActivate(FullbringPartyTargeting.selectedOrSelf(caster))) {
            return false;
        }

        ActionSkill action = switch (skill) {
            // Cost falls by 1 per level to a floor of 12: level 5 costs 25, level 18 and up cost
            // 12. The amplifier at level 9 is (9 - 1) / 4 = 2 plus the spirit bonus, capped at 4.
            case FBR_REGEN_AURA -> new ActionSkill(skillLevel, Math.max(12, 30 - skillLevel), (c, lvl) -> {
                ServerPlayer target = FullbringPartyTargeting.selectedOrSelf(c);
                int spiritDuration = FullbringScaling.regenerationDurationBonus(props.getCurrentCap());
                int spiritAmplifier = FullbringScaling.regenerationAmplifierBonus(props.getCurrentCap());
                target.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100 + lvl * 12 + spiritDuration, Math.min(4, Math.min(2, (lvl - 1) / 4) + spiritAmplifier)));
            });
            case FBR_CLEANSE -> new ActionSkill(skillLevel, Math.max(20, 45 - skillLevel * 3), (c, lvl) -> {
                ServerPlayer target = FullbringPartyTargeting.selectedOrSelf(c);
                // Effects are copied to a new list first, because removing from the live effect
                // collection while streaming it would throw ConcurrentModificationException.
                new ArrayList<>(target.m_21220_()).stream()
                        .filter(effect -> effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL)
                        .forEach(effect -> target.m_21195_(effect.m_19544_()));
            });
            // Each party member within 32 blocks heals 4 + 1.5 per level plus the mastery bonus;
            // level 4 with no bonus heals 10, or 3.5 for a member in Last Stand.
            case FBR_GROUP_RESTORE -> new ActionSkill(skillLevel, Math.max(25, 55 - skillLevel * 2), (c, lvl) ->
                    FullbringPartyTargeting.nearbyParty(c, 32.0).forEach(member -> member.m_5634_(adjustHealingDuringLastStand(
                            member,
                            4f + lvl * 1.5f + FullbringScaling.healingBonus(props.getSkillLevel(BleachSkill.FBR_HEALING_MASTERY))
                    ))));
            case FBR_GUARD_ALLY -> new ActionSkill(skillLevel, Math.max(15, 35 - skillLevel), (c, lvl) ->
                    applyGuard(FullbringPartyTargeting.selectedOrSelf(c), lvl, props.getSkillLevel(BleachSkill.FBR_DEFENSE_MASTERY)));
            // Same guard as the single-target case, applied per nearby member; locked members are
            // skipped inside applyGuard.
            case FBR_GROUP_BARRIER -> new ActionSkill(skillLevel, Math.max(30, 60 - skillLevel * 2), (c, lvl) ->
                    FullbringPartyTargeting.nearbyParty(c, 32.0).forEach(member -> applyGuard(member, lvl, props.getSkillLevel(BleachSkill.FBR_DEFENSE_MASTERY))));
            // Fixed cost of 60. At level 5 the duration is 160 ticks, the first amplifier min(1,
            // 1) = 1 and the second min(2, 4) = 2.
            case FBR_LAST_STAND -> new ActionSkill(skillLevel, 60, (c, lvl) -> {
                int duration = 100 + lvl * 12;
                c.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, Math.min(1, (lvl - 1) / 4)));
                c.m_7292_(new MobEffectInstance(MobEffects.f_19617_, duration, Math.min(2, lvl - 1)));
                // End tick in game time; adjustHealingDuringLastStand compares the current time
                // against it.
                c.getPersistentData().m_128356_(LAST_STAND_UNTIL, c.m_9236_().m_46467_() + duration);
            });
            case FBR_POWER_STRIKE -> new ActionSkill(skillLevel, Math.max(15, 35 - skillLevel), (c, lvl) -> {
                c.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100 + lvl * 20, Math.min(4, (lvl - 1) / 2)));
                c.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100 + lvl * 20, Math.min(2, (lvl - 1) / 4)));
            });
            // Three arrows at yaw offsets -8, 0 and +8 degrees, with speed 2.2 and inaccuracy 0.5;
            // at level 4 with cap 180 each arrow deals 2 + 1.4 + 1 = 4.4.
            case FBR_SPIRIT_VOLLEY -> new ActionSkill(skillLevel, Math.max(18, 40 - skillLevel), (c, lvl) -> {
                for (float offset : new float[]{-8f, 0f, 8f}) {
                    EntityHairClipArrow arrow = new EntityHairClipArrow(ModEntities.HC_ARROW.get(), c, c.m_9236_(), 2f + lvl * 0.35f + props.getCurrentCap() / 180f);
                    arrow.m_37251_(c, c.m_146909_(), c.m_146908_() + offset, 0f, 2.2f, 0.5f);
                    c.m_9236_().m_7967_(arrow);
                }
            });
            // Cost rises with level, from 108 at level 1.
            case FBR_LA_MUERTE -> new ActionSkill(skillLevel, 100 + skillLevel * 8, (c, lvl) -> useLaMuerte(c, lvl, props));
            // Skills not listed here yield null, and use returns false.
            default -> null;
        };

        return action != null && action.use(level, player, true);
    }

    private static void applyGuard(ServerPlayer target, int level, int defenseMastery) {
        // Rechecked per target because the group barrier reaches this method for each member
        // without the earlier check.
        if (!FullbringDefenseLock.canActivate(target)) {
            return;
        }
        // Level 5 gives 80 + 40 ticks plus the mastery bonus, which adds at most 80; the lock
        // lasts as long as the effects.
        int duration = 80 + level * 8 + Math.min(80, FullbringScaling.barrierDurationBonus(defenseMastery));
        int resistance = FullbringScaling.barrierAmplifier(defenseMastery);
        FullbringDefenseLock.lock(target, duration);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, resistance));
        // Level 8 with mastery 500 gives 2 + 2 = 4, which is capped at 3.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19617_, duration, Math.min(3, level / 4 + defenseMastery / 250)));
    }

    public static float adjustHealingDuringLastStand(Player target, float amount) {
        // Healing is cut to 35% while the current game time is before the stored end; with no
        // stored key the read yields 0, so healing stays unchanged.
        return target.getPersistentData().m_128454_(LAST_STAND_UNTIL) > target.m_9236_().m_46467_() ? amount * 0.35f : amount;
    }

    private static void useLaMuerte(ServerPlayer caster, int level, ExtendedPlayer props) {
        Vec3 start = caster.m_146892_();
        Vec3 direction = caster.m_20154_().m_82541_();
        double reach = 5.0D;
        // The caster's box is stretched 5 blocks along the look direction and padded by 1.25; each
        // candidate in it is then tested as a ray hit.
        AABB search = caster.m_20191_().m_82369_(direction.m_82490_(reach)).m_82400_(1.25D);
        LivingEntity closest = null;
        double closestDistance = Double.MAX_VALUE;

        for (LivingEntity target : caster.m_9236_().m_6443_(LivingEntity.class, search, target -> target != caster && target.m_6084_())) {
            Vec3 relative = target.m_20191_().m_82399_().m_82546_(start);
            double forward = relative.m_82526_(direction);
            // Rejects targets behind the eye, more than 5 blocks along the look line, or farther
            // from that line than 1.4 plus half their width (1.7 for a 0.6-wide mob).
            if (forward < 0.0D || forward > reach || relative.m_82546_(direction.m_82490_(forward)).m_82553_() > 1.4D + target.m_20205_() * 0.5D) {
                continue;
            }
            // Keeps the target nearest along the look line, not the one nearest in straight-line
            // distance.
            if (forward < closestDistance) {
                closestDistance = forward;
                closest = target;
            }
        }

        if (closest == null) {
            caster.m_213846_(Component.m_237113_("La Muerte missed."));
            return;
        }

        // Level 3 with cap 110 gives 12 + 9 + 2 = 23 damage, credited to the caster as a player
        // attack.
        float damage = 12f + level * 3f + props.getCurrentCap() / 55f;
        closest.m_6469_(caster.m_9236_().m_269111_().m_269075_(caster), damage);
        // The direction arguments point from target to caster, which vanilla knockback turns into
        // a push away from the caster.
        closest.m_147240_(1.2D + level * 0.08D, caster.m_20185_() - closest.m_20185_(), caster.m_20189_() - closest.m_20189_());
        if (caster.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123745_, closest.m_20185_(), closest.m_20186_() + closest.m_20206_() * 0.5D,
                    closest.m_20189_(), 28, 0.7D, 0.9D, 0.7D, 0.08D);
        }
    }

    /**
     * Adapter that plugs a lambda into the base skill flow: useSkill runs the lambda, then the
     * base starts the cooldown of the selected skill.
     */
    private static final class ActionSkill extends BaseSkills.BaseSkill {
        private final int spiritCost;
        private final BiConsumer<ServerPlayer, Integer> action;

        private ActionSkill(int skillLevel, int spiritCost, BiConsumer<ServerPlayer, Integer> action) {
            super(skillLevel);
            this.spiritCost = spiritCost;
            this.action = action;
        }

        @Override
        protected void useSkill(Level level, Player player) {
            // The cast holds because use only builds these after confirming the caster is a
            // ServerPlayer.
            this.action.accept((ServerPlayer) player, this.skillLevel);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return this.spiritCost;
        }
    }
}
