// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT;
}
