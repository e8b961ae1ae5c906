// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

import java.util.Optional;

/** The level and generator positions are placed in. */
public class PlacementContext extends WorldGenerationContext {
    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final Optional<PlacedFeature> topFeature;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> topFeature) {
        // Level bounds only; the game also clamps to the generator's.
        super(level.m_141937_(), level.m_151558_() - level.m_141937_());
        this.level = level;
        this.generator = generator;
        this.topFeature = topFeature;
    }

    /** getLevel */
    public WorldGenLevel m_191831_() { return level; }
}
