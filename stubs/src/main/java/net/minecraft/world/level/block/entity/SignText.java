// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One side of a sign: four lines, a dye colour and whether it glows. Setters return a new text. */
public class SignText {
    /** DIRECT_CODEC: the lines as plain strings, with the colour name and the glow flag */
    @SuppressWarnings("unchecked")
    public static final Codec<SignText> f_276558_ = Codec.of(text -> {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> lines = new ArrayList<>();
        // Plain strings; vanilla saves JSON text, keeping styling.
        for (Component c : text.messages) lines.add(c.getString());
        data.put("messages", lines);
        data.put("color", text.color);
        data.put("has_glowing_text", text.glowing);
        return data;
    }, plain -> {
        Map<String, Object> data = (Map<String, Object>) plain;
        Component[] messages = new Component[4];
        List<Object> lines = (List<Object>) data.getOrDefault("messages", List.of());
        // Pads or cuts to four lines; vanilla rejects other counts.
        for (int i = 0; i < 4; i++) messages[i] = Component.m_237113_(i < lines.size() ? String.valueOf(lines.get(i)) : "");
        Object glow = data.getOrDefault("has_glowing_text", false);
        return new SignText(messages, String.valueOf(data.getOrDefault("color", "black")), glow instanceof Boolean b ? b : glow instanceof Number n && n.intValue() != 0);
    });

    private final Component[] messages;
    private final String color;
    private final boolean glowing;

    public SignText() { this(emptyLines(), "black", false); }

    private SignText(Component[] messages, String color, boolean glowing) {
        this.messages = messages;
        this.color = color;
        this.glowing = glowing;
    }

    private static Component[] emptyLines() { return new Component[]{Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("")}; }

    /** setMessage */
    public SignText m_276913_(int line, Component message) {
        Component[] copy = messages.clone();
        copy[line] = message;
        return new SignText(copy, color, glowing);
    }

    /** setHasGlowingText */
    public SignText m_277132_(boolean glowing) { return new SignText(messages, color, glowing); }
}
