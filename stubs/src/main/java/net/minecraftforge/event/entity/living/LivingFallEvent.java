// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Fired when a living entity lands from a fall; distance and multiplier may be changed. */
@Cancelable
public class LivingFallEvent extends LivingEvent {
    /**
     * No setDamageMultiplier here, unlike Forge.
     */
    private float distance, damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { super(entity); this.distance = distance; this.damageMultiplier = damageMultiplier; }

    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
}
