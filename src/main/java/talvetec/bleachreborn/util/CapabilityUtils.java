/*
 * Chooses where a player's ExtendedPlayer data comes from: ClientHooks.getProp when m_5776_ on the
 * player's m_9236_ level is true, otherwise ExtendedPlayer.get.
 */
package talvetec.bleachreborn.util;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.world.entity.player.Player;

public class CapabilityUtils {
    public static ExtendedPlayer getProps(Player player) {
        ExtendedPlayer playerProps;

        if (player.m_9236_().m_5776_())
            playerProps = ClientHooks.getProp(player);
        else
            playerProps = ExtendedPlayer.get(player);

        return playerProps;
    }
}
