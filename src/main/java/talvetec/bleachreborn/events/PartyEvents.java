/*
 * Server-side party hooks: they cancel damage between members of the same party, refresh the
 * stored name and send party sync on login, and sync the other members and clear pending invites
 * on logout. Each handler fetches PartySavedData from the player's f_8924_ and looks the party up
 * by player id; a null party means the player belongs to none.
 */
package talvetec.bleachreborn.events;

import java.util.ArrayList;
import java.util.UUID;

import talvetec.bleachreborn.bleach.party.PartySavedData;
import talvetec.bleachreborn.commands.PartyCommands;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public final class PartyEvents {
    private PartyEvents() {}

    /**
     * Highest priority sets the cancel before normal-priority listeners run, so listeners that do
     * not accept cancelled events never see the hit.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void preventPartyFriendlyFire(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer target)) {
            return;
        }

        // When the m_7639_ entity is not a player but the m_7640_ entity is a projectile, the
        // projectile's m_19749_ result is used as the attacker, so hits through a projectile are
        // checked too.
        Entity attackerEntity = event.getSource().m_7639_();
        if (!(attackerEntity instanceof ServerPlayer)
                && event.getSource().m_7640_() instanceof Projectile projectile) {
            attackerEntity = projectile.m_19749_();
        }

        // Non-player attackers and self-inflicted hits always pass; the two players are compared
        // by their m_20148_ ids.
        if (!(attackerEntity instanceof ServerPlayer attacker) || attacker.m_20148_().equals(target.m_20148_())) {
            return;
        }

        // The party is found through the attacker, and the hit is cancelled only if the target is
        // in it; an attacker with no party gets null and does full damage.
        PartySavedData.Party party = PartySavedData.get(target.f_8924_).getParty(attacker.m_20148_());
        if (party != null && party.contains(target.m_20148_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        PartySavedData data = PartySavedData.get(player.f_8924_);
        // The name is refreshed before any sync is sent.
        data.updateName(player);
        PartySavedData.Party party = data.getParty(player.m_20148_());
        // A player without a party is synced by their own id alone; a party member causes the
        // whole member list to be synced.
        if (party == null) {
            PartyCommands.syncParty(player.f_8924_, player.m_20148_());
        } else {
            PartyCommands.syncMembers(player.f_8924_, party.getMemberIds());
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        UUID playerId = player.m_20148_();
        PartySavedData.Party party = PartySavedData.get(player.f_8924_).getParty(playerId);
        if (party != null) {
            // A copy of the member ids is passed together with the leaving player's id, so the
            // sync works on a fixed snapshot of the list.
            PartyCommands.syncMembers(player.f_8924_, new ArrayList<>(party.getMemberIds()), playerId);
        }
        // Invites are cleared on every logout, whether or not the player was in a party.
        PartyCommands.clearInvitesFor(playerId);
    }
}
