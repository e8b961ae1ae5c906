// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.api.client.forgeevent;

import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** Fired before Epic Fight draws a player; a listener may tell it not to. */
public class RenderEpicFightPlayerEvent extends Event {
    private final PlayerPatch<?> playerPatch;
    private boolean shouldRender = true;

    public RenderEpicFightPlayerEvent(PlayerPatch<?> playerPatch) { this.playerPatch = playerPatch; }

    public PlayerPatch<?> getPlayerPatch() { return playerPatch; }

    public void setShouldRender(boolean shouldRender) { this.shouldRender = shouldRender; }
}
