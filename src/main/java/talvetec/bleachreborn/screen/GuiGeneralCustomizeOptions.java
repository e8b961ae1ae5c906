/*
 * Builds a colour button for everyone, a mask button only for a player who is a Vizard when the
 * screen is built, and a Back button that reopens the player card. Both change buttons write a
 * random value into the client copy, read at click time, and then send it. The stored cero colour
 * is drawn by name, in that colour, every frame, so a click shows its result on the next frame.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.VizardMaskType;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Customise screen of Vizards and Quincy from the player card: a random new cero colour (which
 * also tints Quincy wings) and, for Vizards, a random mask. Each change is made on the client copy
 * and sent whole with ServerSyncMessage.
 */
public class GuiGeneralCustomizeOptions extends Screen {
    private final Player player;

    public GuiGeneralCustomizeOptions(Player player) {
        super(Component.m_237115_("gui.bleachreborn.button.customize"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        // props is read once for the faction test; the click handlers fetch the copy again when
        // pressed.
        ExtendedPlayer props = ClientHooks.getProp(player);
        int x = f_96543_ / 2;
        int y = f_96544_ / 2;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.bleachreborn.customize.color"), button -> {
            ClientHooks.getProp(player).setBleachColor(BleachColorType.random());
            PacketDispatcher.sendToServer(new ServerSyncMessage(player));
        }).m_252987_(x - 50, y - 10, 100, 20).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.bleachreborn.customize.color.tooltip"))).m_253136_());
        // The Back button keeps its place at y + 38 whether or not the mask button is shown, so a
        // non-Vizard sees a gap.
        if (props.isFaction(BleachFaction.VIZARD)) {
            m_142416_(Button.m_253074_(Component.m_237115_("gui.bleachreborn.vizard.mask"), button -> {
                VizardMaskType[] masks = VizardMaskType.values();
                // The pick is drawn from every VizardMaskType value, the mask already worn
                // included.
                ClientHooks.getProp(player).setMask(masks[player.m_217043_().m_188503_(masks.length)]);
                PacketDispatcher.sendToServer(new ServerSyncMessage(player));
            }).m_252987_(x - 50, y + 14, 100, 20).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.bleachreborn.vizard.mask.tooltip"))).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> m_7379_())
                .m_252987_(x - 50, y + 38, 100, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        // Closing opens a new GuiCard instead of the screen open before, and does nothing when the
        // client field is null.
        if (f_96541_ != null) f_96541_.m_91152_(new GuiCard(player));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // The stored colour is an id, mapped back to its type for both the shown name and the text
        // colour.
        BleachColorType color = BleachColorType.getFromId(ClientHooks.getProp(player).getBleachColor());
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 44, 0xFFFFFFFF);
        graphics.m_280137_(f_96547_, "Cero colour: " + color.getDisplayName(), f_96543_ / 2, f_96544_ / 2 - 28, color.getColor().getRGB());
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
