package talvetec.bleachreborn.cilent;

import java.util.List;

import talvetec.bleachreborn.network.messages.PartySyncMessage;

/**
 * Client copy of the local player's party, as last sent by the server; empty when not in a party.
 */
public final class ClientPartyData {
    private static List<PartySyncMessage.Member> members = List.of();

    private ClientPartyData() {
    }

    /**
     * Never null, so callers can test isEmpty() for "no party".
     */
    public static List<PartySyncMessage.Member> getMembers() {
        return members;
    }

    /**
     * Replaces the whole list, then drops a party target who is no longer a member.
     */
    public static void setMembers(List<PartySyncMessage.Member> newMembers) {
        // Copied so later changes to the caller's list cannot alter the party; List.copyOf throws
        // on a null list or a null member.
        members = List.copyOf(newMembers);
        // Runs after the swap, so the check sees the new members.
        PartyTargetingClient.validateSelection();
    }
}
