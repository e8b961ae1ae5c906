// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block;

/**
 * Vanilla SoundType also carries volume, pitch and break, step, hit and fall sounds; this stub
 * keeps only a name.
 */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_154654_ = new SoundType("amethyst");
    public static final SoundType f_154677_ = new SoundType("deepslate");

    private final String name;

    private SoundType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    private net.minecraft.sounds.SoundEvent placeSound;

    /** getPlaceSound: block.<name>.place */
    public net.minecraft.sounds.SoundEvent m_56777_() {
        if (placeSound == null) placeSound = net.minecraft.sounds.SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("minecraft", "block." + name + ".place"));
        return placeSound;
    }
}
