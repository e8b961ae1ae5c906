// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Fired when the field of view modifier is worked out; listeners may set a new one. */
public class ComputeFovModifierEvent extends Event {
    private final Player player;
    private final float fovModifier;
    private float newFovModifier;

    public ComputeFovModifierEvent(Player player, float fovModifier) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.newFovModifier = fovModifier;
    }

    public Player getPlayer() { return player; }

    public float getFovModifier() { return fovModifier; }

    public float getNewFovModifier() { return newFovModifier; }

    public void setNewFovModifier(float newFovModifier) { this.newFovModifier = newFovModifier; }
}
