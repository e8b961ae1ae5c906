/*
 * Edits the four hollow skin colours as RRGGBB text and sends every action to the server as a
 * HollowSkinMessage with an action, a preset slot and four colours. The boxes start from the
 * player's synced colours. Each frame compares the synced colours with the last ones filled and
 * refills the boxes on a change, so a server reply to Reset or Load appears without reopening.
 * Typed text is parsed every frame for the swatches, and Apply stays disabled until all four boxes
 * hold valid hex.
 */
package talvetec.bleachreborn.screen.hollow;

import java.util.Arrays;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.HollowSkinMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Hollow skin colours: primary, secondary, mask and eyes as RRGGBB hex, each with a swatch. Apply
 * and Reset change the worn colours; three preset slots can be saved from the boxes and loaded.
 */
public class GuiColorSelect extends Screen {
    private static final String[] LABELS = {"Primary", "Secondary", "Mask", "Eyes"};
    private final Player player;
    /**
     * Indexed like LABELS, playerColors and the message arguments: primary, secondary, mask, eyes.
     */
    private final EditBox[] boxes = new EditBox[4];
    /**
     * The colours last put in the boxes from the player's data; when the synced colours differ
     * (after Reset or Load) the boxes are filled again.
     */
    private int[] shown;
    private Button applyButton;

    public GuiColorSelect(Player player) {
        super(Component.m_237115_("gui.bleachreborn.hollow.color"));
        this.player = player;
    }

    private int[] playerColors() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        return new int[]{props.getHollowPrimaryColor(), props.getHollowSecondaryColor(), props.getHollowMaskColor(), props.getHollowEyeColor()};
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 110;
        int y = f_96544_ / 2 - 80;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = m_142416_(new EditBox(f_96547_, x + 70, y + i * 24, 70, 18, Component.m_237113_(LABELS[i])));
            // Six characters is exactly one RRGGBB value, the only form isHex accepts.
            boxes[i].m_94199_(6);
        }
        // Must run after every box exists, because typedColors falls back on shown.
        fill(playerColors());
        applyButton = m_142416_(Button.m_253074_(Component.m_237113_("Apply"), button -> send(HollowSkinMessage.APPLY, 0))
                .m_252987_(x, y + 100, 106, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Reset"), button -> send(HollowSkinMessage.RESET, 0))
                .m_252987_(x + 114, y + 100, 106, 20).m_253136_());
        for (int slot = 0; slot < 3; slot++) {
            // A fresh local per pass gives each lambda its own slot, 0 to 2, while the labels read
            // 1 to 3.
            int preset = slot;
            m_142416_(Button.m_253074_(Component.m_237113_("Save " + (slot + 1)), button -> send(HollowSkinMessage.SAVE_PRESET, preset))
                    .m_252987_(x + slot * 76, y + 124, 68, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Load " + (slot + 1)), button -> send(HollowSkinMessage.LOAD_PRESET, preset))
                    .m_252987_(x + slot * 76, y + 148, 68, 20).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 50, y + 174, 100, 20).m_253136_());
    }

    private void fill(int[] colors) {
        shown = colors;
        for (int i = 0; i < boxes.length; i++) {
            // The mask drops any alpha byte, so the text is always six digits. For example,
            // 0xFF12AB34 becomes 12AB34.
            boxes[i].m_94144_(String.format("%06X", colors[i] & 0xFFFFFF));
        }
    }

    /**
     * Reset and Load ignore the colours sent; Apply and Save send the boxes as they stand.
     */
    private void send(int action, int slot) {
        int[] colors = typedColors();
        PacketDispatcher.sendToServer(new HollowSkinMessage(action, slot, colors[0], colors[1], colors[2], colors[3]));
    }

    /**
     * A box that does not hold six hex digits keeps the colour last shown for it.
     */
    private int[] typedColors() {
        int[] colors = new int[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            // Six hex digits never overflow an int. For example, "ff8000" parses to 0xFF8000, and
            // text such as "12G" falls back to shown.
            colors[i] = isHex(boxes[i].m_94155_()) ? Integer.parseInt(boxes[i].m_94155_(), 16) : shown[i] & 0xFFFFFF;
        }
        return colors;
    }

    private static boolean isHex(String text) {
        return text.matches("[0-9a-fA-F]{6}");
    }

    @Override
    public void m_7379_() {
        // Closing, including through Back, opens the hollow screen through GuiHandler.
        GuiHandler.openHollow(player);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        int[] synced = playerColors();
        // Arrays.equals compares contents, since playerColors returns a new array each call. A
        // refill overwrites anything the player has typed.
        if (!Arrays.equals(synced, shown)) {
            fill(synced);
        }
        int x = f_96543_ / 2 - 110;
        int y = f_96544_ / 2 - 80;
        boolean valid = true;
        int[] colors = typedColors();
        for (int i = 0; i < boxes.length; i++) {
            valid &= isHex(boxes[i].m_94155_());
            graphics.m_280488_(f_96547_, LABELS[i], x, y + i * 24 + 5, 0xFFE8F4FF);
            // colors carries no alpha byte, so OR-ing in 0xFF000000 gives an opaque swatch.
            graphics.m_280509_(x + 150, y + i * 24, x + 218, y + i * 24 + 18, 0xFF000000 | colors[i]);
        }
        // Reset, Load and Save stay enabled even with invalid boxes; only Apply is gated.
        applyButton.f_93623_ = valid;
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y - 16, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
