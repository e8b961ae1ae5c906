// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.blaze3d.platform;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/** An image held as ABGR pixels (as the game keeps them); PNGs are read with ImageIO. */
public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean clear) { this(Format.RGBA, width, height, clear); }

    /**
     * Format and clear are ignored here; the game sizes memory by format, zeroes it only with
     * clear, and refuses RGBA pixel calls on other formats.
     */
    public NativeImage(Format format, int width, int height, boolean clear) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** read(InputStream): a PNG */
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Could not load image: not a PNG");
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                int a = argb >>> 24, r = argb >> 16 & 255, g = argb >> 8 & 255, b = argb & 255;
                result.m_84988_(x, y, a << 24 | b << 16 | g << 8 | r);
            }
        }
        return result;
    }

    /** getWidth */
    public int m_84982_() { return width; }

    /** getHeight */
    public int m_85084_() { return height; }

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
        return y * width + x;
    }

    /** getPixelRGBA: the pixel as ABGR */
    public int m_84985_(int x, int y) { return pixels[index(x, y)]; }

    /** setPixelRGBA: the pixel as ABGR */
    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    @Override
    public void close() { pixels = null; }

    public enum Format { RGBA, RGB, LUMINANCE_ALPHA, LUMINANCE }
}
