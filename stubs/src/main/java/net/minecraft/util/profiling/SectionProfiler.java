// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the stack of open sections; popping with none open is reported and ignored, as the game does. */
public class SectionProfiler implements ProfilerFiller {
    private final Deque<String> path = new ArrayDeque<>();

    @Override
    public void m_6180_(String name) { path.push(name); }

    @Override
    public void m_7238_() {
        if (path.isEmpty()) {
            System.err.println("Tried to pop one too many times! Mismatched push() and pop()?");
            return;
        }
        path.pop();
    }
}
