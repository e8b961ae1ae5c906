package talvetec.bleachreborn.extras;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A cloud of poison gas: creeps along with a third of the given motion, spreads out and thins away.
 */
public class EntityPoisonGasFX extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected EntityPoisonGasFX(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // The motion is 0.3 of the given one, plus a 0.005 lift so the gas rises a little while
        // gravity is 0.
        this.f_107215_ = xd * 0.3D;
        this.f_107216_ = yd * 0.3D + 0.005D;
        this.f_107217_ = zd * 0.3D;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.96F;
        // Stopped by blocks, so the gas stays in rooms and hollows.
        this.f_107219_ = true;
        // A base of 60 ticks plus a random part, so puffs thin away at different times.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(21);
        this.f_107663_ *= 1.5F;
        // Sickly green with a little purple, varying per puff.
        float shade = this.f_107223_.m_188501_() * 0.2F;
        // The same random shade is added to red and blue while green stays 0.75.
        this.m_107253_(0.45F + shade, 0.75F, 0.25F + shade);
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
        // The puff grows 1% per tick; after 60 ticks it is about 1.82 times its start size
        // (1.01^60).
        this.f_107663_ *= 1.01F;
        // Alpha starts at 0.8, is 0.4 at half life and 0 at the end.
        this.m_107271_(0.8F * (1.0F - (float) this.f_107224_ / (float) this.f_107225_));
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
            return new EntityPoisonGasFX(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
