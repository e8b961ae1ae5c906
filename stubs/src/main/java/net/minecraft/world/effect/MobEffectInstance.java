// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

/** One running effect on an entity: kind, ticks left, amplifier and display flags. */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    /** INFINITE_DURATION */
    public static final int f_267410_ = -1;
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon); }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }
    /** getDuration */
    public int m_19557_() { return duration; }
    /** getAmplifier */
    public int m_19564_() { return amplifier; }
    /** isInfiniteDuration */
    public boolean m_267577_() { return duration == f_267410_; }

    /** update: takes the stronger or longer of the two, as the game does when an effect is re-applied */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // Keeps no hidden effect: in Minecraft a weaker but longer new effect is held back to
        // resume later, and so is the old one when a stronger but shorter one replaces it. Here
        // both are dropped.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && (other.m_267577_() || (!m_267577_() && other.duration > duration))) { duration = other.duration; changed = true; }
        // Copied whenever it differs, where Minecraft changes ambient only when the new effect is
        // not ambient or something else changed.
        if (other.ambient != ambient) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }

    /** tick: runs the effect's action when due and counts down; false once it has run out */
    public boolean m_19552_(LivingEntity entity, Runnable onChange) {
        if (m_267577_() || duration > 0) {
            // Infinite effects pass 1 here, where Minecraft passes the entity's tick count, so an
            // effect due every n ticks with n above 1 never fires on them.
            if (effect.m_6584_(m_267577_() ? 1 : duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!m_267577_()) --duration;
        }
        return m_267577_() || duration > 0;
    }

    /** save */
    public CompoundTag m_19555_(CompoundTag tag) {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistry.<MobEffect>of(net.minecraft.core.registries.Registries.f_256929_).getKey(effect);
        tag.m_128359_("forge:id", id != null ? id.toString() : effect.m_19481_());
        tag.m_128344_("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    @Override
    public int compareTo(MobEffectInstance o) { return Integer.compare(duration, o.duration); }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance i && i.effect == effect && i.duration == duration && i.amplifier == amplifier && i.ambient == ambient;
    }

    @Override
    public int hashCode() { return (effect.hashCode() * 31 + duration) * 31 + amplifier; }

    @Override
    public String toString() { return effect.m_19481_() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
