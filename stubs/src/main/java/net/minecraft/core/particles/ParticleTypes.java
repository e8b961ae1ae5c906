// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core.particles;

/**
 * Holds the particle types the mod uses as plain objects with their limiter flags; unlike
 * Minecraft, which registers each one in the particle type registry, this stub registers none of
 * them.
 */
public class ParticleTypes {
    /** ANGRY_VILLAGER */
    public static final SimpleParticleType f_123745_ = new SimpleParticleType(false);
    /** BUBBLE */
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(false);
    /** CLOUD */
    public static final SimpleParticleType f_123750_ = new SimpleParticleType(false);
    /** DAMAGE_INDICATOR */
    public static final SimpleParticleType f_123753_ = new SimpleParticleType(true);
    /** BUBBLE_POP */
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(false);
    /** CRIT */
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    /** ENCHANTED_HIT */
    public static final SimpleParticleType f_123798_ = new SimpleParticleType(false);
    /** END_ROD */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType(false);
    /** ENTITY_EFFECT */
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false);
    /** EXPLOSION_EMITTER */
    public static final SimpleParticleType f_123811_ = new SimpleParticleType(true);
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
    /** FALLING_DUST */
    public static final ParticleType<BlockParticleOption> f_123814_ = new ParticleType<>(false) {};
    /** ELECTRIC_SPARK */
    public static final SimpleParticleType f_175827_ = new SimpleParticleType(true);
    /** WAX_OFF */
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(true);
}
