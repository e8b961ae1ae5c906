// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

import java.util.function.Predicate;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(BlockState::m_280296_), OCEAN_FLOOR(BlockState::m_280296_),
        MOTION_BLOCKING(s -> s.m_280296_() || !s.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.m_280296_() || !s.m_60819_().m_76178_()) && !s.isLeaves());

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }

        /** isOpaque */
        public Predicate<BlockState> m_64299_() { return opaque; }
    }
}
