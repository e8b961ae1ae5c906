// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

/** A model location with its variant, such as "inventory". */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.m_135827_(), location.m_135815_());
        this.variant = variant;
    }

    /** getVariant */
    public String m_119448_() { return variant; }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
