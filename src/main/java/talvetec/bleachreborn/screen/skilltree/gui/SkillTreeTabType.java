/*
 * Each constant describes one side of the skill window: where its tab sprites start in the
 * advancement tabs texture, the tab's size and how many tabs that side holds. getX and getY turn a
 * tab index into an offset from the window's top-left corner. draw, drawIcon and isMouseOver all
 * add that same offset, so a tab's picture, icon and hit area stay aligned.
 */
package talvetec.bleachreborn.screen.skilltree.gui;

import java.util.Arrays;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Where tree tabs sit around the skill window: up to 8 above, 8 below, 5 left and 5 right. Tabs
 * beyond MAX_TABS go on the next page.
 */
public enum SkillTreeTabType {
    ABOVE(0, 0, 28, 32, 8),
    BELOW(84, 0, 28, 32, 8),
    LEFT(0, 64, 32, 28, 5),
    RIGHT(96, 64, 32, 28, 5);

    /**
     * Sum of every side's max: 8 + 8 + 5 + 5 = 26.
     */
    public static final int MAX_TABS = Arrays.stream(values()).mapToInt(type -> type.max).sum();
    private static final ResourceLocation TABS_LOCATION = new ResourceLocation("textures/gui/advancements/tabs.png");
    private final int textureX;
    private final int textureY;
    private final int width;
    private final int height;
    private final int max;

    SkillTreeTabType(int textureX, int textureY, int width, int height, int max) {
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }

    /**
     * The first and last tab of a side use their own end pieces; a selected tab uses the row
     * below in the texture.
     */
    public void draw(GuiGraphics gfx, int x, int y, boolean selected, int index) {
        int u = this.textureX;
        // The sprite column comes from the index: for ABOVE (width 28), index 0 takes u 0, indexes
        // 1 to 6 take u 28, and index 7, the last, takes u 56.
        if (index > 0) {
            u += this.width;
        }
        if (index == this.max - 1) {
            u += this.width;
        }
        int v = selected ? this.textureY + this.height : this.textureY;
        gfx.m_280218_(TABS_LOCATION, x + this.getX(index), y + this.getY(index), u, v, this.width, this.height);
    }

    public void drawIcon(GuiGraphics gfx, int x, int y, int index, ItemStack icon) {
        int i = x + this.getX(index);
        int j = y + this.getY(index);
        switch (this) {
            case ABOVE -> {
                i += 6;
                j += 9;
            }
            case BELOW -> {
                i += 6;
                j += 6;
            }
            case LEFT -> {
                i += 10;
                j += 5;
            }
            case RIGHT -> {
                i += 6;
                j += 5;
            }
        }
        gfx.m_280203_(icon, i, j);
    }

    public int getX(int index) {
        return switch (this) {
            // Top and bottom tabs step width plus 4 pixels apart, e.g. index 2 of ABOVE sits at x
            // 64; side tabs reach 4 pixels into the window.
            case ABOVE, BELOW -> (this.width + 4) * index;
            case LEFT -> -this.width + 4;
            case RIGHT -> GuiSkillTree.WINDOW_WIDTH - 4;
        };
    }

    public int getY(int index) {
        return switch (this) {
            // Top tabs start at y -28, so their lowest 4 pixels overlap the window; side tabs
            // stack with no gap, 28 pixels per index.
            case ABOVE -> -this.height + 4;
            case BELOW -> GuiSkillTree.WINDOW_HEIGHT - 4;
            case LEFT, RIGHT -> this.height * index;
        };
    }

    public boolean isMouseOver(int offsetX, int offsetY, int index, double mouseX, double mouseY) {
        int i = offsetX + this.getX(index);
        int j = offsetY + this.getY(index);
        // The strict comparisons leave a tab's outer edge pixels outside the hit area.
        return mouseX > i && mouseX < i + this.width && mouseY > j && mouseY < j + this.height;
    }
}
