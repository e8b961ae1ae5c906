// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.stats;

/** One counted statistic: a stat type and the value it counts (an item, a block, a name). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) { this.type = type; this.value = value; }

    @Override
    public String toString() { return type.name() + ":" + value; }
}
