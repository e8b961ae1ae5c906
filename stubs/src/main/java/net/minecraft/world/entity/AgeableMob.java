// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

/** A mob that grows up: a negative age is a baby. */
public abstract class AgeableMob extends PathfinderMob {
    /** age */
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    /** getBreedOffspring */
    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    /** isBaby */
    @Override
    public boolean m_6162_() { return f_146733_ < 0; }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Unlike the game, dead and client-side mobs age too.
        if (f_146733_ < 0) f_146733_++; else if (f_146733_ > 0) f_146733_--;
    }
}
