package talvetec.bleachreborn.renderer;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

/**
 * Sky effects of Hueco Mundo. The dimension is held at midnight, so the normal sky shows its
 * stars and moon; there are no clouds, and the fog is a dim grey whatever the light.
 */
public class SkyRendererHollowSphere extends DimensionSpecialEffects {

    public SkyRendererHollowSphere() {
        // Cloud height NaN draws no clouds.
        super(Float.NaN, true, DimensionSpecialEffects.SkyType.NORMAL, false, false);
    }

    /**
     * Keeps the fog at three tenths of its colour, so the horizon stays dark over the white sand.
     */
    @Override
    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        // Brightness is ignored. Example: fog (1, 1, 1) becomes (0.3, 0.3, 0.3).
        return fogColor.m_82490_(0.3);
    }

    @Override
    public boolean m_5781_(int x, int y) {
        return false;
    }
}
