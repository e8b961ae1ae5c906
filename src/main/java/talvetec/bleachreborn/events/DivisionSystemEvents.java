/*
 * Runs division challenge duels whose state lives in DivisionSystemData, with challenges keyed by
 * division. startRound saves each fighter's return point in persistent data, teleports them into
 * the arena and marks the challenge active with a combat start time. onServerTick gives the
 * Captain role to the challenger when an unanswered challenge passes its response deadline. onHurt
 * restricts damage so active fighters can only hurt each other, after preparation ends. onDeath
 * settles the round: a defender win, a Lieutenant loss that chains into a Captain round, or a
 * Captain loss.
 */
package talvetec.bleachreborn.events;

import java.util.ArrayList;

import talvetec.bleachreborn.ServerConfig;
import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.DivisionSystemData;
import talvetec.bleachreborn.bleach.GoteiData;
import talvetec.bleachreborn.util.SafeTeleport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DivisionSystemEvents {

    /**
     * Persistent-data keys are written by saveReturn, then read and removed by restore, and also
     * removed from a loser in onDeath.
     */
    private static final String RETURN_DIM = "BleachDivisionDuelReturnDimension";
    private static final String RETURN_POS = "BleachDivisionDuelReturnPosition";
    /**
     * Counts END server ticks between deadline checks. It is shared static state that only
     * onServerTick touches.
     */
    private static int ticks;

    private DivisionSystemEvents() {}

    /** Moves both fighters into the arena and starts the preparation period before combat is allowed. */
    public static boolean startRound(MinecraftServer server, DivisionSystemData.Challenge challenge, String defender, boolean lieutenantRound) {
        DivisionSystemData data = DivisionSystemData.get(server);
        // Returns false with no state change. Both named fighters are told, and either may be
        // offline, in which case playerMessage skips them.
        if (!data.isArenaSet()) {
            playerMessage(server, challenge.challenger, "A staff member must set the arena first with /division arena set.");
            playerMessage(server, defender, "A staff member must set the arena first with /division arena set.");
            return false;
        }
        ServerPlayer challengerPlayer = server.m_6846_().m_11255_(challenge.challenger);
        ServerPlayer defenderPlayer = server.m_6846_().m_11255_(defender);
        if (challengerPlayer == null || defenderPlayer == null) {
            playerMessage(server, defender, "Both fighters must be online to begin the challenge.");
            return false;
        }
        // The stored dimension name becomes a level key. If the server has no level for that key,
        // the round is refused.
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(data.arenaDimension()));
        ServerLevel arena = server.m_129880_(key);
        if (arena == null) {
            playerMessage(server, defender, "The configured arena dimension is unavailable.");
            return false;
        }
        // Return points are saved before teleporting, so they hold the pre-arena location. Because
        // saveReturn keeps an existing tag, a Captain round that follows a Lieutenant loss keeps
        // the challenger's original spot rather than the arena.
        saveReturn(challengerPlayer);
        saveReturn(defenderPlayer);
        teleport(challengerPlayer, arena, data.arenaPlayerOne());
        teleport(defenderPlayer, arena, data.arenaPlayerTwo());
        // The same challenge object is reused across rounds, so the defender and round type are
        // overwritten for each round.
        challenge.defender = defender;
        challenge.lieutenantRound = lieutenantRound;
        challenge.active = true;
        // With a 60-second preparation setting, combatStartsAt becomes the current time plus 60000
        // ms. Until then, onHurt cancels hits between the fighters.
        challenge.combatStartsAt = System.currentTimeMillis() + ServerConfig.INSTANCE.CAPTAIN_CHALLENGE_PREP_SECONDS.get() * 1000L;
        data.putChallenge(challenge);

        String label = lieutenantRound ? "Lieutenant defense" : "Captain duel";
        server.m_6846_().m_240416_(Component.m_237113_(label + " for Division " + challenge.division + ": " + challenge.challenger + " vs " + defender + ". Fighters have " + ServerConfig.INSTANCE.CAPTAIN_CHALLENGE_PREP_SECONDS.get() + " seconds to prepare."), false);
        return true;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The pre-increment means the body runs on every twentieth END tick, when ticks reaches 20
        // and is reset to 0. Deadlines are compared against wall-clock milliseconds.
        if (event.phase != TickEvent.Phase.END || ++ticks < 20) return;
        ticks = 0;
        MinecraftServer server = event.getServer();
        DivisionSystemData data = DivisionSystemData.get(server);
        long now = System.currentTimeMillis();
        // Iterates over a copy so that removeChallenge inside the loop does not change the
        // collection being walked.
        for (DivisionSystemData.Challenge challenge : new ArrayList<>(data.challenges().values())) {
            // Only challenges not yet started are checked, and a responseDeadline of zero or less
            // means no deadline is set. An expired one makes the challenger Captain without a
            // fight.
            if (!challenge.active && challenge.responseDeadline > 0L && now >= challenge.responseDeadline) {
                assignCaptain(server, challenge.division, challenge.challenger);
                data.removeChallenge(challenge.division);
                server.m_6846_().m_240416_(Component.m_237113_("Division " + challenge.division + " did not answer in time. " + challenge.challenger + " is now Captain."), false);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurt(LivingHurtEvent event) {
        // When the victim is not a player, the damage is cancelled if its source is a player in an
        // active duel, so fighters cannot hurt non-player entities.
        if (!(event.getEntity() instanceof ServerPlayer victim)) {
            Entity direct = event.getSource().m_7639_();
            if (direct instanceof ServerPlayer attacker && findActiveParticipant(attacker.f_8924_, attacker.m_6302_()) != null) event.setCanceled(true);
            return;
        }
        DivisionSystemData.Challenge participant = findActiveParticipant(victim.f_8924_, victim.m_6302_());
        Entity source = event.getSource().m_7639_();
        if (participant == null) {
            // Protects players outside any duel from hits by an active fighter.
            if (source instanceof ServerPlayer attacker && findActiveParticipant(victim.f_8924_, attacker.m_6302_()) != null) event.setCanceled(true);
            return;
        }
        // A fighter can only be hurt by a player in the same active challenge. Any source that is
        // not a ServerPlayer, including a null one, is cancelled.
        if (!(source instanceof ServerPlayer attacker) || findActive(victim.f_8924_, victim.m_6302_(), attacker.m_6302_()) == null) {
            event.setCanceled(true);
            return;
        }
        // Even a valid opponent's hit is cancelled before combatStartsAt, and the attacker is told
        // why.
        if (System.currentTimeMillis() < participant.combatStartsAt) {
            event.setCanceled(true);
            attacker.m_5661_(Component.m_237113_("The setup minute is still active."), true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer loser)) return;
        DivisionSystemData.Challenge challenge = findActiveParticipant(loser.f_8924_, loser.m_6302_());
        if (challenge == null) return;
        MinecraftServer server = loser.f_8924_;
        DivisionSystemData data = DivisionSystemData.get(server);
        // The loser's name is matched case-insensitively against the challenger, and every other
        // loser is treated as the defender.
        boolean challengerLost = challenge.challenger.equalsIgnoreCase(loser.m_6302_());
        // The loser's return tags are dropped, so they go through normal respawn, and a later
        // saveReturn records a fresh location.
        loser.getPersistentData().m_128473_(RETURN_DIM);
        loser.getPersistentData().m_128473_(RETURN_POS);
        if (challengerLost) {
            // Only the winner is sent back here; the loser goes through the normal death and
            // respawn, and their saved return tags were cleared above.
            restore(server.m_6846_().m_11255_(challenge.defender));
            data.removeChallenge(challenge.division);
            server.m_6846_().m_240416_(Component.m_237113_(challenge.defender + " successfully defended Division " + challenge.division + "."), false);
            return;
        }
        // When a Lieutenant loses, the same challenge restarts against the Captain. If no Captain
        // is set, or startRound refuses, the challenger is sent back and the challenge is closed.
        if (challenge.lieutenantRound) {
            BleachWorldSaveData save = BleachWorldSaveData.get(loser.m_9236_());
            String captain = save.getGoteiData().getCaptainIndex(challenge.division);
            if (!captain.isBlank() && startRound(server, challenge, captain, false)) {
                server.m_6846_().m_240416_(Component.m_237113_("The Lieutenant was defeated. The Captain must now fight."), false);
            } else {
                restore(server.m_6846_().m_11255_(challenge.challenger));
                data.removeChallenge(challenge.division);
                server.m_6846_().m_240416_(Component.m_237113_("The Lieutenant lost, but the Captain could not enter the required final duel. The challenge was closed."), false);
            }
            return;
        }
        // Losing a Captain round means the challenger takes the division, is returned, and the
        // challenge is removed.
        assignCaptain(server, challenge.division, challenge.challenger);
        restore(server.m_6846_().m_11255_(challenge.challenger));
        data.removeChallenge(challenge.division);
        server.m_6846_().m_240416_(Component.m_237113_(challenge.challenger + " defeated the Captain and now leads Division " + challenge.division + "."), false);
    }

    /**
     * Returns the first active challenge that involves both names, or null if there is none.
     */
    private static DivisionSystemData.Challenge findActive(MinecraftServer server, String one, String two) {
        for (DivisionSystemData.Challenge challenge : DivisionSystemData.get(server).challenges().values()) {
            if (challenge.active && challenge.involves(one) && challenge.involves(two)) return challenge;
        }
        return null;
    }

    /**
     * Returns the first active challenge that involves the player, or null, which every damage and
     * death check treats as "not dueling".
     */
    private static DivisionSystemData.Challenge findActiveParticipant(MinecraftServer server, String player) {
        for (DivisionSystemData.Challenge challenge : DivisionSystemData.get(server).challenges().values()) {
            if (challenge.active && challenge.involves(player)) return challenge;
        }
        return null;
    }

    /**
     * Players who pass m_20310_(2) are allowed at once. Otherwise the division's Captain or
     * Lieutenant may edit, with the name compared case-insensitively, as may anyone whose exact
     * name is in the base's allowed collection.
     */
    public static boolean canEditDivisionBase(ServerPlayer player, DivisionSystemData.DivisionBase base) {
        if (player.m_20310_(2)) return true;
        GoteiData gotei = BleachWorldSaveData.get(player.m_9236_()).getGoteiData();
        String name = player.m_6302_();
        return gotei.getCaptainIndex(base.division).equalsIgnoreCase(name) || gotei.getLieutenantIndex(base.division).equalsIgnoreCase(name) || base.allowed.contains(name);
    }

    /**
     * The modified GoteiData is written back through setGotei on the save data from m_129783_.
     */
    private static void assignCaptain(MinecraftServer server, int division, String name) {
        BleachWorldSaveData saveData = BleachWorldSaveData.get(server.m_129783_());
        GoteiData gotei = saveData.getGoteiData();
        gotei.setCaptainIndex(division, name);
        saveData.setGotei(gotei);
    }

    /**
     * Saves only when no return tag exists, so the first location saved stays until restore or
     * onDeath removes it. The position is stored as a long that restore decodes with
     * BlockPos.m_122022_.
     */
    private static void saveReturn(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (data.m_128441_(RETURN_DIM)) return;
        data.m_128359_(RETURN_DIM, player.m_9236_().m_46472_().m_135782_().toString());
        data.m_128356_(RETURN_POS, player.m_20183_().m_121878_());
    }

    /**
     * An offline (null) player or a missing tag makes this a no-op. The tags are removed before
     * teleporting, so they are cleared even when the saved dimension no longer resolves.
     */
    private static void restore(ServerPlayer player) {
        if (player == null) return;
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(RETURN_DIM)) return;
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(data.m_128461_(RETURN_DIM)));
        ServerLevel level = player.f_8924_.m_129880_(key);
        BlockPos pos = BlockPos.m_122022_(data.m_128454_(RETURN_POS));
        data.m_128473_(RETURN_DIM);
        data.m_128473_(RETURN_POS);
        if (level != null) teleport(player, level, pos);
    }

    /**
     * SafeTeleport picks the arrival block, and adding 0.5 to x and z places the player at the
     * centre of that block.
     */
    private static void teleport(ServerPlayer player, ServerLevel level, BlockPos pos) {
        BlockPos safe = SafeTeleport.findSafeArrival(level, pos);
        player.m_8999_(level, safe.m_123341_() + 0.5D, safe.m_123342_(), safe.m_123343_() + 0.5D, player.m_146908_(), player.m_146909_());
    }

    /**
     * Messages addressed to offline names are dropped without notice.
     */
    private static void playerMessage(MinecraftServer server, String name, String text) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player != null) player.m_213846_(Component.m_237113_(text));
    }
}
