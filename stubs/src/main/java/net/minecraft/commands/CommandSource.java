// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Something that can receive the replies of a command it ran. */
public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);

    /** acceptsSuccess */
    boolean m_6999_();

    /** acceptsFailure */
    boolean m_7028_();

    /** shouldInformAdmins */
    boolean m_6102_();

    /** alwaysAccepts */
    default boolean m_142559_() { return false; }
}
