// Stand-in for Brigadier, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
