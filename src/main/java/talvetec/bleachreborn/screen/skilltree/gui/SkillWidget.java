package talvetec.bleachreborn.screen.skilltree.gui;

import java.util.ArrayList;
import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.skilltree.DisplayInfo;
import talvetec.bleachreborn.bleach.skilltree.Skill;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.gui.GuiGraphics;

/**
 * One skill node in a tree tab: a 26 by 26 box with the skill icon, joined to its parent by a
 * line. Grid positions are 28 pixels apart across and 27 down.
 */
public class SkillWidget {
    private static final int SIZE = 26;
    private final SkillTreeTab tab;
    private final Skill skill;
    private final DisplayInfo display;
    private final int x;
    private final int y;
    private SkillWidget parent;
    private final List<SkillWidget> children = new ArrayList<>();

    public SkillWidget(SkillTreeTab tab, Skill skill, DisplayInfo display) {
        this.tab = tab;
        this.skill = skill;
        this.display = display;
        DisplayInfo.Position position = display.getPosition();
        // Grid cells become pixels, so position (2, 3) lands at x 56, y 81. A display with no
        // position sits at the tab origin.
        this.x = position == null ? 0 : position.x * 28;
        this.y = position == null ? 0 : position.y * 27;
    }

    public DisplayInfo getDisplay() {
        return this.display;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * Finds the parent's widget in the same tab; a widget added before its parent is joined when
     * the tab attaches again after the parent arrives.
     */
    public void attachToParent() {
        // This runs only while no parent is set, so calling it again never adds this widget to a
        // parent's children twice. Root skills have no parent and stay unattached.
        if (this.parent == null && this.skill.getParent() != null) {
            this.parent = this.tab.getWidget(this.skill.getParent());
            if (this.parent != null) {
                this.parent.children.add(this);
            }
        }
    }

    /**
     * A line from the parent's right edge to this box, for skills whose display is connected.
     */
    public void drawConnectivity(GuiGraphics gfx, int scrollX, int scrollY) {
        if (this.parent != null && this.display.isConnect()) {
            // The line is built from three strips, each one pixel thick: from the parent's right
            // edge to the bend, down or up at the bend, then across to this box's left edge.
            int parentMiddle = scrollY + this.parent.y + SIZE / 2;
            int bend = scrollX + this.parent.x + SIZE + 1;
            int middle = scrollY + this.y + SIZE / 2;
            gfx.m_280509_(scrollX + this.parent.x + SIZE, parentMiddle, bend + 1, parentMiddle + 1, -1);
            // min and max make the vertical strip work whether this box sits above or below its
            // parent.
            gfx.m_280509_(bend, Math.min(parentMiddle, middle), bend + 1, Math.max(parentMiddle, middle) + 1, -1);
            gfx.m_280509_(bend, middle, scrollX + this.x, middle + 1, -1);
        }
        // Children are visited even when this widget draws no line, so one call on the root covers
        // the whole subtree.
        for (SkillWidget child : this.children) {
            child.drawConnectivity(gfx, scrollX, scrollY);
        }
    }

    /**
     * Learned skills (level above 0) get a gold box, the others a grey one; the tree root, with
     * skill id 0, is always gold.
     */
    public void draw(GuiGraphics gfx, int scrollX, int scrollY) {
        int left = scrollX + this.x;
        int top = scrollY + this.y;
        ExtendedPlayer props = ClientHooks.getProp(this.tab.getGui().getPlayer());
        // A skill counts as learned only when its current level is above 0. Skill id 0 skips the
        // level lookup.
        boolean learned = this.display.getSkillId() == 0 || props.getSkillCurrentLevel(this.display.getSkillId()) > 0;
        gfx.m_280509_(left, top, left + SIZE, top + SIZE, learned ? 0xFFC8A040 : 0xFF505050);
        // The inner fill sits 1 pixel inside the outer box, leaving a 1-pixel coloured border.
        gfx.m_280509_(left + 1, top + 1, left + SIZE - 1, top + SIZE - 1, 0xFF202020);
        gfx.m_280203_(this.display.getIcon(), left + 5, top + 5);
        // Children are drawn after their parent, so where boxes overlap the child is on top.
        for (SkillWidget child : this.children) {
            child.draw(gfx, scrollX, scrollY);
        }
    }

    public boolean isMouseOver(int scrollX, int scrollY, double mouseX, double mouseY) {
        int left = scrollX + this.x;
        int top = scrollY + this.y;
        // The bounds are inclusive, so the hover area is 27 pixels across, one more than the drawn
        // box.
        return mouseX >= left && mouseX <= left + SIZE && mouseY >= top && mouseY <= top + SIZE;
    }
}
