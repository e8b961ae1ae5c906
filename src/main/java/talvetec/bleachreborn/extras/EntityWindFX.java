/*
 * A client-side gust particle that keeps the motion it was given, with no gravity, and loses 2% of
 * its speed each tick. It lives 10 to 20 ticks and fades out in a straight line. Provider builds
 * one for each spawned particle, using the shared sprite set, and each tick picks the sprite for
 * the particle's current age.
 */
package talvetec.bleachreborn.extras;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A gust streak: rushes along the given motion without gravity and fades quickly.
 */
public class EntityWindFX extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected EntityWindFX(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.98F;
        // It passes through blocks instead of being stopped by them.
        this.f_107219_ = false;
        // nextInt(11) yields 0 to 10, so the lifetime is 10 to 20 ticks.
        this.f_107225_ = 10 + this.f_107223_.m_188503_(11);
        this.m_107253_(0.9F, 0.95F, 0.95F);
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
        // Alpha falls from 1 to 0 over the lifetime; for example, at age 5 of 10 it is 0.5.
        this.m_107271_(1.0F - (float) this.f_107224_ / (float) this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Registered for the particle type in CilentEvents with the sprites loaded for it.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new EntityWindFX(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
