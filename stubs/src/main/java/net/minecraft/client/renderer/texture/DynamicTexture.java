// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image in memory; it owns the image and closes it with itself. */
public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }

    public DynamicTexture(int width, int height, boolean clear) { this(new NativeImage(width, height, clear)); }

    /** getPixels */
    public NativeImage m_117991_() { return pixels; }

    /** setPixels */
    public void m_117988_(NativeImage image) {
        if (pixels != null) pixels.close();
        pixels = image;
    }

    /** upload */
    public void m_117985_() { }

    @Override
    public void close() {
        if (pixels != null) {
            pixels.close();
            pixels = null;
        }
        super.close();
    }
}
