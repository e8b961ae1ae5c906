// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.flag;

import java.util.LinkedHashSet;
import java.util.Set;

/** The feature flags the game knows. */
public class FeatureFlagRegistry {
    private final Set<FeatureFlag> all = new LinkedHashSet<>();

    FeatureFlag register(FeatureFlag flag) {
        all.add(flag);
        return flag;
    }

    /** allFlags */
    public FeatureFlagSet m_247355_() { return new FeatureFlagSet(Set.copyOf(all)); }
}
