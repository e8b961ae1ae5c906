/*
 * Collects a name and two phrases in three edit boxes and, when Inscribe is pressed, sends all
 * three in one ZanpakutoInscriptionMessage and then closes; Cancel closes without sending. Only
 * the name box is filled at start, from the current zanpakuto name; the phrase boxes start empty
 * and may be sent empty.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ZanpakutoInscriptionMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Screen of the Zanpakuto Inscription: the sword's name and the phrases that release Shikai and
 * Bankai. The server renames the player's zanpakuto stacks and keeps the phrases.
 */
public class GuiZanpakutoInscription extends Screen {
    private final Player player;
    private EditBox nameBox;
    private EditBox shikaiBox;
    private EditBox bankaiBox;
    private Button inscribeButton;

    public GuiZanpakutoInscription(Player player) {
        super(Component.m_237113_("Zanpakuto Inscription"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        // The same x and y are recomputed when drawing, so the labels stay above their boxes after
        // a resize.
        int x = f_96543_ / 2 - 110;
        int y = f_96544_ / 2 - 50;
        // Limits of 32, 64 and 64 match what the message keeps.
        nameBox = m_142416_(new EditBox(f_96547_, x, y + 12, 220, 18, Component.m_237113_("Name")));
        nameBox.m_94199_(32);
        // The box opens with the current name, so inscribing without an edit sends that name
        // again.
        nameBox.m_94144_(ClientHooks.getProp(player).getNameZanpakuto());
        shikaiBox = m_142416_(new EditBox(f_96547_, x, y + 46, 220, 18, Component.m_237113_("Shikai phrase")));
        shikaiBox.m_94199_(64);
        bankaiBox = m_142416_(new EditBox(f_96547_, x, y + 80, 220, 18, Component.m_237113_("Bankai phrase")));
        bankaiBox.m_94199_(64);
        inscribeButton = m_142416_(Button.m_253074_(Component.m_237113_("Inscribe"), button -> {
            // The text goes out as typed, without trimming.
            PacketDispatcher.sendToServer(new ZanpakutoInscriptionMessage(nameBox.m_94155_(), shikaiBox.m_94155_(), bankaiBox.m_94155_()));
            m_7379_();
        }).m_252987_(x, y + 108, 106, 20).m_253136_());
        // Cancel and Inscribe share the row below the boxes, each 106 pixels wide.
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> m_7379_()).m_252987_(x + 114, y + 108, 106, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        int x = f_96543_ / 2 - 110;
        int y = f_96544_ / 2 - 50;
        // Inscribe is re-enabled each frame only while the name holds a non-space character; blank
        // phrases do not block it.
        inscribeButton.f_93623_ = !nameBox.m_94155_().isBlank();
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y - 14, 0xFFFFFFFF);
        // Each label is drawn 10 pixels above its box.
        graphics.m_280488_(f_96547_, "Name", x, y + 2, 0xFFB8C2CC);
        graphics.m_280488_(f_96547_, "Shikai release phrase", x, y + 36, 0xFFB8C2CC);
        graphics.m_280488_(f_96547_, "Bankai release phrase", x, y + 70, 0xFFB8C2CC);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
