/*
 * Registers a command tree for per-player cosmetic form overlays and runs each subcommand against
 * the server's CosmeticOverlayData store. Each set, clear, clearall, unlock or lock changes the
 * player's Profile and then records a change for that player's UUID. Set, clear, clearall and lock
 * also update the live overlays through CosmeticOverlayEvents, while unlock only records the
 * change. Unlock and lock accept only skins that ServerShikaiOverlayLibrary resolves for the slot,
 * and they store that entry's reference rather than the typed text. Library and reload read the
 * same library, and reload also tells every client to drop its Blockbench overlay cache.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import talvetec.bleachreborn.bleach.BlockbenchOverlayUtil;
import talvetec.bleachreborn.bleach.CosmeticOverlayData;
import talvetec.bleachreborn.bleach.ServerBlockbenchOverlayLibrary;
import talvetec.bleachreborn.bleach.ServerShikaiOverlayLibrary;
import talvetec.bleachreborn.events.CosmeticOverlayEvents;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BlockbenchOverlayCacheInvalidateMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/**
 * Holds no state: the constructor builds and registers the whole tree, and every branch calls one
 * of the static handlers below.
 */
public final class CosmeticOverlayCommands {
    public CosmeticOverlayCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate on the root covers every subcommand under it, so no branch
        // repeats that check.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("bleachoverlay").requires(s -> s.m_6761_(2));

        // Slot is a single word and skin is a greedy string, so a skin name may contain spaces but
        // must come last; for example, set Steve shikai Red Blade passes slot shikai and skin Red
        // Blade.
        root.then(Commands.m_82127_("set")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("slot", StringArgumentType.word())
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> set(c.getSource(), EntityArgument.m_91474_(c, "player"),
                                                StringArgumentType.getString(c, "slot"), StringArgumentType.getString(c, "skin")))))));
        // Clear reuses set with an empty skin, which set handles as a removal rather than an
        // assignment.
        root.then(Commands.m_82127_("clear")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("slot", StringArgumentType.word())
                                .executes(c -> set(c.getSource(), EntityArgument.m_91474_(c, "player"),
                                        StringArgumentType.getString(c, "slot"), "")))));
        // Clearall blanks every slot in one call instead of running clear once per slot.
        root.then(Commands.m_82127_("clearall")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> clearAll(c.getSource(), EntityArgument.m_91474_(c, "player")))));
        // List only reads the stored profile and never changes it.
        root.then(Commands.m_82127_("list")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> list(c.getSource(), EntityArgument.m_91474_(c, "player")))));
        // Each of the nine slot literals leads to a greedy skin argument, and the trailing bare
        // skin branch defaults to shikai; because Brigadier follows a matching literal first,
        // unlock Steve mask Foo goes to the mask slot, not to a shikai skin named mask Foo.
        root.then(Commands.m_82127_("unlock")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82127_("zanpakuto")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "zanpakuto", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("fullbring_sword")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "fullbring_sword", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("fullbring_bow")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "fullbring_bow", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("bankai")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "bankai", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("mask")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "mask", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("shikai")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "shikai", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_chest")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_chest", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_legs")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_legs", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_feet")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_feet", StringArgumentType.getString(c, "skin")))))
                        // Without a slot name, the skin is treated as a shikai skin.
                        .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                .executes(
                                        c -> unlock(c.getSource(), EntityArgument.m_91474_(c, "player"), "shikai",
                                                StringArgumentType.getString(c, "skin"))))));
        // Mirrors the unlock tree slot for slot, including the shikai default for a bare skin, so
        // a new slot has to be added to both trees.
        root.then(Commands.m_82127_("lock")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82127_("zanpakuto")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "zanpakuto", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("fullbring_sword")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "fullbring_sword", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("fullbring_bow")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "fullbring_bow", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("bankai")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "bankai", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("mask")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "mask", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("shikai")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "shikai", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_chest")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_chest", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_legs")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_legs", StringArgumentType.getString(c, "skin")))))
                        .then(Commands.m_82127_("soul_feet")
                                .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                        .executes(c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "soul_feet", StringArgumentType.getString(c, "skin")))))
                        // Without a slot name, the skin is treated as a shikai skin.
                        .then(Commands.m_82129_("skin", StringArgumentType.greedyString())
                                .executes(
                                        c -> lock(c.getSource(), EntityArgument.m_91474_(c, "player"), "shikai",
                                                StringArgumentType.getString(c, "skin"))))));
        // A bare library command lists shikai skins, the same default that unlock and lock use.
        root.then(Commands.m_82127_("library").executes(c -> library(c.getSource(), "shikai"))
                .then(Commands.m_82127_("zanpakuto").executes(c -> library(c.getSource(), "zanpakuto")))
                .then(Commands.m_82127_("fullbring_sword").executes(c -> library(c.getSource(), "fullbring_sword")))
                .then(Commands.m_82127_("fullbring_bow").executes(c -> library(c.getSource(), "fullbring_bow")))
                .then(Commands.m_82127_("shikai").executes(c -> library(c.getSource(), "shikai")))
                .then(Commands.m_82127_("bankai").executes(c -> library(c.getSource(), "bankai")))
                .then(Commands.m_82127_("mask").executes(c -> library(c.getSource(), "mask")))
                .then(Commands.m_82127_("soul_chest").executes(c -> library(c.getSource(), "soul_chest")))
                .then(Commands.m_82127_("soul_legs").executes(c -> library(c.getSource(), "soul_legs")))
                .then(Commands.m_82127_("soul_feet").executes(c -> library(c.getSource(), "soul_feet"))));
        root.then(Commands.m_82127_("reload").executes(c -> reload(c.getSource())));
        dispatcher.register(root);
    }

    /**
     * Assigns or clears one slot's skin and returns 1 on success; an unknown slot returns 0 before
     * anything is recorded, cleared or refreshed.
     */
    private static int set(CommandSourceStack source, ServerPlayer player, String slot, String skin) {
        // Lowercasing with Locale.ROOT makes SHIKAI and shikai reach the same slot, whatever the
        // server's default locale is.
        slot = slot.toLowerCase(Locale.ROOT);
        CosmeticOverlayData data = CosmeticOverlayData.get(source.m_81377_());
        CosmeticOverlayData.Profile profile = data.profile(player.m_20148_());
        // The skin is passed trimmed, so a whitespace-only skin reaches the profile as an empty
        // string; a false result is the only unknown-slot check in this path.
        if (!profile.set(slot, skin.trim())) {
            source.m_81352_(
                    Component.m_237113_("Unknown overlay slot. Use zanpakuto, shikai, bankai, fullbring_sword, fullbring_bow, mask, soul_chest, soul_legs, or soul_feet."));
            return 0;
        }
        // A blank skin covers both clear's empty string and a whitespace-only skin; the slot's
        // live overlay is removed before the change is recorded and the player is refreshed.
        if (skin.isBlank())
            CosmeticOverlayEvents.clearNow(player, slot);
        // The change is recorded after both a successful set and a successful clear.
        data.changed(player.m_20148_());
        CosmeticOverlayEvents.refreshNow(player);
        // Slot was reassigned above, so the lambda needs this effectively final copy.
        String finalSlot = slot;
        // The reply shows the skin as typed, before trimming.
        source.m_288197_(
                () -> Component.m_237113_(
                        skin.isBlank()
                                ? "Cleared " + finalSlot + " overlay for " + player.m_6302_() + "."
                                : "Set " + finalSlot + " overlay for " + player.m_6302_() + " to " + skin + "."),
                true);
        // A non-blank skin that is not a Blockbench reference only gets a warning when the
        // armourers_workshop mod is absent; the assignment stays saved and the command still
        // returns 1.
        if (!skin.isBlank() && !BlockbenchOverlayUtil.isReference(skin) && !ModList.get().isLoaded("armourers_workshop")) {
            source.m_81352_(
                    Component.m_237113_("Armourer's Workshop is not loaded, so this assignment is saved but cannot render yet."));
        }
        return 1;
    }

    /**
     * Blanks all nine slot fields directly instead of going through profile.set, then clears the
     * live overlays with the all key; since no slot name is parsed, it always returns 1.
     */
    private static int clearAll(CommandSourceStack source, ServerPlayer player) {
        CosmeticOverlayData data = CosmeticOverlayData.get(source.m_81377_());
        CosmeticOverlayData.Profile profile = data.profile(player.m_20148_());
        profile.fullbringBow = "";
        profile.fullbringSword = "";
        profile.mask = "";
        profile.bankai = "";
        profile.shikai = "";
        profile.zanpakuto = "";
        profile.soulFeet = "";
        profile.soulLegs = "";
        profile.soulChest = "";
        CosmeticOverlayEvents.clearNow(player, "all");
        data.changed(player.m_20148_());
        source.m_288197_(
                () -> Component.m_237113_(
                        "Cleared every form overlay for " + player.m_6302_() + ". New releases use their normal models."),
                true);
        return 1;
    }

    /**
     * Uses find instead of profile, and a null result is reported as having no custom overlays
     * while still returning 1.
     */
    private static int list(CommandSourceStack source, ServerPlayer player) {
        CosmeticOverlayData.Profile profile = CosmeticOverlayData.get(source.m_81377_()).find(player.m_20148_());
        if (profile == null) {
            source.m_288197_(() -> Component.m_237113_(player.m_6302_() + " has no custom form overlays."), false);
            return 1;
        }
        // Each slot gets its own line, with blank values passed through shown.
        source.m_288197_(
                () -> Component.m_237113_("Overlays for " + player.m_6302_()
                        + "\n soul_chest: " + shown(profile.soulChest)
                        + "\n soul_legs: " + shown(profile.soulLegs)
                        + "\n soul_feet: " + shown(profile.soulFeet)
                        + "\n zanpakuto: " + shown(profile.zanpakuto)
                        + "\n shikai: " + shown(profile.shikai)
                        + "\n bankai: " + shown(profile.bankai)
                        + "\n fullbring_sword: " + shown(profile.fullbringSword)
                        + "\n fullbring_bow: " + shown(profile.fullbringBow)
                        + "\n mask: " + shown(profile.mask)),
                false);
        return 1;
    }

    /**
     * Any blank value, whitespace-only included, is shown as (default); for example an empty
     * string gives (default) and Red gives Red.
     */
    private static String shown(String value) { return value.isBlank() ? "(default)" : value; }

    /**
     * Resolves the typed name against the server library for this slot and returns 0 without
     * touching the profile when nothing matches.
     */
    private static int unlock(CommandSourceStack source, ServerPlayer player, String slot, String requested) {
        Optional<ServerShikaiOverlayLibrary.Entry> entry = ServerShikaiOverlayLibrary.resolve(slot, requested);
        if (entry.isEmpty()) {
            source.m_81352_(Component.m_237113_("That " + slot + " skin is not in the server library."));
            return 0;
        }
        CosmeticOverlayData data = CosmeticOverlayData.get(source.m_81377_());
        // Stores the resolved entry's reference, and the boolean only picks the reply wording; the
        // change is recorded in both cases and no live refresh happens here.
        boolean changed = data.profile(player.m_20148_()).unlock(slot, entry.get().reference());
        data.changed(player.m_20148_());
        // Uses entry.name(), so the reply shows the library's name for the skin rather than the
        // text that was typed.
        source.m_288197_(() -> Component.m_237113_((changed ? "Unlocked " : "Already unlocked ") + slot + " skin " + entry.get().name() + " for " + player.m_6302_() + "."), true);
        return 1;
    }

    /**
     * Resolves the skin the same way unlock does and returns 0 when the library has no match.
     */
    private static int lock(CommandSourceStack source, ServerPlayer player, String slot, String requested) {
        Optional<ServerShikaiOverlayLibrary.Entry> entry = ServerShikaiOverlayLibrary.resolve(slot, requested);
        if (entry.isEmpty()) {
            source.m_81352_(Component.m_237113_("That " + slot + " skin is not in the server library."));
            return 0;
        }
        CosmeticOverlayData data = CosmeticOverlayData.get(source.m_81377_());
        boolean changed = data.profile(player.m_20148_()).lock(slot, entry.get().reference());
        // The slot's live overlay is cleared only when lock reports a real change, but refreshNow
        // below runs either way.
        if (changed) {
            CosmeticOverlayEvents.clearNow(player, slot);
        }
        data.changed(player.m_20148_());
        CosmeticOverlayEvents.refreshNow(player);
        // A false result from lock produces the Was not unlocked reply, yet the command still
        // returns 1.
        source.m_288197_(() -> Component.m_237113_((changed ? "Locked " : "Was not unlocked: ") + slot + " skin " + entry.get().name() + " for " + player.m_6302_() + "."), true);
        return 1;
    }

    /**
     * Lists the library names for one slot along with both source folders for that slot.
     */
    private static int library(CommandSourceStack source, String slot) {
        List<ServerShikaiOverlayLibrary.Entry> entries = ServerShikaiOverlayLibrary.entries(slot);
        // For example, with three mask entries the header reads Server mask skins (3):.
        StringBuilder message = new StringBuilder("Server " + slot + " skins (" + entries.size() + "):");
        for (ServerShikaiOverlayLibrary.Entry entry : entries)
            message.append("\n - ").append(entry.name());
        message.append("\nArmourer's Workshop folder: ")
                .append(ServerShikaiOverlayLibrary.directory(slot));
        message.append("\nBlockbench OBJ folder: ")
                .append(ServerBlockbenchOverlayLibrary.root(slot));
        source.m_288197_(() -> Component.m_237113_(message.toString()), false);
        // The entry count becomes the command result, so an empty slot returns 0 even though the
        // folders are still listed.
        return entries.size();
    }

    /**
     * Adds up the entries over the nine slots before asking the Workshop library to reload.
     */
    private static int reload(CommandSourceStack source) {
        int count = ServerShikaiOverlayLibrary.entries("shikai").size()
                + ServerShikaiOverlayLibrary.entries("zanpakuto").size()
                + ServerShikaiOverlayLibrary.entries("fullbring_sword").size()
                + ServerShikaiOverlayLibrary.entries("fullbring_bow").size()
                + ServerShikaiOverlayLibrary.entries("bankai").size()
                + ServerShikaiOverlayLibrary.entries("mask").size()
                + ServerShikaiOverlayLibrary.entries("soul_chest").size()
                + ServerShikaiOverlayLibrary.entries("soul_legs").size()
                + ServerShikaiOverlayLibrary.entries("soul_feet").size();
        boolean workshop = ServerShikaiOverlayLibrary.reloadWorkshopLibrary();
        // The cache invalidation goes to all clients whether or not the Workshop reload started.
        PacketDispatcher.sendToAllClients(new BlockbenchOverlayCacheInvalidateMessage());
        source.m_288197_(() -> Component.m_237113_("Found " + count + " form overlays, including server Blockbench OBJ packs. Armourer's Workshop reload " + (workshop ? "started." : "was unavailable; OBJ overlays still work.")), true);
        // The total is the command result; for example, two shikai entries plus one mask entry and
        // nothing else gives 3.
        return count;
    }
}
