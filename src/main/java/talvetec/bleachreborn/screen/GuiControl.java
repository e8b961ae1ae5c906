package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.FlashOptions;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ToggleMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Control menu of the soul out of its gigai: the jump, speed and fly toggles, the same ones the
 * movement keys flip. Jump and fly show their state; the player's data has no reader for speed.
 */
public class GuiControl extends Screen {
    private static final Component TITLE = Component.m_237115_("gui.bleachreborn.control");
    private final Player player;
    private Button jumpButton;
    private Button flyButton;

    public GuiControl(Player player) {
        super(TITLE);
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        // The three 120 wide buttons sit 24 pixels apart, so x is 60 left of the middle to centre
        // them.
        int x = f_96543_ / 2 - 60;
        int y = f_96544_ / 2 - 34;
        // As with the keys, jump and speed flip locally at once while fly waits for the server,
        // which decides between flight and zanpakuto air walking.
        jumpButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> {
            PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.JUMP));
            ClientHooks.getProp(player).toggleJump();
        }).m_252987_(x, y, 120, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Toggle Speed"), button -> {
            PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.SPEED));
            ClientHooks.getProp(player).toggleSpeed();
        }).m_252987_(x, y + 24, 120, 20).m_253136_());
        // Fly has no local toggle, so its label changes only once the synced state says it has.
        flyButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> {
            PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.FLY));
        }).m_252987_(x, y + 48, 120, 20).m_253136_());
        updateLabels();
    }

    /**
     * Needs both button fields set by m_7856_; if this runs before them, they are still null.
     */
    private void updateLabels() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        jumpButton.m_93666_(Component.m_237113_("Jump: " + (props.isToggleJump() ? "ON" : "OFF")));
        flyButton.m_93666_(Component.m_237113_("Fly: " + (props.isToggleFly() ? "ON" : "OFF")));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Labels follow the synced state every frame.
        updateLabels();
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 50, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
