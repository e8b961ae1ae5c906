// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

import java.util.ArrayList;
import java.util.List;

/** Measures text as six units a character and records what is drawn, so a screen can be read. */
public class Font {
    public final int f_92710_ = 9;
    private final List<String> drawn = new ArrayList<>();

    /** width(String) */
    public int m_92895_(String text) { return text == null ? 0 : text.length() * 6; }

    /** width(Component) */
    public int m_92852_(net.minecraft.network.chat.FormattedText text) { return m_92895_(text.getString()); }

    /** plainSubstrByWidth: the longest start of the text that fits the width */
    public String m_92834_(String text, int width) {
        // Six units a character, unlike Minecraft, which adds up each glyph's own width.
        int chars = Math.max(0, width / 6);
        return text.length() <= chars ? text : text.substring(0, chars);
    }

    /** drawInBatch(String, ...) */
    public int m_272078_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int background, int light, boolean bidi) {
        drawn.add(text);
        return (int) x + m_92895_(text);
    }

    /** the text drawn with this font, in order */
    public List<String> getDrawn() { return drawn; }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
