// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Opens a menu and names its screen. */
public interface MenuProvider extends MenuConstructor {
    /** getDisplayName */
    Component m_5446_();
}
