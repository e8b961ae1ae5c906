package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ZanpkautoNameMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Naming screen for the Zanpakuto or Asauchi in hand. The name goes to the server with the
 * player's current zanpakuto type; the server may swap the type for a well-known name.
 */
public class GuiName extends Screen {
    private final Player player;
    private EditBox nameBox;
    private Button doneButton;

    public GuiName(Player player) {
        super(Component.m_237113_("Name your Zanpakuto"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        int x = f_96543_ / 2;
        int y = f_96544_ / 2;
        // The server takes names of 1 to 32 characters, so the box holds no more.
        nameBox = new EditBox(f_96547_, x - 100, y - 10, 200, 20, Component.m_237113_("Zanpakuto name"));
        nameBox.m_94199_(32);
        // Starts from the current name, so pressing Done without edits resends it.
        nameBox.m_94144_(props.getNameZanpakuto());
        m_142416_(nameBox);
        doneButton = m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            // The type is read at click time, not when the screen opened; trimming means
            // surrounding spaces never count toward the 32.
            PacketDispatcher.sendToServer(new ZanpkautoNameMessage(ClientHooks.getProp(player).getTypeZanpakuto(), nameBox.m_94155_().trim()));
            m_7379_();
        }).m_252987_(x - 100, y + 16, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // A blank name would be refused by the server, so Done waits for some text.
        doneButton.f_93623_ = !nameBox.m_94155_().isBlank();
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 30, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
