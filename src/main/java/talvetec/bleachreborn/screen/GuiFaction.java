package talvetec.bleachreborn.screen;

import java.util.Arrays;
import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Faction Selector screen. A player without a faction may start as a Human or as one of the
 * factions a Human can become; in creative every current faction is offered. The choice is set on
 * the client copy and sent whole with ServerSyncMessage, as the skill tree does.
 */
public class GuiFaction extends Screen {
    private static final Component TITLE = Component.m_237115_("gui.bleachreborn.faction");
    private final Player player;
    private final ItemStack selector;

    public GuiFaction(Player player) {
        // The one-argument form passes ItemStack.f_41583_ as the selector drawn beside the title.
        this(player, ItemStack.f_41583_);
    }

    public GuiFaction(Player player, ItemStack selector) {
        super(TITLE);
        this.player = player;
        this.selector = selector;
    }

    /**
     * Legacy factions, which updateFaction remaps to others, are never offered.
     */
    private List<BleachFaction> choices() {
        // Creative only skips the second filter, never the first, so legacy factions stay hidden
        // even then.
        return Arrays.stream(BleachFaction.values())
                .filter(faction -> !faction.isUpdateFaction())
                .filter(faction -> player.m_7500_() || faction == BleachFaction.HUMAN || faction.isPreviousEnvolveFaction(BleachFaction.HUMAN))
                .toList();
    }

    @Override
    protected void m_7856_() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        List<BleachFaction> choices = choices();
        // Two columns of 120 pixel buttons, 22 pixels apart.
        int x = f_96543_ / 2 - 122;
        // Rows are 22 high, so half the row count times 11 centres them: 5 choices make 3 rows,
        // and (5 + 1) / 2 * 11 = 33 pixels above the middle.
        int y = f_96544_ / 2 - (choices.size() + 1) / 2 * 11;
        for (int i = 0; i < choices.size(); i++) {
            BleachFaction faction = choices.get(i);
            // i % 2 picks the column, 124 apart with a 4 pixel gap, and i / 2 the row: choice 3
            // lands in column 1, row 1. f_93623_ is false only for the faction the player already
            // has.
            m_142416_(Button.m_253074_(Component.m_237113_(faction.getFactionName()), button -> choose(faction))
                    .m_252987_(x + i % 2 * 124, y + i / 2 * 22, 120, 20).m_253136_()).f_93623_ = !props.isFaction(faction);
        }
    }

    private void choose(BleachFaction faction) {
        // The client copy changes first so the sync message, built from the player, carries the
        // new faction.
        ClientHooks.getProp(player).setFaction(faction);
        PacketDispatcher.sendToServer(new ServerSyncMessage(player));
        m_7379_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Same centring as in m_7856_, so the title and current faction sit just above the first
        // row.
        int y = f_96544_ / 2 - (choices().size() + 1) / 2 * 11;
        graphics.m_280203_(selector, f_96543_ / 2 - f_96547_.m_92852_(f_96539_) / 2 - 20, y - 28);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y - 24, 0xFFFFFFFF);
        graphics.m_280137_(f_96547_, "Current: " + ClientHooks.getProp(player).getFactionEnum().getFactionName(), f_96543_ / 2, y - 12, 0xFFB8C2CC);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
