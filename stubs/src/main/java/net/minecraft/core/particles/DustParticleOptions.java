// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    /** DUST's type */
    public static final ParticleType<DustParticleOptions> TYPE = new ParticleType<>(false) {};
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) { this.color = new Vector3f(color); this.scale = Math.max(0.01F, Math.min(4.0F, scale)); }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() { return TYPE; }
}
