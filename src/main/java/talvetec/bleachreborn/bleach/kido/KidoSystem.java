/*
 * Casts the player's equipped Kidō spell on the server. castSelected checks eligibility, cooldown
 * and spirit, then picks an aimed entity with findLookTarget and hands it to one cast method per
 * spell category. Each cast method returns whether it acted. On false, castSelected refunds the
 * spirit; on true, it stores a cooldown end tick in the player's persistent data, raises mastery
 * and syncs the client. supportTarget and particles are shared by several categories.
 */
package talvetec.bleachreborn.bleach.kido;

import java.util.Comparator;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.skill.FullbringPartyTargeting;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class KidoSystem {
    /**
     * Key under which the absolute game tick when the cooldown ends is stored, so the cooldown
     * lasts across calls without any field on this class.
     */
    private static final String COOLDOWN_TAG = "bleachreborn.kidoCooldown";

    private KidoSystem() {}

    /**
     * The checks run in a fixed order: server side and pure Shinigami, then a learned spell, then
     * cooldown, then spirit. Spirit is taken before the cast, so a failed cast must refund it.
     * Returns true only when a cast method reports success.
     */
    public static boolean castSelected(ExtendedPlayer props, Level level, Player player) {
        if (!(player instanceof ServerPlayer serverPlayer) || !props.isPureShinigami()) return false;
        KidoSpell spell = KidoSpell.byId(props.getKidoSkill());
        if (spell == null || !props.hasLearnedKido(spell)) {
            player.m_5661_(Component.m_237113_("Open Sword > Stats > Techniques to learn and equip Kidō."), true);
            return false;
        }

        long now = level.m_46467_();
        long cooldownUntil = player.getPersistentData().m_128454_(COOLDOWN_TAG);
        if (cooldownUntil > now) {
            // Remaining ticks rounded up to whole seconds
            player.m_5661_(Component.m_237113_("Kidō concentration: " + ((cooldownUntil - now + 19L) / 20L) + "s"), true);
            return false;
        }
        if (!props.consumeEnergy(spell.spiritCost())) {
            player.m_5661_(Component.m_237113_("Not enough Spirit. Need " + spell.spiritCost() + " SP."), true);
            return false;
        }

        // Kaido aims out to 24 blocks, matching the supportTarget distance limit; every other
        // category aims out to 30.
        LivingEntity target = findLookTarget(player, spell.category() == KidoSpell.Category.KAIDO ? 24.0 : 30.0);
        boolean cast = switch (spell.category()) {
            case HADO -> castHado(serverPlayer, target, spell);
            case BAKUDO -> castBakudo(serverPlayer, target, spell);
            case KAIDO -> castKaido(serverPlayer, target, props, spell);
            case FORBIDDEN -> castForbidden(serverPlayer, target, spell);
        };
        // Only castHado and the targeted branch of castBakudo can return false. Kaido and
        // Forbidden casts always succeed, so their spirit is never refunded.
        if (!cast) {
            // Refund the spirit cost when the spell had nothing to act on
            props.replenishEnergy(spell.spiritCost());
            player.m_5661_(Component.m_237113_("The spell needs a valid target."), true);
            return false;
        }

        // Higher-numbered spells take longer to recover from; mastery shortens it down to 8 ticks
        int castTicks = Math.max(12, Math.min(80, spell.number() / 2));
        int masteryCut = Math.min(castTicks - 8, props.getKidoMastery(spell) / 2);
        player.getPersistentData().m_128356_(COOLDOWN_TAG, now + castTicks - masteryCut);
        // Mastery is raised only after the cooldown is computed, so this cast's cooldown uses the
        // mastery value from before the cast.
        props.addKidoMastery(spell);
        PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
        player.m_5661_(Component.m_237113_(spell.displayName() + "  Mastery " + props.getKidoMastery(spell) + "/100"), true);
        return true;
    }

    /**
     * Power grows with spell number and the caster's current cap: number 90 with a cap of 900
     * gives 2.5 + 12.6 + 2 = 17.1. Returns false only when there is no target.
     */
    private static boolean castHado(ServerPlayer caster, LivingEntity target, KidoSpell spell) {
        if (target == null) return false;
        float power = 2.5F + spell.number() * 0.14F
                + caster.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).map(c -> c.getCurrentCap() / 450.0F).orElse(0.0F);
        Vec3 push = target.m_20182_().m_82546_(caster.m_20182_()).m_82541_();
        // HADO_SHO only shoves the target, dealing no damage. Its push is 2.2 times the horizontal
        // direction away from the caster.
        if (spell == KidoSpell.HADO_SHO) {
            target.m_5997_(push.f_82479_ * 2.2, 0.5, push.f_82481_ * 2.2);
        } else {
            target.m_6469_(caster.m_269291_().m_269075_(caster), power);
            // Knockback scales as number/80, capped at 1.2: number 40 gives 0.5, and 96 or more
            // gives 1.2.
            target.m_5997_(push.f_82479_ * Math.min(1.2, spell.number() / 80.0), 0.15,
                    push.f_82481_ * Math.min(1.2, spell.number() / 80.0));
        }
        if (spell == KidoSpell.HADO_SHAKKAHO || spell == KidoSpell.HADO_SOREN_SHAKKAHO || spell == KidoSpell.HADO_HAIEN) {
            // The argument is number/12 with a floor of 2, so number 31 gives 2 and number 90
            // gives 7.
            target.m_20254_(Math.max(2, spell.number() / 12));
        }
        if (spell == KidoSpell.HADO_HYOGA_SEIRAN) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 5));
        }
        // The splash box is the target's bounds grown by 4 blocks. The caster and the primary
        // target are excluded, so the target is not hit twice.
        if (spell.number() >= 85) {
            // High-level Hado splash onto everything around the target
            for (LivingEntity nearby : target.m_9236_().m_6443_(LivingEntity.class,
                    target.m_20191_().m_82400_(4.0), candidate -> candidate != caster && candidate != target)) {
                nearby.m_6469_(caster.m_269291_().m_269075_(caster), power * 0.55F);
            }
        }
        particles(caster.m_284548_(), target.m_20182_(), spell.number() >= 54 ? 0.65F : 0.35F, spell.number() >= 54 ? 70 : 28);
        caster.m_9236_().m_5594_(null, caster.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 0.45F, 1.6F);
        return true;
    }

    /**
     * Barrier spells always succeed, because supportTarget falls back to a party member or the
     * caster. Area and message spells also succeed even when nobody is reached, so their spirit is
     * never refunded.
     */
    private static boolean castBakudo(ServerPlayer caster, LivingEntity target, KidoSpell spell) {
        if (isSelfBarrier(spell)) {
            ServerPlayer protectedTarget = supportTarget(caster, target);
            // Number 81 gives amplifier 2 for 343 ticks, and the second effect 222 ticks at
            // amplifier min(3, 81/35) = 2.
            int resistance = Math.max(0, spell.number() / 30);
            protectedTarget.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100 + spell.number() * 3, resistance));
            protectedTarget.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60 + spell.number() * 2, Math.min(3, spell.number() / 35)));
            particles(caster.m_284548_(), protectedTarget.m_20182_(), 0.9F, 45);
            caster.m_5661_(Component.m_237113_(spell.spellName() + " protected " + protectedTarget.m_7755_().getString() + "."), true);
            return true;
        }
        if (spell == KidoSpell.BAKUDO_KAKUSHITSUIJAKU) {
            for (LivingEntity nearby : caster.m_9236_().m_6443_(LivingEntity.class,
                    caster.m_20191_().m_82400_(48.0), candidate -> candidate != caster)) {
                nearby.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 300, 0));
            }
            return true;
        }
        if (spell == KidoSpell.BAKUDO_TENTEIKURA) {
            // Message every player within 128 blocks
            for (ServerPlayer player : caster.f_8924_.m_6846_().m_11314_()) {
                if (player.m_20280_(caster) <= 128 * 128) player.m_213846_(Component.m_237113_("[Tenteikūra] " + caster.m_7755_().getString() + " calls to nearby spirits."));
            }
            return true;
        }
        if (target == null) return false;
        // Number 61 gives 223 ticks and slow 6, capped at 10. The second effect has amplifier 3.
        // Spells numbered 20 or more add a third effect; 60 or more add a fourth for half the
        // duration.
        int ticks = 40 + spell.number() * 3;
        int slow = Math.min(10, 2 + spell.number() / 15);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, ticks, slow));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, ticks, Math.min(5, spell.number() / 20)));
        if (spell.number() >= 20) target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, ticks, 3));
        if (spell.number() >= 60) target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, ticks / 2, 0));
        particles(caster.m_284548_(), target.m_20182_(), 0.8F, 48);
        caster.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11745_, SoundSource.PLAYERS, 0.8F, 1.25F);
        return true;
    }

    private static boolean castKaido(ServerPlayer caster, LivingEntity target, ExtendedPlayer props, KidoSpell spell) {
        ServerPlayer healed = supportTarget(caster, target);
        // Number 73 with mastery 40 heals 2 + 9.125 + 2 = 13.125.
        float heal = 2.0F + spell.number() / 8.0F + props.getKidoMastery(spell) / 20.0F;
        if (spell.number() >= 70) {
            // Area healing for the party; the chosen patient gets the full amount
            double range = spell.number() >= 90 ? 12.0 : 8.0;
            // Radius is 8 blocks, or 12 for numbers 90 and up. The chosen patient gets the full
            // amount and other party members get 60 percent.
            for (ServerPlayer nearby : FullbringPartyTargeting.nearbyParty(caster, range)) {
                nearby.m_5634_(nearby == healed ? heal : heal * 0.6F);
                nearby.m_21195_(MobEffects.f_19614_);
                nearby.m_21195_(MobEffects.f_19615_);
                ExtendedPlayer.get(nearby).replenishEnergy(25 + spell.number());
            }
            // If the patient is outside the party list, it still gets the full treatment here, so
            // the patient is never left out.
            if (!FullbringPartyTargeting.nearbyParty(caster, range).contains(healed)) {
                healed.m_5634_(heal); healed.m_21195_(MobEffects.f_19614_); healed.m_21195_(MobEffects.f_19615_);
                ExtendedPlayer.get(healed).replenishEnergy(25 + spell.number());
            }
        } else {
            healed.m_5634_(heal);
            if (spell.number() >= 30) healed.m_21195_(MobEffects.f_19614_);
            if (spell.number() >= 50) ExtendedPlayer.get(healed).replenishEnergy(25 + spell.number());
        }
        particles(caster.m_284548_(), healed.m_20182_(), 0.35F, 45);
        caster.m_9236_().m_5594_(null, healed.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.7F, 1.4F);
        return true;
    }

    // Aimed player within 24 blocks in the same level, otherwise the party selection or the caster
    private static ServerPlayer supportTarget(ServerPlayer caster, LivingEntity target) {
        // The aimed player must be in the caster's level and within 24 blocks, compared as a
        // squared distance of 576.
        if (target instanceof ServerPlayer player && player.m_9236_() == caster.m_9236_() && player.m_20280_(caster) <= 24.0 * 24.0) {
            return player;
        }
        return FullbringPartyTargeting.selectedOrSelf(caster);
    }

    private static boolean castForbidden(ServerPlayer caster, LivingEntity target, KidoSpell spell) {
        // Affects every living entity in the caster's bounds grown by 10 blocks for 120 ticks, at
        // amplifiers 20 and 10. It succeeds even when the area is empty.
        if (spell == KidoSpell.FORBIDDEN_JIKANTEISHI) {
            for (LivingEntity nearby : caster.m_9236_().m_6443_(LivingEntity.class,
                    caster.m_20191_().m_82400_(10.0), candidate -> candidate != caster)) {
                nearby.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 20));
                nearby.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120, 10));
            }
            particles(caster.m_284548_(), caster.m_20182_(), 1.2F, 100);
            return true;
        }
        // Teleport just in front of the target, or 18 blocks ahead when nothing is aimed at
        Vec3 dest = target != null ? target.m_20182_().m_82546_(caster.m_20154_().m_82490_(2.5))
                : caster.m_20182_().m_82549_(caster.m_20154_().m_82490_(18.0));
        BlockPos pos = BlockPos.m_274446_(dest);
        // If the landing block has a non-empty collision shape, the caster is moved one block up.
        // Only that single step is tried.
        if (!caster.m_9236_().m_8055_(pos).m_60812_(caster.m_9236_(), pos).m_83281_()) pos = pos.m_7494_();
        // Adding 0.5 to x and z centres the caster on the block.
        caster.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        particles(caster.m_284548_(), caster.m_20182_(), 0.8F, 80);
        return true;
    }

    /**
     * Lists the eight Bakudo spells that go through the protection branch of castBakudo instead of
     * binding an aimed target.
     */
    private static boolean isSelfBarrier(KidoSpell spell) {
        return spell == KidoSpell.BAKUDO_SEKI || spell == KidoSpell.BAKUDO_KYOMON || spell == KidoSpell.BAKUDO_TSURIBOSHI
                || spell == KidoSpell.BAKUDO_ENKOSEN || spell == KidoSpell.BAKUDO_TOZANSHO || spell == KidoSpell.BAKUDO_DANKU
                || spell == KidoSpell.BAKUDO_SEKIENTON || spell == KidoSpell.BAKUDO_KYOKKO;
    }

    // Closest living entity whose centre lies within 2.1 blocks of the view ray
    private static LivingEntity findLookTarget(Player player, double range) {
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 end = start.m_82549_(look.m_82490_(range));
        // The broad search box is the player's bounds swept along the look vector and grown by 2
        // blocks. The exact ray test below then filters the candidates.
        AABB box = player.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(2.0);
        return player.m_9236_().m_6443_(LivingEntity.class, box, candidate -> candidate != player && candidate.m_6084_())
                .stream()
                .filter(candidate -> distanceToSegment(candidate.m_20191_().m_82399_(), start, end) <= 2.1)
                .min(Comparator.comparingDouble(candidate -> candidate.m_20280_(player)))
                .orElse(null);
    }

    /**
     * Projects the point onto the segment with t clamped to [0, 1]. For a segment from (0,0,0) to
     * (10,0,0) and the point (12,1,0), t clamps to 1, giving a distance of about 2.24, which
     * findLookTarget rejects. A zero-length segment falls back to the distance from start.
     */
    private static double distanceToSegment(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.m_82546_(start);
        double lengthSq = segment.m_82556_();
        if (lengthSq == 0.0) return point.m_82554_(start);
        double t = Math.max(0.0, Math.min(1.0, point.m_82546_(start).m_82526_(segment) / lengthSq));
        return point.m_82554_(start.m_82549_(segment.m_82490_(t)));
    }

    /**
     * Sends two bursts one block above pos: light-blue dust at the full count and speed 0.02, then
     * a second type at half the count and speed 0.04. Both use the same spread on every axis.
     */
    private static void particles(ServerLevel level, Vec3 pos, float spread, int count) {
        level.m_8767_(new DustParticleOptions(new Vector3f(0.35F, 0.80F, 1.0F), 1.2F),
                pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, count, spread, spread, spread, 0.02);
        level.m_8767_(ParticleTypes.f_123809_,
                pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, count / 2, spread, spread, spread, 0.04);
    }
}
