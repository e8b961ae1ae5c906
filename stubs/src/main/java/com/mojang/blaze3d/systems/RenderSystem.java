// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;

import java.util.function.Supplier;

/** Render state: kept in fields so it can be read back; nothing is drawn. */
public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
    private static boolean blend;
    private static boolean depthTest = true;
    private static Supplier<ShaderInstance> shader;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    /**
     * Stores the supplier uncalled; the game calls it at once.
     */
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
}
