package talvetec.bleachreborn.extras;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Getsuga Tensho trail: a short flash that stays where it was made, swelling while it fades.
 */
public class EntityTenshoFX extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected EntityTenshoFX(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // The given motion is damped hard, so the flash barely moves.
        this.f_107215_ = xd * 0.1D;
        this.f_107216_ = yd * 0.1D;
        this.f_107217_ = zd * 0.1D;
        this.f_107226_ = 0.0F;
        // Motion halves each tick on top of the 0.1 scale, so the flash stops within a few ticks.
        this.f_172258_ = 0.5F;
        this.f_107219_ = false;
        // A base of 8 ticks plus a random part keeps the flash brief.
        this.f_107225_ = 8 + this.f_107223_.m_188503_(5);
        // The flash starts at twice the default size.
        this.f_107663_ *= 2.0F;
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
        // About 8% bigger each tick, and alpha falls to 0 over the lifetime.
        this.f_107663_ *= 1.08F;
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
            return new EntityTenshoFX(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
