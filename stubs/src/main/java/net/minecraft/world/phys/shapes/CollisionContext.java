// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

/** Who a shape is asked for: nobody in particular, or an entity. */
public class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext(null);
    @Nullable
    private final Entity entity;

    protected CollisionContext(@Nullable Entity entity) { this.entity = entity; }

    /** empty */
    public static CollisionContext m_82749_() { return EMPTY; }

    /** of(entity) */
    public static CollisionContext m_82750_(Entity entity) { return new CollisionContext(entity); }
}
