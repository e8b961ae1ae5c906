/*
 * Every frame, shows the reader's faction, spirit cap and hollow kills from the client copy. Below
 * them comes one line per evolution step, coloured by drawStep from a comparison of those two
 * numbers with the step's needs. The Menos, Adjuchas and Arrancar needs are read from CommonConfig
 * on each frame, so a config change shows on the next frame. The Human step uses the Hollow
 * faction's requirement cap and no kills.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * The Hollow tome: the reader's faction, spirit and hollow kills, and the steps of hollow
 * evolution with the spirit and kills each needs. A step the reader already meets is green.
 */
public class GuiHollowBook extends Screen {
    private final Player player;

    public GuiHollowBook(Player player) {
        super(Component.m_237113_("Hollow Tome"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 50, f_96544_ / 2 + 80, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        ExtendedPlayer props = ClientHooks.getProp(player);
        int x = f_96543_ / 2 - 130;
        int y = f_96544_ / 2 - 90;
        // One translucent panel sits behind all the text, 276 by 172 pixels, starting 8 pixels up
        // and left of the text origin.
        graphics.m_280509_(x - 8, y - 8, x + 268, y + 164, 0xD010151B);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y, 0xFFFF7777);
        graphics.m_280488_(f_96547_, "Faction: " + props.getFactionEnum().getFactionName(), x, y + 18, 0xFFE8F4FF);
        graphics.m_280488_(f_96547_, "Spirit: " + props.getCurrentCap() + "   Hollow kills: " + props.getHollowKills(), x, y + 30, 0xFFE8F4FF);

        graphics.m_280488_(f_96547_, "Evolution", x, y + 50, 0xFFFFD966);
        // Below this spirit a soul slain by a Hollow only has a chance to turn.
        drawStep(graphics, props, "Human -> Hollow: slain by a Hollow, " + BleachFaction.HOLLOW.getRequirementCap() + " Spirit",
                BleachFaction.HOLLOW.getRequirementCap(), 0, x, y + 64);
        // Each step is drawn 14 pixels below the one before.
        drawStep(graphics, props, "Hollow -> Menos",
                CommonConfig.hollowToMenosRequiredSpirit, CommonConfig.hollowToMenosRequiredKills, x, y + 78);
        drawStep(graphics, props, "Menos -> Adjuchas",
                CommonConfig.menosToAdjuchasRequiredSpirit, CommonConfig.menosToAdjuchasRequiredKills, x, y + 92);
        drawStep(graphics, props, "Adjuchas -> Arrancar",
                CommonConfig.adjuchasToArrancarRequiredSpirit, CommonConfig.adjuchasToArrancarRequiredKills, x, y + 106);
        // These two lines are fixed text and do not follow the config.
        graphics.m_280488_(f_96547_, "Menos and Adjuchas lose a kill every 30 minutes;", x, y + 126, 0xFFB8C2CC);
        graphics.m_280488_(f_96547_, "an Adjuchas with no kills falls back to Menos.", x, y + 138, 0xFFB8C2CC);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawStep(GuiGraphics graphics, ExtendedPlayer props, String step, int spirit, int kills, int x, int y) {
        // A step counts as met only when both the spirit cap and the kill count reach it; with
        // needs of 500 and 10, a cap of 600 with 9 kills stays grey.
        boolean met = props.getCurrentCap() >= spirit && props.getHollowKills() >= kills;
        // With no kills needed the label is drawn alone, since the Human step already names its
        // spirit in the label.
        String requirement = kills > 0 ? step + ": " + spirit + " Spirit, " + kills + " kills" : step;
        graphics.m_280488_(f_96547_, requirement, x, y, met ? 0xFF77E07A : 0xFFB8C2CC);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
