// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/**
 * An explosion: it hurts and pushes the entities around its centre, falling off with distance,
 * and (when it may) breaks the blocks within its radius that are weak enough for their distance.
 * There are no rays: every block and entity is taken as fully exposed.
 */
public class Explosion {
    /** what the explosion does to blocks */
    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }

    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, BlockInteraction blockInteraction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius; this.blockInteraction = blockInteraction;
    }

    private Vec3 center() { return new Vec3(x, y, z); }

    /** getIndirectSourceEntity: who set it off, through a projectile's owner */
    @Nullable
    public LivingEntity m_252906_() {
        if (source instanceof Projectile p && p.m_19749_() instanceof LivingEntity owner) return owner;
        return source instanceof LivingEntity living ? living : null;
    }

    /** explode: picks the blocks to break and hurts and pushes the entities in reach */
    public void m_46061_() {
        if (blockInteraction != BlockInteraction.KEEP && radius > 0) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.m_274561_(x, y, z);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                BlockPos p = c.m_7918_(dx, dy, dz);
                double dist = Math.sqrt(p.m_203193_(center()));
                if (dist > radius) continue;
                BlockState state = level.m_8055_(p);
                if (state.m_60795_() || state.m_60800_(level, p) < 0) continue;
                float power = radius * (1.0F - (float) (dist / radius)) * 1.3F;
                float resistance = (state.m_60734_().properties().explosionResistance + 0.3F) * 0.3F;
                if (power > resistance) toBlow.add(p);
            }
        }
        double reach = radius * 2.0;
        if (reach <= 0) return;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        DamageSource damage = level.m_269111_().explosion(source, m_252906_());
        // Entities that ignore explosions are hurt here too; the game skips them.
        for (Entity e : level.m_6249_(source, box, e -> true)) {
            double dist = Math.sqrt(e.m_20182_().m_82557_(center())) / reach;
            if (dist > 1.0) continue;
            Vec3 dir = new Vec3(e.m_20185_() - x, e.m_20188_() - y, e.m_20189_() - z);
            if (dir.m_82553_() == 0) continue;
            double impact = 1.0 - dist;
            e.m_6469_(damage, (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
            Vec3 push = dir.m_82541_().m_82490_(impact);
            // Blast Protection does not weaken the push here, as it does in the game.
            e.m_20256_(e.m_20184_().m_82549_(push));
        }
    }

    /** finalizeExplosion: breaks the chosen blocks, dropping what they drop */
    public void m_46075_(boolean spawnParticles) {
        // spawnParticles is ignored here.
        for (BlockPos p : toBlow) {
            if (!level.m_8055_(p).m_60795_()) level.m_46961_(p, blockInteraction == BlockInteraction.DESTROY);
        }
    }
}
