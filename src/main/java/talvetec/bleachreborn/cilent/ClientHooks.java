package talvetec.bleachreborn.cilent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.world.entity.player.Player;

/**
 * The client's copies of the players' Bleach data, as the last ClientSyncMessage or
 * ToggleModelSyncMessage for each player left them. They are kept by UUID, so a copy outlives the
 * player entity being rebuilt on respawn or a change of level until the next sync replaces it.
 */
public class ClientHooks {
    /**
     * Nothing here ever removes an entry, so a player's last synced copy stays until another sync
     * for the same UUID replaces it.
     */
    private static final Map<UUID, ExtendedPlayer> PROPS = new HashMap<>();

    /**
     * A player nothing has been synced for yet answers with the data attached to the entity.
     */
    public static ExtendedPlayer getProp(Player player) {
        ExtendedPlayer props = PROPS.get(player.m_20148_());
        return props != null ? props : ExtendedPlayer.get(player);
    }

    /**
     * Keyed by the UUID of the props' own player.
     */
    public static void set(ExtendedPlayer props) {
        PROPS.put(props.getPlayer().m_20148_(), props);
    }
}
