// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

/** How a synced value is copied when it is handed to the other side. */
public interface EntityDataSerializer<T> {
    /** copy */
    T m_7020_(T value);

    /** createAccessor */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }

    static <T> EntityDataSerializer<T> simple(UnaryOperator<T> copy) { return copy::apply; }
}
