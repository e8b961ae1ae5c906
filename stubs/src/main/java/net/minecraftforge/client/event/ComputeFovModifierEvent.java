// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Fired when the field of view modifier is worked out; listeners may set a new one. */
public class ComputeFovModifierEvent extends Event {
    /**
     * Starts at 0 with no getter; Forge starts it at the computed modifier.
     */
    private float newFovModifier;

    public void setNewFovModifier(float newFovModifier) { this.newFovModifier = newFovModifier; }
}
