/*
 * Shared base for the hollow body part screens. A subclass supplies the shape list and reads the
 * worn shape id from the player's data. This class lays the shapes out in two columns, sends a
 * click to the server and keeps the worn shape's button disabled. A click changes nothing locally,
 * so the disabled button moves only once the synced data changes what current returns.
 */
package talvetec.bleachreborn.screen.hollow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.HollowPieceMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * A hollow body part screen: one button per shape of the part, the shape worn disabled. A choice
 * goes to the server as a HollowPieceMessage; Back returns to the hollow hub.
 */
public abstract class GuiHollowPartOptions extends Screen {
    protected final Player player;
    private final HollowPart part;
    /**
     * Keyed by shape id so that updateButtons can compare each id with the worn one. It is cleared
     * on every layout because the buttons are rebuilt then.
     */
    private final Map<Integer, Button> buttons = new HashMap<>();

    protected GuiHollowPartOptions(Component title, Player player, HollowPart part) {
        super(title);
        this.player = player;
        this.part = part;
    }

    public record Option(int id, String name) {
    }

    protected abstract List<Option> options();

    protected abstract int current(ExtendedPlayer props);

    @Override
    protected void m_7856_() {
        buttons.clear();
        List<Option> options = options();
        int x = f_96543_ / 2 - 102;
        // Centres the grid vertically: rows = (n + 1) / 2, and half a 24-pixel row is 12. For five
        // shapes that gives three rows, so y sits 36 above centre.
        int y = f_96544_ / 2 - (options.size() + 1) / 2 * 12;
        for (int i = 0; i < options.size(); i++) {
            Option option = options.get(i);
            buttons.put(option.id(), m_142416_(Button.m_253074_(Component.m_237113_(option.name()), button -> {
                PacketDispatcher.sendToServer(new HollowPieceMessage(part, option.id()));
            }).m_252987_(x + i % 2 * 104, y + i / 2 * 24, 100, 20).m_253136_()));
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 50, y + (options.size() + 1) / 2 * 24 + 6, 100, 20).m_253136_());
        updateButtons();
    }

    /**
     * The shape worn is disabled. Run every frame too, so it follows the server's sync after a
     * choice.
     */
    private void updateButtons() {
        int current = current(ClientHooks.getProp(player));
        buttons.forEach((id, button) -> button.f_93623_ = id != current);
    }

    @Override
    public void m_7379_() {
        GuiHandler.openHollow(player);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        updateButtons();
        // Recomputed exactly as in the layout, so the title stays 18 pixels above the first row.
        int y = f_96544_ / 2 - (options().size() + 1) / 2 * 12;
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y - 18, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
