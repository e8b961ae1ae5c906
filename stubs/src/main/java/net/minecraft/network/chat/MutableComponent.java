// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** A literal text or a translation key with arguments, a style, and appended siblings. */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** append(Component) */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    /** append(String) */
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    /** withStyle(UnaryOperator) */
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) { style = style.m_131157_(format); return this; }

    MutableComponent copyComponent() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder();
        if (text != null) b.append(text);
        else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            b.append(Language.m_128107_().translate(key, shown));
        }
        for (Component sibling : siblings) b.append(sibling.getString());
        return b.toString();
    }

    /**
     * Gives the plain text here, where the game's toString gives a debug form that names the
     * contents, siblings and style.
     */
    @Override
    public String toString() { return getString(); }
}
