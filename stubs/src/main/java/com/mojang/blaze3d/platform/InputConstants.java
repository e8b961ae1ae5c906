// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Key codes, and which keys are held down now (the host presses and releases them). */
public class InputConstants {
    private static final Set<Integer> DOWN = new HashSet<>();

    public static final int KEY_0 = 48, KEY_1 = 49, KEY_2 = 50, KEY_3 = 51, KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, KEY_7 = 55, KEY_8 = 56, KEY_9 = 57;
    public static final int KEY_A = 65, KEY_B = 66, KEY_C = 67, KEY_D = 68, KEY_E = 69, KEY_F = 70, KEY_G = 71, KEY_H = 72, KEY_I = 73,
            KEY_J = 74, KEY_K = 75, KEY_L = 76, KEY_M = 77, KEY_N = 78, KEY_O = 79, KEY_P = 80, KEY_Q = 81, KEY_R = 82, KEY_S = 83,
            KEY_T = 84, KEY_U = 85, KEY_V = 86, KEY_W = 87, KEY_X = 88, KEY_Y = 89, KEY_Z = 90;
    public static final int KEY_COMMA = 44, KEY_MINUS = 45, KEY_PERIOD = 46, KEY_SLASH = 47, KEY_GRAVE = 96, KEY_SPACE = 32,
            KEY_LBRACKET = 91, KEY_RBRACKET = 93, KEY_SEMICOLON = 59, KEY_APOSTROPHE = 39, KEY_BACKSLASH = 92, KEY_EQUALS = 61;
    public static final int UNKNOWN_KEY = -1;

    public static final int KEY_ESCAPE = 256, KEY_RETURN = 257, KEY_TAB = 258, KEY_BACKSPACE = 259, KEY_LSHIFT = 340, KEY_LCONTROL = 341, KEY_LALT = 342;

    /** isKeyDown(window, key) */
    public static boolean m_84830_(long window, int key) { synchronized (DOWN) { return DOWN.contains(key); } }

    /** holds a key down or lets it go, as the keyboard would */
    public static void setKeyDown(int key, boolean down) { synchronized (DOWN) { if (down) DOWN.add(key); else DOWN.remove(key); } }

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
