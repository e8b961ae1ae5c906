// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.flag;

import net.minecraft.resources.ResourceLocation;

/** The vanilla feature flags of 1.20.1. */
public class FeatureFlags {
    /** REGISTRY */
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry();
    public static final FeatureFlag VANILLA = f_244280_.register(new FeatureFlag(new ResourceLocation("minecraft", "vanilla")));
}
