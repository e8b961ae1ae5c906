/*
 * Offers two body shapes; either choice sends a GenderMessage with a female flag and then closes.
 * The choices and Back all end in the close override, which replaces this screen with a new
 * GuiCard for the same player.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.GenderMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Body shape choice from the player card; Back returns to the card.
 */
public class GuiGender extends Screen {
    private final Player player;

    public GuiGender(Player player) {
        super(Component.m_237113_("Body Shape"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2;
        int y = f_96544_ / 2;
        // Male and Female sit side by side, each 100 pixels wide, with a 10 pixel gap across the
        // centre; Back sits centred below them.
        m_142416_(Button.m_253074_(Component.m_237113_("Male"), button -> choose(false))
                .m_252987_(x - 105, y - 10, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Female"), button -> choose(true))
                .m_252987_(x + 5, y - 10, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> m_7379_())
                .m_252987_(x - 50, y + 20, 100, 20).m_253136_());
    }

    /**
     * The server answers with a sync, which the card shows the next time it is drawn.
     */
    private void choose(boolean female) {
        // Male sends false and Female sends true.
        PacketDispatcher.sendToServer(new GenderMessage(female));
        m_7379_();
    }

    @Override
    public void m_7379_() {
        // Does nothing when the client field is null; otherwise the card replaces this screen
        // rather than whatever screen was open before.
        if (f_96541_ != null) f_96541_.m_91152_(new GuiCard(player));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 30, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
