/*
 * One faction tree of the skill screen: its slot among the tab places, its icon and title, and a
 * widget for each skill that has display info. Adding a widget widens the tree's pixel bounds, and
 * those bounds set both the first centring and the limits of scrolling. Drawing clips to the
 * inside of the window, shifts by the whole-pixel scroll, and has the root widget draw the lines
 * and widgets. Tooltips test each widget against the same scroll.
 */
package talvetec.bleachreborn.screen.skilltree.gui;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.skilltree.DisplayInfo;
import talvetec.bleachreborn.bleach.skilltree.Skill;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * One tree of the skill screen: its tab around the window and the scrollable area of skill widgets
 * inside it. Index counts tabs across pages; page = index / MAX_TABS.
 */
public class SkillTreeTab {
    private final GuiSkillTree gui;
    private final SkillTreeTabType type;
    private final int index;
    private final int page;
    private final Skill skilltree;
    private final DisplayInfo display;
    private final ItemStack icon;
    private final Component title;
    private final SkillWidget root;
    /**
     * Insertion order is kept, so the tooltip search checks widgets in the order added and stops
     * at the first hit.
     */
    private final Map<Skill, SkillWidget> widgets = Maps.newLinkedHashMap();
    private double scrollX;
    private double scrollY;
    /**
     * The bounds start inverted so the first widget sets all four. The root is added in the
     * constructor, so real bounds exist before any draw.
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    private boolean centered;

    public SkillTreeTab(GuiSkillTree gui, SkillTreeTabType type, int index, int page, Skill skilltree, DisplayInfo display) {
        this.gui = gui;
        this.type = type;
        this.index = index;
        this.page = page;
        this.skilltree = skilltree;
        this.display = display;
        this.icon = display.getIcon();
        this.title = display.getTitle();
        this.root = new SkillWidget(this, skilltree, display);
        // The root goes in before any skill, so widgets added later can attach to it.
        this.addWidget(this.root, skilltree);
    }

    /**
     * Null for a root without display, or when every tab place is taken.
     */
    @Nullable
    public static SkillTreeTab create(GuiSkillTree gui, int index, Skill root) {
        if (root.getDisplay() == null) {
            return null;
        }
        // Tab types are filled in enum order. With types holding 4 and 6 places, place 3 falls in
        // the first type at 3, and place 6 falls in the second at 2. The index kept in the tab is
        // this place within its type.
        int place = index % SkillTreeTabType.MAX_TABS;
        for (SkillTreeTabType type : SkillTreeTabType.values()) {
            if (place < type.getMax()) {
                return new SkillTreeTab(gui, type, place, index / SkillTreeTabType.MAX_TABS, root, root.getDisplay());
            }
            place -= type.getMax();
        }
        // Reached when place is at least the sum of every type's getMax.
        return null;
    }

    public GuiSkillTree getGui() {
        return this.gui;
    }

    public Skill getSkilltree() {
        return this.skilltree;
    }

    public int getPage() {
        return this.page;
    }

    public SkillWidget getRoot() {
        return this.root;
    }

    public Map<Skill, SkillWidget> getWidgets() {
        return this.widgets;
    }

    @Nullable
    public SkillWidget getWidget(Skill skill) {
        return this.widgets.get(skill);
    }

    public double getScrollX() {
        return this.scrollX;
    }

    public double getScrollY() {
        return this.scrollY;
    }

    public Component getTitle() {
        return this.title;
    }

    public DisplayInfo getDisplay() {
        return this.display;
    }

    public boolean isMouseOver(int guiLeft, int guiTop, double mouseX, double mouseY) {
        return this.type.isMouseOver(guiLeft, guiTop, this.index, mouseX, mouseY);
    }

    public void drawTab(GuiGraphics gfx, int x, int y, boolean selected) {
        this.type.draw(gfx, x, y, selected, this.index);
    }

    public void drawIcon(GuiGraphics gfx, int x, int y) {
        this.type.drawIcon(gfx, x, y, this.index, this.icon);
    }

    /**
     * The first draw centres the tree in the window; the area behind the widgets is black.
     */
    public void drawContents(GuiGraphics gfx, int x, int y) {
        if (!this.centered) {
            this.recenter();
        }
        // The pose pushed below is popped before this clip ends, so nothing from the tree draws
        // outside the window.
        gfx.m_280588_(x, y, x + GuiSkillTree.WINDOW_INSIDE_WIDTH, y + GuiSkillTree.WINDOW_INSIDE_HEIGHT);
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_((float) x, (float) y, 0.0F);
        // The scroll is floored to whole pixels; for example, -12.7 becomes -13. drawTooltips
        // floors the same way, so hit tests match what is drawn.
        int i = Mth.m_14107_(this.scrollX);
        int j = Mth.m_14107_(this.scrollY);
        gfx.m_280509_(0, 0, GuiSkillTree.WINDOW_INSIDE_WIDTH, GuiSkillTree.WINDOW_INSIDE_HEIGHT, -16777216);
        // The lines are drawn before the widgets, so the widgets cover them.
        this.root.drawConnectivity(gfx, i, j);
        this.root.draw(gfx, i, j);
        gfx.m_280168_().m_85849_();
        gfx.m_280618_();
    }

    /**
     * Mouse positions are relative to the inside of the window; the hovered skill shows its name
     * and description.
     */
    public void drawTooltips(GuiGraphics gfx, int mouseX, int mouseY, int x, int y) {
        // The strict comparisons skip the window's edge pixels as well as points outside it.
        if (mouseX <= 0 || mouseX >= GuiSkillTree.WINDOW_INSIDE_WIDTH || mouseY <= 0 || mouseY >= GuiSkillTree.WINDOW_INSIDE_HEIGHT) {
            return;
        }
        int i = Mth.m_14107_(this.scrollX);
        int j = Mth.m_14107_(this.scrollY);
        for (SkillWidget widget : this.widgets.values()) {
            if (widget.isMouseOver(i, j, mouseX, mouseY)) {
                gfx.m_280666_(Minecraft.m_91087_().f_91062_, List.of(widget.getDisplay().getTitle(), widget.getDisplay().getDescription()), mouseX, mouseY);
                break;
            }
        }
    }

    /**
     * Dragging moves the tree only along an axis on which it is larger than the window, and never
     * past its edges.
     */
    public void scroll(double dragX, double dragY) {
        if (this.maxX - this.minX > GuiSkillTree.WINDOW_INSIDE_WIDTH) {
            // The tree's right edge can move no further left than the window's right edge, and its
            // left edge no further right than the window's left edge. For bounds 0 to 300 and a
            // window 234 wide, scrollX stays between -66 and 0.
            this.scrollX = Mth.m_14008_(this.scrollX + dragX, -(this.maxX - GuiSkillTree.WINDOW_INSIDE_WIDTH), -this.minX);
        }
        if (this.maxY - this.minY > GuiSkillTree.WINDOW_INSIDE_HEIGHT) {
            this.scrollY = Mth.m_14008_(this.scrollY + dragY, -(this.maxY - GuiSkillTree.WINDOW_INSIDE_HEIGHT), -this.minY);
        }
    }

    public void recenter() {
        // Each term uses integer division. For a window 234 wide and bounds 0 to 57, scrollX is
        // 117 - 28 = 89. The scroll clamps are not applied here.
        this.scrollX = GuiSkillTree.WINDOW_INSIDE_WIDTH / 2 - (this.maxX + this.minX) / 2;
        this.scrollY = GuiSkillTree.WINDOW_INSIDE_HEIGHT / 2 - (this.maxY + this.minY) / 2;
        this.centered = true;
    }

    public void addSkill(Skill skill) {
        // A skill without display gets no widget, so it adds nothing to the bounds and has no
        // tooltip.
        if (skill.getDisplay() != null) {
            this.addWidget(new SkillWidget(this, skill, skill.getDisplay()), skill);
        }
    }

    /**
     * Grows the tree's bounds by the 28 by 27 cell of the widget, then lets every widget find its
     * parent again.
     */
    private void addWidget(SkillWidget widget, Skill skill) {
        this.widgets.put(skill, widget);
        this.minX = Math.min(this.minX, widget.getX());
        this.maxX = Math.max(this.maxX, widget.getX() + 28);
        this.minY = Math.min(this.minY, widget.getY());
        this.maxY = Math.max(this.maxY, widget.getY() + 27);
        // Every widget reattaches, not only the new one, so a widget added before its parent can
        // still find it. Each addition loops over all widgets, so the total work grows with the
        // square of their count.
        for (SkillWidget each : this.widgets.values()) {
            each.attachToParent();
        }
    }
}
