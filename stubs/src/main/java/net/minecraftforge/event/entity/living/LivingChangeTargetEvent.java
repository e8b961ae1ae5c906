// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

import javax.annotation.Nullable;

/** Fired when a mob changes its target; the new target may be replaced, or the change cancelled. */
@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    @Nullable private final LivingEntity originalTarget;
    /**
     * No setNewTarget here, unlike Forge.
     */
    @Nullable private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity target) { super(entity); originalTarget = target; newTarget = target; }

    @Nullable public LivingEntity getNewTarget() { return newTarget; }
}
