/*
 * Keeps player parties in world save data, each with an id, a leader and up to three members kept
 * in join order, plus a second map from each player to their party id for lookups by player. The
 * data is fetched once from the overworld's storage and rebuilt by the tag constructor from the
 * same layout that save writes. Every change made through the public methods marks the data
 * changed so the next world save writes it back. The two maps are changed together, so a player
 * has a membership entry exactly when listed in that party's members.
 */
package talvetec.bleachreborn.bleach.party;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class PartySavedData extends SavedData {
    public static final int MAX_PARTY_SIZE = 3;
    private static final String FILE_NAME = "bleachreborn_parties";

    /**
     * Party by party id; insertion order keeps save output in creation order.
     */
    private final Map<UUID, Party> parties = new LinkedHashMap<>();
    /**
     * Player id to party id; this enforces one party per player and answers lookups by player.
     */
    private final Map<UUID, UUID> membership = new LinkedHashMap<>();

    public static PartySavedData get(MinecraftServer server) {
        // Loads the file from, or creates it in, the overworld's data storage, so the whole server
        // shares one party set.
        return server.m_129783_().m_8895_().m_164861_(PartySavedData::new, PartySavedData::new, FILE_NAME);
    }

    public PartySavedData() {
    }

    public PartySavedData(CompoundTag tag) {
        // 10 is the compound tag type id
        ListTag partyTags = tag.m_128437_("Parties", 10);
        for (int partyIndex = 0; partyIndex < partyTags.size(); partyIndex++) {
            CompoundTag partyTag = partyTags.m_128728_(partyIndex);
            if (!partyTag.m_128403_("Id") || !partyTag.m_128403_("Leader")) {
                continue;
            }

            Party party = new Party(partyTag.m_128342_("Id"), partyTag.m_128342_("Leader"));
            ListTag memberTags = partyTag.m_128437_("Members", 10);
            // Members beyond three are dropped on load, and a player already claimed by an earlier
            // party stays only there, so the one-party-per-player rule survives a damaged save.
            for (int memberIndex = 0; memberIndex < memberTags.size() && party.members.size() < MAX_PARTY_SIZE; memberIndex++) {
                CompoundTag memberTag = memberTags.m_128728_(memberIndex);
                if (!memberTag.m_128403_("Uuid")) {
                    continue;
                }
                UUID memberId = memberTag.m_128342_("Uuid");
                if (!this.membership.containsKey(memberId)) {
                    String name = memberTag.m_128461_("Name");
                    // A blank stored name falls back to the UUID string, so loaded members always
                    // have a non-empty name.
                    party.members.put(memberId, name.isBlank() ? memberId.toString() : name);
                    this.membership.put(memberId, party.id);
                }
            }

            // Parties with no valid members are dropped; if the saved leader was not kept, e.g.
            // missing leader X with members [A, B], A becomes leader.
            if (!party.members.isEmpty()) {
                if (!party.members.containsKey(party.leader)) {
                    party.leader = party.members.keySet().iterator().next();
                }
                this.parties.put(party.id, party);
            }
        }
    }

    public Party getParty(UUID playerId) {
        UUID partyId = this.membership.get(playerId);
        return partyId == null ? null : this.parties.get(partyId);
    }

    public Party createParty(ServerPlayer leader) {
        // Returns the player's current party instead of making a second one, even when that player
        // is not its leader.
        Party existing = this.getParty(leader.m_20148_());
        if (existing != null) {
            return existing;
        }

        Party party = new Party(UUID.randomUUID(), leader.m_20148_());
        party.members.put(leader.m_20148_(), leader.m_36316_().getName());
        this.parties.put(party.id, party);
        this.membership.put(leader.m_20148_(), party.id);
        // Marks the data changed so the next world save writes it.
        this.m_77762_();
        return party;
    }

    public boolean addMember(Party party, ServerPlayer player) {
        // Refuses a null party, a party already at three members, or a player already in any
        // party, including this one.
        if (party == null || party.members.size() >= MAX_PARTY_SIZE || this.membership.containsKey(player.m_20148_())) {
            return false;
        }

        party.members.put(player.m_20148_(), player.m_36316_().getName());
        this.membership.put(player.m_20148_(), party.id);
        this.m_77762_();
        return true;
    }

    public List<UUID> removeMember(UUID playerId) {
        Party party = this.getParty(playerId);
        if (party == null) {
            return List.of();
        }

        // Snapshot taken before removal, so the returned list includes the leaving player as well
        // as every remaining member.
        List<UUID> affected = new ArrayList<>(party.members.keySet());
        party.members.remove(playerId);
        this.membership.remove(playerId);
        // An emptied party is deleted; otherwise a departing leader hands over to the
        // earliest-joined remaining member: leader A leaving [A, B, C] makes B leader.
        if (party.members.isEmpty()) {
            this.parties.remove(party.id);
        } else if (party.leader.equals(playerId)) {
            party.leader = party.members.keySet().iterator().next();
        }
        this.m_77762_();
        return affected;
    }

    public List<UUID> disband(UUID leaderId) {
        Party party = this.getParty(leaderId);
        // Only the leader can disband; anyone else, or a player with no party, gets an empty list
        // and nothing changes.
        if (party == null || !party.leader.equals(leaderId)) {
            return List.of();
        }

        List<UUID> affected = new ArrayList<>(party.members.keySet());
        this.parties.remove(party.id);
        affected.forEach(this.membership::remove);
        this.m_77762_();
        return affected;
    }

    public void updateName(ServerPlayer player) {
        Party party = this.getParty(player.m_20148_());
        if (party == null) {
            return;
        }

        String currentName = player.m_36316_().getName();
        // Writes the profile name only when it differs, so an unchanged name does not mark the
        // data dirty.
        if (!currentName.equals(party.members.get(player.m_20148_()))) {
            party.members.put(player.m_20148_(), currentName);
            this.m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag partyTags = new ListTag();
        for (Party party : this.parties.values()) {
            CompoundTag partyTag = new CompoundTag();
            partyTag.m_128362_("Id", party.id);
            partyTag.m_128362_("Leader", party.leader);

            ListTag memberTags = new ListTag();
            for (Map.Entry<UUID, String> member : party.members.entrySet()) {
                CompoundTag memberTag = new CompoundTag();
                memberTag.m_128362_("Uuid", member.getKey());
                memberTag.m_128359_("Name", member.getValue());
                memberTags.add(memberTag);
            }
            partyTag.m_128365_("Members", memberTags);
            partyTags.add(partyTag);
        }
        tag.m_128365_("Parties", partyTags);
        return tag;
    }

    /**
     * Maps member UUID to last known name; the fields are private, so only PartySavedData changes
     * them, while other code gets read-only views.
     */
    public static final class Party {
        private final UUID id;
        private UUID leader;
        private final LinkedHashMap<UUID, String> members = new LinkedHashMap<>();

        private Party(UUID id, UUID leader) {
            this.id = id;
            this.leader = leader;
        }

        public UUID getId() {
            return this.id;
        }

        public UUID getLeader() {
            return this.leader;
        }

        public boolean isLeader(UUID playerId) {
            return this.leader.equals(playerId);
        }

        public int size() {
            return this.members.size();
        }

        public boolean contains(UUID playerId) {
            return this.members.containsKey(playerId);
        }

        public String getName(UUID playerId) {
            return this.members.get(playerId);
        }

        /**
         * Read-only live view of member ids in join order; it reflects later changes to the party.
         */
        public Collection<UUID> getMemberIds() {
            return Collections.unmodifiableCollection(this.members.keySet());
        }
    }
}
