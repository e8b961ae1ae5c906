/*
 * Registers the /party command tree and handles party membership: creating, inviting, joining,
 * leaving, kicking, listing and disbanding. Membership itself lives in PartySavedData; this class
 * holds only pending invitations in INVITES, checks the three-player cap and leadership rules, and
 * tells players what changed. After membership changes the affected players are sent a
 * PartySyncMessage built by syncParty, carrying the full member list with online and leader flags,
 * or an empty list when a player has no party. The sync methods and clearInvitesFor are public and
 * static, usable without a command source.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import talvetec.bleachreborn.bleach.party.PartySavedData;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.PartySyncMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PartyCommands {
    // Pending invitations: invited player's UUID -> inviting leader's UUID.
    private static final Map<UUID, UUID> INVITES = new HashMap<>();

    /**
     * Registers the /party subcommands; invite and kick take an online player argument named
     * "player".
     */
    public PartyCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("party")
                .then(Commands.m_82127_("create")
                        .executes(context -> create(context.getSource())))
                .then(Commands.m_82127_("invite")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> invite(
                                        context.getSource(),
                                        EntityArgument.m_91474_(context, "player")
                                ))
                        )
                )
                .then(Commands.m_82127_("accept")
                        .executes(context -> accept(context.getSource()))
                )
                .then(Commands.m_82127_("leave")
                        .executes(context -> leave(context.getSource()))
                )
                .then(Commands.m_82127_("kick")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> kick(
                                        context.getSource(),
                                        EntityArgument.m_91474_(context, "player")
                                ))
                        )
                )
                .then(Commands.m_82127_("list")
                        .executes(context -> list(context.getSource()))
                )
                .then(Commands.m_82127_("disband")
                        .executes(context -> disband(context.getSource()))
                )
        );
    }

    /**
     * Starts a new party led by the caller unless the caller already belongs to one, then syncs
     * the caller's client.
     */
    private static int create(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());

        if (data.getParty(player.m_20148_()) != null) {
            source.m_81352_(Component.m_237113_("You are already in a party."));
            return 0;
        }

        data.createParty(player);
        syncParty(source.m_81377_(), player.m_20148_());

        source.m_288197_(
                () -> Component.m_237113_("Party created. You can invite up to two players."),
                false
        );

        return 1;
    }

    /**
     * Sends an invite from the caller to the target. A caller with no party gets one created
     * first, so /party invite works without /party create; that new party stays and is synced even
     * if a later check fails.
     */
    private static int invite(CommandSourceStack source, ServerPlayer target) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();

        if (player.m_20148_().equals(target.m_20148_())) {
            source.m_81352_(Component.m_237113_("You cannot invite yourself."));
            return 0;
        }

        PartySavedData data = PartySavedData.get(source.m_81377_());
        PartySavedData.Party party = data.getParty(player.m_20148_());

        if (party == null) {
            party = data.createParty(player);
            syncParty(source.m_81377_(), player.m_20148_());
        }

        // Only leaders may invite, a party already at 3 members is refused, and a target already
        // in any party cannot be invited.
        if (!party.isLeader(player.m_20148_())) {
            source.m_81352_(Component.m_237113_("Only the party leader can invite players."));
            return 0;
        }

        if (party.size() >= 3) {
            source.m_81352_(Component.m_237113_("Your party is full (3/3)."));
            return 0;
        }

        if (data.getParty(target.m_20148_()) != null) {
            source.m_81352_(Component.m_237113_(target.m_36316_().getName() + " is already in a party."));
            return 0;
        }

        // Only the invite is recorded here; membership changes when the target runs /party accept.
        // The map keeps one invite per invited player, so a later invite to the same player
        // replaces the earlier one.
        INVITES.put(target.m_20148_(), player.m_20148_());

        source.m_288197_(
                () -> Component.m_237113_("Party invitation sent to " + target.m_36316_().getName() + "."),
                false
        );

        target.m_213846_(
                Component.m_237113_(player.m_36316_().getName() + " invited you to a party. Use /party accept to join.")
        );

        return 1;
    }

    /**
     * Joins the caller to the party of whoever last invited them, after checking that the invite
     * still holds.
     */
    private static int accept(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());

        if (data.getParty(player.m_20148_()) != null) {
            source.m_81352_(Component.m_237113_("You are already in a party."));
            return 0;
        }

        // The invite is removed before the remaining checks, so a failed accept still uses it up
        // and the player needs a new invite.
        UUID inviterId = INVITES.remove(player.m_20148_());

        if (inviterId == null) {
            source.m_81352_(Component.m_237113_("You do not have a pending party invitation."));
            return 0;
        }

        PartySavedData.Party party = data.getParty(inviterId);

        // The inviter may have left or lost leadership since inviting, or the party may have
        // filled from other invites, so both conditions are checked again at accept time.
        if (party == null || !party.isLeader(inviterId)) {
            source.m_81352_(Component.m_237113_("That party invitation is no longer valid."));
            return 0;
        }

        if (party.size() >= 3) {
            source.m_81352_(Component.m_237113_("That party is already full (3/3)."));
            return 0;
        }

        if (!data.addMember(party, player)) {
            source.m_81352_(Component.m_237113_("You could not join that party."));
            return 0;
        }

        // Every member, including the new one, gets a fresh member list, and all online members
        // are told who joined.
        syncMembers(source.m_81377_(), party.getMemberIds());
        notifyParty(source.m_81377_(), party, player.m_36316_().getName() + " joined the party.");

        return 1;
    }

    private static int leave(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());
        PartySavedData.Party party = data.getParty(player.m_20148_());

        if (party == null) {
            source.m_81352_(Component.m_237113_("You are not in a party."));
            return 0;
        }

        // Leadership is read before removal, because afterwards the caller no longer has a party
        // to ask.
        boolean wasLeader = party.isLeader(player.m_20148_());
        // removeMember returns the UUIDs whose party view changed; each of them who is online is
        // resynced from the updated data.
        List<UUID> affected = data.removeMember(player.m_20148_());
        syncMembers(source.m_81377_(), affected);

        player.m_213846_(Component.m_237113_("You left the party."));

        // The remaining party is found through the first affected UUID that still has one; if none
        // does, nobody is left to notify. When the leaver was leader, the message names whoever
        // the saved data now reports as leader.
        PartySavedData.Party remaining = affected.stream()
                .map(data::getParty)
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);

        if (remaining != null) {
            String message = player.m_36316_().getName() + " left the party.";
            if (wasLeader) {
                message += " " + remaining.getName(remaining.getLeader()) + " is the new leader.";
            }
            notifyParty(source.m_81377_(), remaining, message);
        }

        return 1;
    }

    /**
     * Removes another member from the caller's party; only the leader may do this, and never on
     * themselves.
     */
    private static int kick(CommandSourceStack source, ServerPlayer target) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());
        PartySavedData.Party party = data.getParty(player.m_20148_());

        if (party == null || !party.isLeader(player.m_20148_())) {
            source.m_81352_(Component.m_237113_("Only the party leader can kick members."));
            return 0;
        }

        if (player.m_20148_().equals(target.m_20148_())) {
            source.m_81352_(Component.m_237113_("Use /party leave or /party disband instead."));
            return 0;
        }

        if (!party.contains(target.m_20148_())) {
            source.m_81352_(Component.m_237113_(target.m_36316_().getName() + " is not in your party."));
            return 0;
        }

        // The name is taken before removal for the message sent to the rest of the party.
        String targetName = target.m_36316_().getName();
        List<UUID> affected = data.removeMember(target.m_20148_());
        syncMembers(source.m_81377_(), affected);
        target.m_213846_(Component.m_237113_("You were removed from the party."));

        // The remaining party is looked up through the kicker, who is still a member after the
        // removal.
        PartySavedData.Party remaining = data.getParty(player.m_20148_());
        if (remaining != null) {
            notifyParty(source.m_81377_(), remaining, targetName + " was removed from the party.");
        }

        return 1;
    }

    /**
     * Prints members in the party's own order with the leader tagged, e.g. "Party 2/3: P1
     * (Leader), P2".
     */
    private static int list(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());
        PartySavedData.Party party = data.getParty(player.m_20148_());

        if (party == null) {
            source.m_81352_(Component.m_237113_("You are not in a party."));
            return 0;
        }

        List<String> names = new ArrayList<>();

        for (UUID memberId : party.getMemberIds()) {
            String name = party.getName(memberId);

            if (party.isLeader(memberId)) {
                name += " (Leader)";
            }

            names.add(name);
        }

        source.m_288197_(
                () -> Component.m_237113_("Party " + party.size() + "/3: " + String.join(", ", names)),
                false
        );

        return 1;
    }

    /**
     * Ends the leader's party. Instead of going through syncParty, each online former member is
     * sent an empty list directly and told the party was disbanded; offline members get nothing.
     */
    private static int disband(CommandSourceStack source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PartySavedData data = PartySavedData.get(source.m_81377_());
        PartySavedData.Party party = data.getParty(player.m_20148_());

        if (party == null || !party.isLeader(player.m_20148_())) {
            source.m_81352_(Component.m_237113_("Only the party leader can disband the party."));
            return 0;
        }

        List<UUID> affected = data.disband(player.m_20148_());

        for (UUID memberId : affected) {
            ServerPlayer member = source.m_81377_().m_6846_().m_11259_(memberId);
            if (member != null) {
                PacketDispatcher.sendToPlayer(new PartySyncMessage(List.of()), member);
                member.m_213846_(Component.m_237113_("The party was disbanded."));
            }
        }

        return 1;
    }

    /**
     * Sends playerId's client the current party state with no member forced offline.
     */
    public static void syncParty(MinecraftServer server, UUID playerId) {
        syncParty(server, playerId, null);
    }

    /**
     * Builds and sends the member list for playerId's party, but only if that player is online; a
     * player without a party receives an empty list. forcedOfflinePlayer is reported as offline
     * even if the server still lists them, and null forces nobody offline.
     */
    public static void syncParty(MinecraftServer server, UUID playerId, UUID forcedOfflinePlayer) {
        PartySavedData data = PartySavedData.get(server);
        PartySavedData.Party party = data.getParty(playerId);

        ServerPlayer recipient = server.m_6846_().m_11259_(playerId);
        if (recipient == null) {
            return;
        }

        if (party == null) {
            PacketDispatcher.sendToPlayer(new PartySyncMessage(List.of()), recipient);
            return;
        }

        List<PartySyncMessage.Member> members = new ArrayList<>();

        for (UUID memberId : party.getMemberIds()) {
            // A member counts as online only if it is not the forced one and is found among online
            // players.
            boolean online = !memberId.equals(forcedOfflinePlayer) && server.m_6846_().m_11259_(memberId) != null;

            members.add(new PartySyncMessage.Member(
                    memberId,
                    party.getName(memberId),
                    online,
                    party.isLeader(memberId)
            ));
        }

        PacketDispatcher.sendToPlayer(new PartySyncMessage(members), recipient);
    }

    /**
     * Resyncs each given UUID in turn; offline ones are skipped inside syncParty.
     */
    public static void syncMembers(MinecraftServer server, Collection<UUID> memberIds) {
        for (UUID memberId : memberIds) {
            syncParty(server, memberId);
        }
    }

    /**
     * Resyncs everyone except offlinePlayer, and each of them sees offlinePlayer marked offline in
     * their list.
     */
    public static void syncMembers(MinecraftServer server, Collection<UUID> memberIds, UUID offlinePlayer) {
        for (UUID memberId : memberIds) {
            if (!memberId.equals(offlinePlayer)) {
                syncParty(server, memberId, offlinePlayer);
            }
        }
    }

    /**
     * Drops the invite addressed to playerId and every invite playerId sent, so neither side is
     * left holding an invite involving that player.
     */
    public static void clearInvitesFor(UUID playerId) {
        INVITES.remove(playerId);
        INVITES.entrySet().removeIf(entry -> entry.getValue().equals(playerId));
    }

    /**
     * Sends the message to each online member of the party; offline members miss it.
     */
    private static void notifyParty(MinecraftServer server, PartySavedData.Party party, String message) {
        for (UUID memberId : party.getMemberIds()) {
            ServerPlayer member = server.m_6846_().m_11259_(memberId);
            if (member != null) {
                member.m_213846_(Component.m_237113_(message));
            }
        }
    }
}
