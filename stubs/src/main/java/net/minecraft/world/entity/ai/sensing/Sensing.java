// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import java.util.HashSet;
import java.util.Set;

/** Remembers for one tick which entities a mob can see. */
public class Sensing {
    private final Mob mob;
    private final Set<Entity> seen = new HashSet<>(), unseen = new HashSet<>();

    public Sensing(Mob mob) { this.mob = mob; }

    /** tick */
    public void m_26789_() { seen.clear(); unseen.clear(); }

    /** hasLineOfSight */
    public boolean m_148306_(Entity e) {
        if (seen.contains(e)) return true;
        if (unseen.contains(e)) return false;
        boolean can = mob.m_142582_(e);
        (can ? seen : unseen).add(e);
        return can;
    }
}
