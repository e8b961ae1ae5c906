// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
