// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.flag;

import java.util.Set;

/** A set of enabled feature flags. */
public record FeatureFlagSet(Set<FeatureFlag> flags) {
    public boolean contains(FeatureFlag flag) { return flags.contains(flag); }
}
