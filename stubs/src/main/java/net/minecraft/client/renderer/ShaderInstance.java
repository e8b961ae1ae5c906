// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

/** A shader program; it has only its name here, since nothing is drawn. */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) { this.name = name; }
}
