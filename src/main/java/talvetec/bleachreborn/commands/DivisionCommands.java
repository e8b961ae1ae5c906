/*
 * Registers a Brigadier command tree for Division Captain challenges, challenge protection, the
 * challenge arena and Division bases. Challenges, protection windows, arena spawns and bases are
 * stored in DivisionSystemData, which each handler fetches again on every call. Captain and
 * Lieutenant names come from the GoteiData held by BleachWorldSaveData. A challenge starts as a
 * pending record made by challenge(). The challenged Captain then calls answer(), which hands the
 * record to DivisionSystemEvents.startRound. Every handler returns 1 on success, or 0 after
 * sending an error message, and durations shown to players go through format().
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.time.Duration;

import talvetec.bleachreborn.ServerConfig;
import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.DivisionSystemData;
import talvetec.bleachreborn.bleach.GoteiData;
import talvetec.bleachreborn.events.DivisionSystemEvents;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class DivisionCommands {

    /**
     * The command tree is registered as a side effect of constructing this object, so the instance
     * itself holds no state.
     */
    public DivisionCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("division")
                .then(Commands.m_82127_("challenge")
                        .then(Commands.m_82129_("division", IntegerArgumentType.integer(1, 13)).executes(context -> challenge(context.getSource(), IntegerArgumentType.getInteger(context, "division"))))
                        .then(Commands.m_82127_("accept").executes(context -> answer(context.getSource(), false)))
                        .then(Commands.m_82127_("lieutenant").executes(context -> answer(context.getSource(), true)))
                        .then(Commands.m_82127_("status").executes(context -> status(context.getSource())))
                        .then(Commands.m_82127_("protect").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("division", IntegerArgumentType.integer(1, 13))
                                        .then(Commands.m_82129_("hours", IntegerArgumentType.integer(1, 24 * 365)).executes(context -> protect(context.getSource(), IntegerArgumentType.getInteger(context, "division"), IntegerArgumentType.getInteger(context, "hours"), "Staff hold"))
                                                .then(Commands.m_82129_("reason", StringArgumentType.greedyString()).executes(context -> protect(context.getSource(), IntegerArgumentType.getInteger(context, "division"), IntegerArgumentType.getInteger(context, "hours"), StringArgumentType.getString(context, "reason")))))))
                        .then(Commands.m_82127_("unprotect").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("division", IntegerArgumentType.integer(1, 13)).executes(context -> unprotect(context.getSource(), IntegerArgumentType.getInteger(context, "division")))))
                        .then(Commands.m_82127_("arena")
                                .then(Commands.m_82127_("set").requires(source -> source.m_6761_(2))
                                        .then(Commands.m_82127_("player1").executes(context -> setArenaSpawn(context.getSource(), true)))
                                        .then(Commands.m_82127_("player2").executes(context -> setArenaSpawn(context.getSource(), false)))))
                        .then(Commands.m_82127_("base")
                                .then(Commands.m_82127_("set").executes(context -> setBase(context.getSource())))
                                .then(Commands.m_82127_("allow").then(Commands.m_82129_("player", StringArgumentType.word()).executes(context -> baseAccess(context.getSource(), StringArgumentType.getString(context, "player"), true))))
                                .then(Commands.m_82127_("remove").then(Commands.m_82129_("player", StringArgumentType.word()).executes(context -> baseAccess(context.getSource(), StringArgumentType.getString(context, "player"), false))))
                                .then(Commands.m_82127_("list").executes(context -> listBase(context.getSource())))
                                .then(Commands.m_82127_("locate").executes(context -> locateBase(context.getSource()))))));
    }

    /**
     * A new challenge is refused if the division has no Captain, if the caller already holds that
     * Captain name, if the division is protected, or if it already has any challenge, pending or
     * active. Otherwise a pending challenge is stored and the server is told who must answer and
     * by when.
     */
    private static int challenge(CommandSourceStack source, int division) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        DivisionSystemData system = DivisionSystemData.get(source.m_81377_());
        GoteiData gotei = BleachWorldSaveData.get(player.m_9236_()).getGoteiData();
        // A blank name means the Captain seat is vacant.
        String captain = gotei.getCaptainIndex(division);
        if (captain.isBlank()) {
            source.m_81352_(Component.m_237113_("Division " + division + " has no Captain to challenge."));
            return 0;
        }
        // The name comparison ignores case, so a Captain cannot challenge their own seat under a
        // different capitalisation.
        if (captain.equalsIgnoreCase(player.m_6302_())) {
            source.m_81352_(Component.m_237113_("You already hold this Captain role."));
            return 0;
        }
        // A single timestamp is used both for the protection check and for the deadline, so the
        // time shown in the message matches the stored deadline exactly.
        long now = System.currentTimeMillis();
        if (system.isProtected(division, now)) {
            source.m_81352_(Component.m_237113_("That Captain is protected from challenges for " + format(system.protectedUntil(division) - now) + ": " + system.protectionReason(division)));
            return 0;
        }
        // Any existing record blocks a new one, whether it is still pending or already active, so
        // each division holds at most one challenge.
        if (system.challenge(division).isPresent()) {
            source.m_81352_(Component.m_237113_("Division " + division + " already has an open challenge."));
            return 0;
        }
        DivisionSystemData.Challenge challenge = new DivisionSystemData.Challenge();
        challenge.division = division;
        challenge.challenger = player.m_6302_();
        // The long literal makes the multiplication run in long. For example, with 24 response
        // hours the deadline is now + 86,400,000 ms.
        challenge.responseDeadline = now + ServerConfig.INSTANCE.CAPTAIN_CHALLENGE_RESPONSE_HOURS.get() * 3_600_000L;
        system.putChallenge(challenge);
        source.m_81377_().m_6846_().m_240416_(Component.m_237113_(player.m_6302_() + " challenged the Captain of Division " + division + ". " + captain + " has " + format(challenge.responseDeadline - now) + " to answer."), false);
        return 1;
    }

    /**
     * The caller's own Captain division decides which challenge is answered. With lieutenant set
     * to true, the Lieutenant is named as defender instead of the Captain. Starting the fight, and
     * whether it can start, is left to DivisionSystemEvents.startRound.
     */
    private static int answer(CommandSourceStack source, boolean lieutenant) throws CommandSyntaxException {
        ServerPlayer captain = source.m_81375_();
        GoteiData gotei = BleachWorldSaveData.get(captain.m_9236_()).getGoteiData();
        int division = gotei.isCaptain(captain);
        // A result below 1 means the caller is not a Captain of any division.
        if (division < 1) {
            source.m_81352_(Component.m_237113_("Only the challenged Captain can answer."));
            return 0;
        }
        DivisionSystemData system = DivisionSystemData.get(source.m_81377_());
        DivisionSystemData.Challenge challenge = system.challenge(division).orElse(null);
        // Active challenges have already been answered, so only a pending record can be accepted.
        if (challenge == null || challenge.active) {
            source.m_81352_(Component.m_237113_("Your Division has no pending challenge."));
            return 0;
        }
        String defender = captain.m_6302_();
        if (lieutenant) {
            defender = gotei.getLieutenantIndex(division);
            if (defender.isBlank()) {
                source.m_81352_(Component.m_237113_("Your Division has no Lieutenant."));
                return 0;
            }
        }
        // The boolean from startRound becomes the command result, so a refused round yields 0. Any
        // message for that case is left to startRound.
        return DivisionSystemEvents.startRound(source.m_81377_(), challenge, defender, lieutenant) ? 1 : 0;
    }

    private static int status(CommandSourceStack source) {
        DivisionSystemData system = DivisionSystemData.get(source.m_81377_());
        if (system.challenges().isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("There are no open Captain challenges."), false);
            return 1;
        }
        long now = System.currentTimeMillis();
        // Every stored challenge gets one line. An active challenge shows the defender and a
        // countdown to combatStartsAt. A pending one shows "awaiting response" and a countdown to
        // responseDeadline. Times already past are clamped to 0, which format then shows as "1m".
        system.challenges().values().forEach(challenge -> source.m_288197_(() -> Component.m_237113_("Division " + challenge.division + ": " + challenge.challenger + " vs " + (challenge.active ? challenge.defender : "awaiting response") + (challenge.active ? "; fight begins in " + format(Math.max(0, challenge.combatStartsAt - now)) : "; response due in " + format(Math.max(0, challenge.responseDeadline - now)))), false));
        return 1;
    }

    private static int protect(CommandSourceStack source, int division, int hours, String reason) {
        DivisionSystemData system = DivisionSystemData.get(source.m_81377_());
        // The long literal keeps the product from overflowing int. The maximum of 8760 hours gives
        // 31,536,000,000 ms, which is beyond the int range.
        system.protect(division, System.currentTimeMillis() + hours * 3_600_000L, reason);
        // Protecting a division also drops its current challenge, including one whose fight is
        // already active.
        system.removeChallenge(division);
        source.m_288197_(() -> Component.m_237113_("Division " + division + " Captain challenge protection set for " + hours + " hours. Reason: " + reason), true);
        return 1;
    }

    private static int unprotect(CommandSourceStack source, int division) {
        // This runs the same way whether or not the division was protected.
        DivisionSystemData.get(source.m_81377_()).unprotect(division);
        source.m_288197_(() -> Component.m_237113_("Division " + division + " challenge protection removed."), true);
        return 1;
    }

    private static int setArenaSpawn(CommandSourceStack source, boolean playerOne) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        DivisionSystemData system = DivisionSystemData.get(source.m_81377_());
        // setArenaSpawn returns false when the spot's dimension differs from the dimension of the
        // arena's other spawn, and in that case nothing is reported as set.
        if (!system.setArenaSpawn(player.m_9236_().m_46472_().m_135782_(), player.m_20183_(), playerOne)) {
            source.m_81352_(Component.m_237113_("Both arena spawn points must be in the same dimension."));
            return 0;
        }
        String slot = playerOne ? "player 1 (challenger)" : "player 2 (defender)";
        // The reply tells staff whether both spawns now exist, since the arena needs both.
        source.m_288197_(() -> Component.m_237113_("Captain challenge arena " + slot + " spawn set here." + (system.hasBothArenaSpawns() ? " The arena is ready." : " Set the other spawn point to finish.")), true);
        return 1;
    }

    private static int setBase(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        int division = BleachWorldSaveData.get(player.m_9236_()).getGoteiData().isCaptain(player);
        // Callers who are not Captains and lack the level-2 permission get the Captain-only error.
        // Staff who pass that check still need a Captain seat, because the base is keyed to the
        // caller's own division.
        if (division < 1 && !source.m_6761_(2)) {
            source.m_81352_(Component.m_237113_("Only a Captain can establish their Division base."));
            return 0;
        }
        if (division < 1) {
            source.m_81352_(Component.m_237113_("Staff must temporarily assign themselves a Captain role to choose a Division."));
            return 0;
        }
        // A fresh DivisionBase is built, so this code does not copy the allow list of a base set
        // earlier.
        DivisionSystemData.DivisionBase base = new DivisionSystemData.DivisionBase();
        base.division = division;
        base.dimension = player.m_9236_().m_46472_().m_135782_().toString();
        base.center = player.m_20183_();
        // The radius is read from config when the base is set and stored in the base, so changing
        // the config later does not resize bases that already exist.
        base.radius = ServerConfig.INSTANCE.DIVISION_BASE_RADIUS.get();
        DivisionSystemData.get(source.m_81377_()).setBase(base);
        source.m_288197_(() -> Component.m_237113_("Division " + division + " base protected with radius " + base.radius + "."), true);
        return 1;
    }

    /**
     * Only a Captain may edit the allow list of their own division's base, and the base must
     * already exist. The name is added or removed exactly as typed, and the changed base is then
     * written back through setBase.
     */
    private static int baseAccess(CommandSourceStack source, String name, boolean allow) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        int division = BleachWorldSaveData.get(player.m_9236_()).getGoteiData().isCaptain(player);
        if (division < 1) {
            source.m_81352_(Component.m_237113_("Only a Captain can change Division base access."));
            return 0;
        }
        DivisionSystemData.DivisionBase base = DivisionSystemData.get(source.m_81377_()).base(division).orElse(null);
        if (base == null) {
            source.m_81352_(Component.m_237113_("Set your Division base first."));
            return 0;
        }
        if (allow) base.allowed.add(name);
        else base.allowed.remove(name);
        DivisionSystemData.get(source.m_81377_()).setBase(base);
        source.m_288197_(() -> Component.m_237113_(name + (allow ? " can now edit" : " can no longer edit") + " the Division base."), false);
        return 1;
    }

    private static int listBase(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        GoteiData gotei = BleachWorldSaveData.get(player.m_9236_()).getGoteiData();
        int division = gotei.isCaptain(player);
        // Lieutenants fall back to their own division, so both roles can list access. If the
        // caller holds neither role, the lookup uses a value below 1.
        if (division < 1) division = gotei.isLieutenant(player);
        // The lambda below needs an effectively final variable, and division may be reassigned
        // above, so it is copied here.
        int foundDivision = division;
        DivisionSystemData.DivisionBase base = DivisionSystemData.get(source.m_81377_()).base(division).orElse(null);
        if (base == null) {
            source.m_81352_(Component.m_237113_("Your Division has no protected base."));
            return 0;
        }
        // Captain and Lieutenant always appear in the list. Any extra allowed names follow, joined
        // with commas.
        source.m_288197_(() -> Component.m_237113_("Division " + foundDivision + " base access: Captain, Lieutenant" + (base.allowed.isEmpty() ? "" : ", " + String.join(", ", base.allowed))), false);
        return 1;
    }

    /**
     * This uses the same Captain-then-Lieutenant lookup as listBase, and reports the stored centre
     * and dimension string of the base.
     */
    private static int locateBase(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        GoteiData gotei = BleachWorldSaveData.get(player.m_9236_()).getGoteiData();
        int division = gotei.isCaptain(player);
        if (division < 1) division = gotei.isLieutenant(player);
        int foundDivision = division;
        DivisionSystemData.DivisionBase base = DivisionSystemData.get(source.m_81377_()).base(division).orElse(null);
        if (base == null) {
            source.m_81352_(Component.m_237113_("Your Division has no protected base."));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_("Division " + foundDivision + " base: " + base.center.m_123344_() + " in " + base.dimension), false);
        return 1;
    }

    /**
     * Negative spans are clamped to zero. At least one day shows days and hours, at least one hour
     * shows hours and minutes, and anything else shows minutes with a floor of 1. For example,
     * 90,061,000 ms gives "1d 1h", 5,400,000 ms gives "1h 30m", and 30,000 ms gives "1m".
     */
    private static String format(long millis) {
        Duration d = Duration.ofMillis(Math.max(0, millis));
        long days = d.toDays();
        long hours = d.minusDays(days).toHours();
        long minutes = d.minusDays(days).minusHours(hours).toMinutes();
        if (days > 0) return days + "d " + hours + "h";
        if (hours > 0) return hours + "h " + minutes + "m";
        return Math.max(1, d.toMinutes()) + "m";
    }
}
