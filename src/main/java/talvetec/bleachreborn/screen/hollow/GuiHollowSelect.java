/*
 * Hub for hollow customisation: six buttons in a grid of two columns and three rows, each opening
 * a body part screen or the colour screen through GuiHandler. Every button has a translated label
 * and a translated tooltip.
 */
package talvetec.bleachreborn.screen.hollow;

import talvetec.bleachreborn.cilent.GuiHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Hollow customisation hub: one button for each body part screen and one for the colours.
 */
public class GuiHollowSelect extends Screen {
    private final Player player;

    public GuiHollowSelect(Player player) {
        super(Component.m_237115_("gui.bleachreborn.hollow.evolution"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 102;
        // Three rows of 20-pixel buttons 24 apart span 68 pixels, so the top sits 34 above centre.
        // Two 100-wide columns with a 4-pixel gap span 204, hence 102 left of centre.
        int y = f_96544_ / 2 - 34;
        addPartButton("head", "head", x, y, () -> GuiHandler.openHead(player));
        addPartButton("torso", "torso", x + 104, y, () -> GuiHandler.openTorso(player));
        addPartButton("arms", "arm", x, y + 24, () -> GuiHandler.openArm(player));
        addPartButton("legs", "leg", x + 104, y + 24, () -> GuiHandler.openLeg(player));
        addPartButton("tail", "tail", x, y + 48, () -> GuiHandler.openTail(player));
        addPartButton("color", "color", x + 104, y + 48, () -> GuiHandler.openColor(player));
    }

    /**
     * The label and tooltip keys differ for arms and legs ("hollow.arms" against
     * "hollow.arm.tooltip"), so both names are given.
     */
    private void addPartButton(String label, String tooltip, int x, int y, Runnable open) {
        // Both keys share the gui.bleachreborn.hollow. prefix. For arms, the label key ends in
        // arms and the tooltip key ends in arm.tooltip.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.bleachreborn.hollow." + label), button -> open.run())
                .m_252987_(x, y, 100, 20)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.bleachreborn.hollow." + tooltip + ".tooltip")))
                .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // The first row starts 34 above centre, so the title sits 18 pixels above it.
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 52, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
