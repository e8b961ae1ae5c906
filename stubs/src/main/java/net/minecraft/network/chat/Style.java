// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Colour, bold, italic, underline and click event of a component; immutable as in the game. */
public class Style {
    public static final Style f_131099_ = new Style(null, false, false, false, null);

    final Integer color;
    final boolean bold;
    final boolean italic;
    final boolean underlined;
    final ClickEvent clickEvent;

    private Style(Integer color, boolean bold, boolean italic, boolean underlined, ClickEvent clickEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
    }

    /** withColor(ChatFormatting) */
    public Style m_131140_(ChatFormatting format) {
        // A non-colour format is applied here, where the game clears the colour instead.
        return format.m_126664_() ? new Style(format.m_126665_(), bold, italic, underlined, clickEvent) : m_131157_(format);
    }

    /** withBold */
    public Style m_131136_(Boolean value) { return new Style(color, value, italic, underlined, clickEvent); }

    /** withItalic */
    public Style m_131155_(Boolean value) { return new Style(color, bold, value, underlined, clickEvent); }

    /** withUnderlined */
    public Style m_131162_(Boolean value) { return new Style(color, bold, italic, value, clickEvent); }

    /** withClickEvent */
    public Style m_131142_(ClickEvent event) { return new Style(color, bold, italic, underlined, event); }

    /** applyFormat */
    public Style m_131157_(ChatFormatting format) {
        return switch (format) {
            case BOLD -> m_131136_(true);
            case ITALIC -> m_131155_(true);
            case UNDERLINE -> m_131162_(true);
            case RESET -> f_131099_;
            default -> format.m_126664_() ? new Style(format.m_126665_(), bold, italic, underlined, clickEvent) : this;
        };
    }
}
