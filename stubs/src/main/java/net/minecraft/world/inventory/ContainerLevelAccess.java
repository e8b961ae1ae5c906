// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/** The level and position a menu belongs to, or none. */
public interface ContainerLevelAccess {
    /** create */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            // A null result gives an empty Optional here; Minecraft's Optional.of throws.
            @Override
            public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> f) { return Optional.ofNullable(f.apply(level, pos)); }
        };
    }

    /** evaluate */
    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> f);

    /** evaluate with a default */
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> f, T otherwise) { return m_6721_(f).orElse(otherwise); }

    /** execute */
    default void m_39292_(BiConsumer<Level, BlockPos> action) { m_6721_((level, pos) -> { action.accept(level, pos); return Optional.empty(); }); }
}
