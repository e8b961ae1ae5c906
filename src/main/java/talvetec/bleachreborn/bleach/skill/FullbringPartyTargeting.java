/*
 * Tracks which party member a player's Fullbring support skills aim at, stored as a UUID in the
 * player's persistent data through set and clear. selectedOrSelf checks that stored choice against
 * live server state each time, so a stale or invalid choice falls back to the caster. nearbyParty
 * gathers the party members on the caster's level within a given radius.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import talvetec.bleachreborn.bleach.party.PartySavedData;

import net.minecraft.server.level.ServerPlayer;

public final class FullbringPartyTargeting {
    private static final String TARGET_KEY = "BleachFullbringPartyTarget";
    private static final double MAX_SUPPORT_DISTANCE = 64.0;

    private FullbringPartyTargeting() {
    }

    public static void set(ServerPlayer player, UUID targetId) {
        player.getPersistentData().m_128362_(TARGET_KEY, targetId);
    }

    public static void clear(ServerPlayer player) {
        player.getPersistentData().m_128473_(TARGET_KEY);
    }

    /**
     * Falls back to the caster when the target cannot be found, the caster has no party, the
     * target is not in it, the two are on different levels, or the distance value exceeds 64
     * squared (4096).
     */
    public static ServerPlayer selectedOrSelf(ServerPlayer player) {
        if (!player.getPersistentData().m_128403_(TARGET_KEY)) {
            return player;
        }
        UUID targetId = player.getPersistentData().m_128342_(TARGET_KEY);
        ServerPlayer target = player.f_8924_.m_6846_().m_11259_(targetId);
        PartySavedData.Party party = PartySavedData.get(player.f_8924_).getParty(player.m_20148_());
        if (target == null || party == null || !party.contains(targetId)
                || target.m_9236_() != player.m_9236_() || target.m_20280_(player) > MAX_SUPPORT_DISTANCE * MAX_SUPPORT_DISTANCE) {
            return player;
        }
        return target;
    }

    public static List<ServerPlayer> nearbyParty(ServerPlayer player, double radius) {
        PartySavedData.Party party = PartySavedData.get(player.f_8924_).getParty(player.m_20148_());
        if (party == null) {
            // Without a party the caster alone is returned; with one, the caster is included only
            // as one of the members that pass the checks.
            return List.of(player);
        }
        double radiusSquared = radius * radius;
        List<ServerPlayer> result = new ArrayList<>();
        for (UUID memberId : party.getMemberIds()) {
            ServerPlayer member = player.f_8924_.m_6846_().m_11259_(memberId);
            if (member != null && member.m_9236_() == player.m_9236_() && member.m_20280_(player) <= radiusSquared) {
                result.add(member);
            }
        }
        return result;
    }
}
