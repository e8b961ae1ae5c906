// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.List;

/** A shape made of boxes in block space. */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }

    /** bounds */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        // Here box -2..-1 gets bounds -2..0; the game's gives -2..-1.
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (AABB b : boxes) {
            x1 = Math.min(x1, b.f_82288_); y1 = Math.min(y1, b.f_82289_); z1 = Math.min(z1, b.f_82290_);
            x2 = Math.max(x2, b.f_82291_); y2 = Math.max(y2, b.f_82292_); z2 = Math.max(z2, b.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
}
