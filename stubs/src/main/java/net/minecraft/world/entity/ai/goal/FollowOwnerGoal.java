// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

import javax.annotation.Nullable;
import java.util.EnumSet;

/** A tamed animal walks after its owner, and teleports to it when too far. */
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    @Nullable private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance, stopDistance;
    private final boolean canFly;

    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable; this.speedModifier = speed; this.startDistance = startDistance; this.stopDistance = stopDistance; this.canFly = canFly;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity o = tamable.m_269323_();
        if (o == null || o.m_5833_() || tamable.m_21827_() || tamable.m_20280_(o) < startDistance * startDistance) return false;
        owner = o;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return owner != null && !tamable.m_21573_().m_26571_() && !tamable.m_21827_() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override public void m_8041_() { owner = null; tamable.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        if (owner == null) return;
        tamable.m_21563_().m_24960_(owner, 10.0F, tamable.m_8132_());
        // The mob teleports straight onto the owner's exact position; the real goal tries random
        // safe spots near the owner and stays put if none fits.
        if (tamable.m_20280_(owner) >= 144.0) tamable.m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), tamable.m_146908_(), tamable.m_146909_());
        else tamable.m_21573_().m_5624_(owner, speedModifier);
    }
}
