// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.featuresize;

public class TwoLayersFeatureSize extends FeatureSize {
    private final int limit, lowerSize, upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this.limit = limit; this.lowerSize = lowerSize; this.upperSize = upperSize;
    }
}
