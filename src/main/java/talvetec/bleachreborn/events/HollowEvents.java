/*
 * Tracks how much damage each player deals to a non-player mob and splits that mob's spirit XP
 * among recent contributors when it dies. It also decides whether a qualifying human player who
 * dies becomes a Hollow. recordHollowContributor runs on every hurt event and writes per-player
 * damage and last-hit tick into the mob's persistent data under SXP_CONTRIBUTORS_TAG, then pushes
 * a live pool preview through syncDamagePool. On death, awardSharedSpiritXp reads the same tag,
 * pays out shares and deletes the tag. onHollowDeathEvent also rolls the Hollow transformation
 * through HollowChance tiers and doEnvolveHollow, and counts Hollow kills.
 */
package talvetec.bleachreborn.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.HollowSpiritRewardData;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.other.EntityInnerSpirit;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.network.messages.MobDamagePoolMessage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class HollowEvents {

    private static final String SXP_CONTRIBUTORS_TAG = "BleachSxpContributors";
    /**
     * 2400 ticks. A contributor whose last hit is older than this is left out of both the preview
     * and the payout, though their stored damage stays in the tag.
     */
    private static final long CONTRIBUTION_TIMEOUT_TICKS = 20L * 60L * 2L;

    //Records each player's damage toward the mob's shared spirit XP pool
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void recordHollowContributor(LivingHurtEvent event) {
        LivingEntity mob = event.getEntity();
        if (event.getEntity() instanceof Player || !(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        if (mob.m_9236_().m_5776_() || event.isCanceled() || event.getAmount() <= 0) {
            return;
        }
        if (mob instanceof EntityInnerSpirit innerSpirit) {
            event.setAmount(innerSpirit.capIncomingDamage(event.getAmount()));
            if (event.getAmount() <= 0) {
                return;
            }
        }

        // Each call reads the nested tags and puts them back afterwards, so that a tag created
        // empty for a first hit is actually stored on the mob.
        CompoundTag contributors = mob.getPersistentData().m_128469_(SXP_CONTRIBUTORS_TAG);
        String playerId = player.m_20148_().toString();
        CompoundTag contribution = contributors.m_128469_(playerId);
        // Overkill is not credited: a mob on 5 health hit for 12 adds only 5, and a negative
        // health value counts as 0.
        float creditedDamage = Math.min(event.getAmount(), Math.max(0.0F, mob.m_21223_()));
        contribution.m_128350_("Damage", contribution.m_128457_("Damage") + creditedDamage);
        contribution.m_128356_("LastHit", mob.m_9236_().m_46467_());
        contributors.m_128365_(playerId, contribution);
        mob.getPersistentData().m_128365_(SXP_CONTRIBUTORS_TAG, contributors);
        // Remaining health is estimated here as current health minus the credited damage, because
        // the hurt has not been applied yet. In the example above this gives 0.
        syncDamagePool(mob, contributors, Math.max(0.0F, mob.m_21223_() - creditedDamage), false);
    }

    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onHollowDeathEvent(LivingDeathEvent event){
        // Three independent parts: a dying player may turn Hollow, a dead non-player pays shared
        // spirit XP, and any player killer of a BaseHollowMob gets its counters raised.
        DamageSource source = event.getSource();

        if(event.getEntity() instanceof Player player){
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
                ExtendedPlayer props = cap;

                //spirit transformation
                if(props.isDisconnected() && player.m_150109_().m_36052_(2).m_150930_(ModItems.SOUL_CHAIN.get()) && props.isFaction(BleachFaction.HUMAN)) {
                    // Because && binds tighter than ||, being killed by a BaseHollowMob is enough
                    // by itself. The other damage type also needs the HOLLOWFICATION effect.
                    if (source.m_7639_() instanceof BaseHollowMob || event.getSource().m_276093_(DamageTypes.f_268433_)
                    && player.m_21023_(ModEffects.HOLLOWFICATION.get())) {
                        Random rand = new Random();
                        List<HollowChance> map = new ArrayList<>(Arrays.asList(
                                new HollowChance(50,100,15),
                                new HollowChance(105, 200, 20),
                                new HollowChance(205, 300, 30),
                                new HollowChance(305, 400, 45),
                                new HollowChance(405, 500, 50),
                                new HollowChance(505, 600, 65),
                                new HollowChance(605, 700, 75),
                                new HollowChance(705, 750, 80)
                        ));
                        // A cap of 750 or more always converts, with useChance false. Below that,
                        // only a cap inside a tier's inclusive range rolls. Since the ranges do
                        // not overlap, at most one roll happens.
                        if(props.getCurrentCap() < 750){
                            for(HollowChance tier : map){
                                if(props.getCurrentCap() >= tier.minCap && props.getCurrentCap() <= tier.maxCap){
                                    int ran = rand.nextInt(100);
                                    // Each HOLLOWFICATION amplifier step adds 10 percentage
                                    // points. At cap 150 with amplifier 0, the chance is 20 + 10 =
                                    // 30, so nextInt(100) must be below 30.
                                    int chanceBoost = (event.getEntity().m_21124_(ModEffects.HOLLOWFICATION.get()) != null
                                            ? (event.getEntity().m_21124_(ModEffects.HOLLOWFICATION.get()).m_19564_() + 1) * 10
                                            : 0);
                                    if(ran < (tier.chance + chanceBoost)) {
                                        doEnvolveHollow(event, props, player, true);
                                    }
                                }
                            }
                        } else{
                            doEnvolveHollow(event, props, player, false);
                        }
                    }
                    // The sync goes out whenever the outer conditions held, whether or not the
                    // player converted.
                    if(player instanceof ServerPlayer){
                        PacketDispatcher.sendTracking(new ClientSyncMessage(player), (ServerPlayer) player);
                    }
                }
            });
        }

        LivingEntity deadMob = event.getEntity();
        // Runs for every non-player death on the server, not only Hollows. A mob that no player
        // hurt pays nothing.
        if (!(deadMob instanceof Player) && deadMob.m_9236_() instanceof ServerLevel serverLevel) {
            awardSharedSpiritXp(deadMob, source, serverLevel);
        }

        if(source.m_7639_() instanceof Player player){
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                //Hollow kill counters
                if(event.getEntity() instanceof BaseHollowMob){
                    props.setHollowKills(props.getHollowKills() + 1);
                    props.setKillCounter(props.getKillCounter() + 1);
                    props.setSkillCounter(props.getSkillCounter() + 1);
                }
            });
        }
    }

    /**
     * A player contributor is paid only if they are online, not timed out and credited with
     * positive damage. The pool is split in proportion to damage: with A at 30, B at 10 and a pool
     * of 100, A gets 75 and B gets 25.
     */
    private static void awardSharedSpiritXp(LivingEntity mob, DamageSource source, ServerLevel level) {
        CompoundTag contributors = mob.getPersistentData().m_128469_(SXP_CONTRIBUTORS_TAG);
        long currentTick = level.m_46467_();

        // The killer always counts with at least 0.001 damage and a fresh LastHit, so a killing
        // blow that was never credited still earns a share.
        if (source.m_7639_() instanceof ServerPlayer killer) {
            String killerId = killer.m_20148_().toString();
            CompoundTag contribution = contributors.m_128469_(killerId);
            contribution.m_128350_("Damage", Math.max(0.001F, contribution.m_128457_("Damage")));
            contribution.m_128356_("LastHit", currentTick);
            contributors.m_128365_(killerId, contribution);
        }

        Map<ServerPlayer, Float> eligiblePlayers = new LinkedHashMap<>();
        float totalDamage = 0.0F;
        for (String key : contributors.m_128431_()) {
            try {
                UUID uuid = UUID.fromString(key);
                CompoundTag contribution = contributors.m_128469_(key);
                if (currentTick - contribution.m_128454_("LastHit") > CONTRIBUTION_TIMEOUT_TICKS) {
                    continue;
                }
                ServerPlayer player = level.m_7654_().m_6846_().m_11259_(uuid);
                float damage = Math.max(0.0F, contribution.m_128457_("Damage"));
                if (player != null && damage > 0.0F) {
                    eligiblePlayers.put(player, damage);
                    totalDamage += damage;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (eligiblePlayers.isEmpty() || totalDamage <= 0.0F) {
            return;
        }

        float rewardPool = HollowSpiritRewardData.get(level.m_7654_()).rewardFor(mob);

        float finalTotalDamage = totalDamage;
        for (Map.Entry<ServerPlayer, Float> entry : eligiblePlayers.entrySet()) {
            ServerPlayer player = entry.getKey();
            float share = entry.getValue() / finalTotalDamage;
            float awarded = rewardPool * share;
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.addSXP(awarded);
            });
            // The final message reports 0 remaining health and the defeated flag, so the client
            // can show the actual amount awarded.
            PacketDispatcher.sendToPlayer(new MobDamagePoolMessage(mob.m_19879_(), mob.m_5446_(),
                    0.0F, mob.m_21233_(), entry.getValue(), finalTotalDamage, rewardPool, awarded, true), player);
        }
        // Removing the tag keeps a later death or payout from reusing these contributions. The
        // early return above leaves the tag in place.
        mob.getPersistentData().m_128473_(SXP_CONTRIBUTORS_TAG);
    }

    /**
     * Uses the same eligibility filter as awardSharedSpiritXp and reports the reward the pool
     * would pay, with 0 awarded. Only eligible players are counted in totalDamage and receive the
     * message.
     */
    private static void syncDamagePool(LivingEntity mob, CompoundTag contributors, float remainingHealth, boolean defeated) {
        long currentTick = mob.m_9236_().m_46467_();
        float totalDamage = 0.0F;
        Map<ServerPlayer, Float> players = new LinkedHashMap<>();
        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        for (String key : contributors.m_128431_()) {
            try {
                CompoundTag contribution = contributors.m_128469_(key);
                if (currentTick - contribution.m_128454_("LastHit") > CONTRIBUTION_TIMEOUT_TICKS) {
                    continue;
                }
                float damage = Math.max(0.0F, contribution.m_128457_("Damage"));
                ServerPlayer contributor = level.m_7654_().m_6846_().m_11259_(UUID.fromString(key));
                if (contributor != null && damage > 0.0F) {
                    players.put(contributor, damage);
                    totalDamage += damage;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        float reward = HollowSpiritRewardData.get(level.m_7654_()).rewardFor(mob);
        for (Map.Entry<ServerPlayer, Float> entry : players.entrySet()) {
            PacketDispatcher.sendToPlayer(new MobDamagePoolMessage(mob.m_19879_(), mob.m_5446_(),
                    remainingHealth, mob.m_21233_(), entry.getValue(), totalDamage, reward, 0.0F, defeated), entry.getKey());
        }
    }

    /**
     * Cancelling the death and leaving the player at 1 health keeps the player alive after
     * conversion. HOLLOWFICATION is removed so it cannot boost a later roll. A killing
     * BaseHollowMob has its m_6710_ called with null.
     */
    private static void doEnvolveHollow(LivingDeathEvent event, ExtendedPlayer props, Player player, boolean useChance) {
        props.envolveFaction(BleachFaction.HOLLOW, useChance);
        if (player.m_21023_(ModEffects.HOLLOWFICATION.get())) {
            player.m_21195_(ModEffects.HOLLOWFICATION.get());
        }
        player.m_21153_(1.0F);
        event.setCanceled(true);
        props.returnGigai(false);
        if (event.getSource().m_7639_() instanceof BaseHollowMob hollowMob) {
            hollowMob.m_6710_(null);
        }
    }

    /**
     * One transformation tier: minCap and maxCap are inclusive bounds on the player's current cap,
     * and chance is a percentage out of 100.
     */
    private static class HollowChance{
        private int minCap;
        private int maxCap;
        private int chance;

        public HollowChance(int minCap, int maxCap, int chance){
            this.minCap = minCap;
            this.maxCap = maxCap;
            this.chance = chance;
        }
    }

}
