// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util.profiling;

/** Marks named sections of work. */
public interface ProfilerFiller {
    /** push */
    void m_6180_(String name);

    /** pop */
    void m_7238_();

    /** popPush */
    default void m_6182_(String name) {
        m_7238_();
        m_6180_(name);
    }
}
