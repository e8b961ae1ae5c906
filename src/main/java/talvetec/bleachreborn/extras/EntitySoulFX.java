package talvetec.bleachreborn.extras;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A pale soul wisp: drifts up slowly from where it was made and fades out over its life.
 */
public class EntitySoulFX extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected EntitySoulFX(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // The given motion plus a steady lift of 0.02 per tick, untouched by gravity.
        this.f_107215_ = xd;
        // Since gravity is 0, this lift is the only upward drive, and damping slows it like the
        // rest.
        this.f_107216_ = yd + 0.02D;
        this.f_107217_ = zd;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.98F;
        // Not stopped by blocks, so a wisp rises through ceilings.
        this.f_107219_ = false;
        // A base of 40 ticks plus a random part, so wisps fade at different times.
        this.f_107225_ = 40 + this.f_107223_.m_188503_(21);
        // Near-white with a faint blue tint.
        this.m_107253_(0.85F, 0.95F, 1.0F);
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
        // Alpha falls from 1 to 0 over the lifetime.
        this.m_107271_(1.0F - (float) this.f_107224_ / (float) this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Full block and sky light, so it glows in the dark.
        return 15728880;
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
            return new EntitySoulFX(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
