// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;
import java.util.function.Predicate;

/** A one-line text field: typed characters go in up to its length limit, Backspace takes the last out. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { this(font, x, y, width, height, null, message); }

    public EditBox(Font font, int x, int y, int width, int height, EditBox previous, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        if (previous != null) m_94144_(previous.m_94155_());
    }

    /** setMaxLength */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) { value = value.substring(0, length); changed(); }
    }

    /** setValue */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    /** getValue */
    public String m_94155_() { return value; }

    /** insertText */
    public void m_94164_(String text) {
        // Text always goes on the end here, unlike Minecraft's EditBox, which inserts at its
        // cursor and replaces any selection.
        String next = value + text;
        if (next.length() > maxLength) next = next.substring(0, maxLength);
        if (!filter.test(next)) return;
        value = next;
        changed();
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** setHint */
    public void m_257771_(Component hint) { this.hint = hint; }

    /** setEditable */
    public void m_94186_(boolean editable) { this.editable = editable; }

    private void changed() { if (responder != null) responder.accept(value); }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typing works without focus in this stub, whereas Minecraft's box takes characters only
        // while it is focused.
        if (!m_142518_() || !editable || codePoint < 32 || codePoint == 127) return false;
        m_94164_(String.valueOf(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_142518_() || !editable) return false;
        // Backspace is the only key this stub handles. Minecraft's box also handles Delete, the
        // arrow keys, Home, End, and copy and paste.
        if (keyCode == 259 && !value.isEmpty()) {
            String next = value.substring(0, value.length() - 1);
            if (filter.test(next)) { value = next; changed(); }
            return true;
        }
        return false;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) { m_93692_(true); }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!value.isEmpty()) graphics.m_280488_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0);
        else if (hint != null) graphics.m_280614_(font, hint, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0x707070, false);
    }
}
