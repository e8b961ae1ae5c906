// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Drawing does nothing here, except that text is recorded through the font (and the items drawn are kept). */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    /**
     * Scissor areas are only stacked, never applied, so text outside them is still recorded;
     * Minecraft clips drawing to the top area.
     */
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<ItemStack> items = new ArrayList<>();

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** bufferSource */
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    /** drawString(font, text, x, y, color, shadow) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        return font.m_272078_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880, false);
    }

    /** drawString(font, text, x, y, color) */
    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    /** drawString(font, component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text == null ? null : text.getString(), x, y, color, shadow); }

    /** drawString(font, sequence, x, y, color) */
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) { return m_280056_(font, text == null ? null : text.getText(), x, y, color, true); }

    /** drawCenteredString(font, text, x, y, color) */
    public void m_280137_(Font font, String text, int x, int y, int color) { if (text != null) m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true); }

    /** drawCenteredString(font, component, x, y, color) */
    public void m_280653_(Font font, Component text, int x, int y, int color) { if (text != null) m_280137_(font, text.getString(), x, y, color); }

    /** renderTooltip(font, component, x, y) */
    public void m_280557_(Font font, Component text, int x, int y) { m_280614_(font, text, x + 12, y - 12, 0xFFFFFF, true); }

    /** renderComponentTooltip(font, lines, x, y) */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) m_280614_(font, lines.get(i), x + 12, y - 12 + i * 10, 0xFFFFFF, true);
    }

    /** fill: nothing is drawn */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { }

    /** fillGradient: nothing is drawn */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { }

    /** blit(texture, x, y, u, v, width, height): nothing is drawn */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }

    /** renderItem(stack, x, y): the stack is kept so a test can see what a screen shows */
    public void m_280480_(ItemStack stack, int x, int y) { if (stack != null && !stack.m_41619_()) items.add(stack); }

    /** renderFakeItem(stack, x, y) */
    public void m_280203_(ItemStack stack, int x, int y) { m_280480_(stack, x, y); }

    /** renderItemDecorations */
    public void m_280370_(Font font, ItemStack stack, int x, int y) { }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissors.push(new int[] {x1, y1, x2, y2}); }

    /** disableScissor */
    public void m_280618_() { if (!scissors.isEmpty()) scissors.pop(); }
}
