// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

/** Keeps the main camera; shaders are only named, as nothing is drawn. */
public class GameRenderer {
    /**
     * Never null, unlike the game's before shaders load.
     */
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    /** getMainCamera */
    public Camera m_109153_() { return mainCamera; }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
