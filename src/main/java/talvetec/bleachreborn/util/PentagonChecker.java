package talvetec.bleachreborn.util;

import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * Point-in-polygon test on the XZ plane, used for the Seele Sprenger pentagon.
 */
public final class PentagonChecker {

    private PentagonChecker() {
    }

    /**
     * Casts a ray from the point towards +x and counts the edges it crosses; an odd count means
     * the point is inside. Y is ignored, so the polygon acts as an endless vertical prism. Works
     * for any simple polygon, not only pentagons.
     */
    public static boolean isPointInside(List<Vec3> polygon, Vec3 point) {
        boolean inside = false;
        // j trails i and starts at the last vertex, so the edge from the last point back to the
        // first closes the polygon. An empty list never enters the loop and gives false.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            Vec3 a = polygon.get(i);
            Vec3 b = polygon.get(j);
            // Only edges that straddle the point's z can be crossed; the x where the edge meets
            // that z must lie to the right of the point.
            if ((a.f_82481_ > point.f_82481_) != (b.f_82481_ > point.f_82481_)
                    && point.f_82479_ < (b.f_82479_ - a.f_82479_) * (point.f_82481_ - a.f_82481_) / (b.f_82481_ - a.f_82481_) + a.f_82479_) {
                // The straddle test makes a.z and b.z differ, so the division above never divides
                // by zero.
                inside = !inside;
            }
        }
        return inside;
    }
}
