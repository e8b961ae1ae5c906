// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Key codes, and which keys are held down now (the host presses and releases them). */
public class InputConstants {
    /**
     * One set serves all windows: isKeyDown ignores its window, unlike GLFW.
     */
    private static final Set<Integer> DOWN = new HashSet<>();

    public static final int KEY_0 = 48, KEY_1 = 49, KEY_2 = 50, KEY_3 = 51, KEY_4 = 52, KEY_5 = 53;
    public static final int KEY_A = 65, KEY_B = 66, KEY_D = 68, KEY_E = 69, KEY_F = 70, KEY_K = 75, KEY_L = 76, KEY_M = 77, KEY_P = 80, KEY_R = 82, KEY_S = 83, KEY_W = 87, KEY_X = 88, KEY_Z = 90;
    public static final int KEY_COMMA = 44, KEY_PERIOD = 46, KEY_SLASH = 47, KEY_GRAVE = 96, KEY_SPACE = 32;
    public static final int UNKNOWN_KEY = -1;

    public static final int KEY_LSHIFT = 340;

    /** isKeyDown(window, key) */
    public static boolean m_84830_(long window, int key) { synchronized (DOWN) { return DOWN.contains(key); } }

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
