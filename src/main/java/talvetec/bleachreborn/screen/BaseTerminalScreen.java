/*
 * Client screen for a base terminal. It has two views, switched by the local mapOpen flag: a
 * permissions view with power and protection readouts, a player name box and Allow, Remove and
 * Public Access buttons, and a 15 by 15 chunk map. Buttons and map clicks change nothing locally.
 * Each one sends a BaseTerminalActionMessage to the server with the terminal position, a numeric
 * action id and a string argument. refreshControls re-reads the menu's owner and public flags on
 * every tick, so widget visibility, enabled state and labels follow whatever values the menu
 * currently holds.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BaseTerminalActionMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;

public class BaseTerminalScreen extends AbstractContainerScreen<BaseTerminalMenu> {
    private static final int BACKGROUND = 0xF007131F;
    private static final int PANEL = 0xFF11293A;
    private static final int CYAN = 0xFF35D9EE;
    private EditBox playerName;
    private Button publicButton;
    private Button trustButton;
    private Button removeButton;
    private Button mapButton;
    private boolean mapOpen;
    private static final int MAP_CELL = 8;
    private static final int MAP_X = 16;
    private static final int MAP_Y = 31;

    public BaseTerminalScreen(BaseTerminalMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Sets the 260 by 176 size that the background fills and the border use as width and
        // height.
        f_97726_ = 260;
        f_97727_ = 176;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        playerName = new EditBox(f_96547_, f_97735_ + 16, f_97736_ + 111, 116, 18, Component.m_237113_("Player name"));
        playerName.m_94199_(16);
        playerName.m_257771_(Component.m_237113_("Online player"));
        m_142416_(playerName);

        // Action ids: 0 toggles public access, 1 trusts and 2 removes the named player
        trustButton = m_142416_(Button.m_253074_(Component.m_237113_("Allow"), button -> send(1))
                .m_252987_(f_97735_ + 137, f_97736_ + 110, 50, 20).m_253136_());
        removeButton = m_142416_(Button.m_253074_(Component.m_237113_("Remove"), button -> send(2))
                .m_252987_(f_97735_ + 190, f_97736_ + 110, 55, 20).m_253136_());
        publicButton = m_142416_(Button.m_253074_(Component.m_237113_("Public Access"), button -> send(0))
                .m_252987_(f_97735_ + 16, f_97736_ + 137, 229, 20).m_253136_());
        // This button only flips the local mapOpen flag and relabels the controls. It sends
        // nothing to the server.
        mapButton = m_142416_(Button.m_253074_(Component.m_237113_("Chunk Map"), button -> {
            mapOpen = !mapOpen;
            refreshControls();
        }).m_252987_(f_97735_ + 181, f_97736_ + 3, 64, 18).m_253136_());
        // Runs once after every widget exists, so the first frame already shows the right
        // visibility and labels.
        refreshControls();
    }

    private void send(int action) {
        // The current text of the name box goes with every action, including action 0.
        PacketDispatcher.sendToServer(new BaseTerminalActionMessage(f_97732_.getTerminalPos(), action, playerName.m_94155_()));
    }

    private void refreshControls() {
        // Skips the update until init has created the widgets, because this method is also reached
        // from the tick override.
        if (publicButton == null) return;
        boolean owner = f_97732_.isOwner();
        // The map view hides all four permission controls. Their enabled state is still updated
        // below.
        boolean permissionsVisible = !mapOpen;
        playerName.f_93624_ = permissionsVisible;
        trustButton.f_93624_ = permissionsVisible;
        removeButton.f_93624_ = permissionsVisible;
        publicButton.f_93624_ = permissionsVisible;
        playerName.m_94186_(owner);
        // Allow and Remove need both ownership and a non-blank name. For example, an owner with an
        // empty box or only spaces gets both buttons disabled.
        trustButton.f_93623_ = owner && !playerName.m_94155_().isBlank();
        removeButton.f_93623_ = owner && !playerName.m_94155_().isBlank();
        publicButton.f_93623_ = owner;
        // The label comes from the menu's public flag, so it changes only after the menu reports
        // the new value.
        publicButton.m_93666_(Component.m_237113_(f_97732_.isPublicAccess() ? "Public Access: ON" : "Public Access: OFF"));
        mapButton.m_93666_(Component.m_237113_(mapOpen ? "Permissions" : "Chunk Map"));
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // Refreshing each tick lets the enabled state track typed text and menu values synced from
        // the server.
        refreshControls();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // These overrides apply only while the name box has focus. Otherwise keys go to the normal
        // container handling.
        if (playerName != null && playerName.m_93696_()) {
            // Keep the inventory key from closing the screen while typing
            if (f_96541_ != null && f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
                return true;
            }
            // Enter / keypad enter trusts the typed player
            if ((keyCode == 257 || keyCode == 335) && trustButton.f_93623_) {
                send(1);
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws the backdrop, then the upper readout panel. The map view paints a taller panel
        // over the same area, down to 8 pixels above the bottom.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, BACKGROUND);
        graphics.m_280509_(f_97735_ + 8, f_97736_ + 24, f_97735_ + f_97726_ - 8, f_97736_ + 101, PANEL);
        if (mapOpen) {
            graphics.m_280509_(f_97735_ + 8, f_97736_ + 24, f_97735_ + f_97726_ - 8, f_97736_ + f_97727_ - 8, PANEL);
            renderChunkMap(graphics);
        }
        // The 2-pixel cyan border is drawn last so it stays on top of both panels.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 2, CYAN);
        graphics.m_280509_(f_97735_, f_97736_ + f_97727_ - 2, f_97735_ + f_97726_, f_97736_ + f_97727_, CYAN);
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + 2, f_97736_ + f_97727_, CYAN);
        graphics.m_280509_(f_97735_ + f_97726_ - 2, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, CYAN);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Positions in this method are offsets from the screen's corner, unlike the background
        // method, which adds f_97735_ and f_97736_ itself.
        graphics.m_280614_(f_96547_, f_96539_, 10, 8, 0xE9FCFF, false);
        if (mapOpen) {
            graphics.m_280056_(f_96547_, "Claimed chunks: " + f_97732_.getClaimedChunks(), 145, 32, 0x62ECFF, false);
            graphics.m_280056_(f_96547_, "Power drain: " + f_97732_.getEnergyRate() + "/sec", 145, 47, 0xE9FCFF, false);
            graphics.m_280056_(f_96547_, "Click touching chunks to claim/unclaim.", 16, 156, f_97732_.isOwner() ? 0xE9FCFF : 0xFFB0B0, false);
            // Returning here keeps the permission readouts from drawing over the map.
            return;
        }
        graphics.m_280056_(f_96547_, "Network power: " + f_97732_.getEnergy(), 16, 31, 0x62ECFF, false);
        graphics.m_280056_(f_96547_, "Power lasts: " + formatTime(f_97732_.getRuntimeSeconds()), 16, 47, 0xE9FCFF, false);
        String protection = f_97732_.isProtected() ? "ACTIVE" : "OFFLINE";
        int color = f_97732_.isProtected() ? 0x62FF9A : 0xFF6464;
        graphics.m_280056_(f_96547_, "Base protection: " + protection, 16, 63, color, false);
        // With positive energy this line shows the drain rate. At zero or below it shows the
        // remaining grace time instead.
        graphics.m_280056_(f_96547_, f_97732_.getEnergy() > 0 ? "Using " + f_97732_.getEnergyRate() + " power/sec" : "No-power grace: " + formatTime(f_97732_.getGraceSeconds()), 16, 79, 0xE9FCFF, false);
        graphics.m_280056_(f_96547_, "Claimed chunks: " + f_97732_.getClaimedChunks(), 154, 31, 0xE9FCFF, false);
        graphics.m_280056_(f_96547_, f_97732_.isOwner() ? "Permissions (Owner)" : "Permissions (Read only)", 16, 100, 0x62ECFF, false);
    }

    private void renderChunkMap(GuiGraphics graphics) {
        // A radius of 7 gives 15 cells per side, and 15 cells of 8 pixels make a 120-pixel square.
        // The terminal's own chunk is the centre cell.
        final int radius = 7;
        ChunkPos center = new ChunkPos(f_97732_.getTerminalPos());
        for (int z = -radius; z <= radius; z++) {
            for (int x = -radius; x <= radius; x++) {
                // For example, x = -7 puts the cell at MAP_X, and x = 7 puts it 112 pixels further
                // right.
                int left = f_97735_ + MAP_X + (x + radius) * MAP_CELL;
                int top = f_97736_ + MAP_Y + (z + radius) * MAP_CELL;
                int color = getTerrainColor(center.f_45578_ + x, center.f_45579_ + z);
                // Each fill stops one pixel short, so the panel shows through as grid lines.
                graphics.m_280509_(left, top, left + MAP_CELL - 1, top + MAP_CELL - 1, color);
                // Claims are looked up by offset from the terminal's chunk. The terminal's own
                // chunk is marked gold and other claims cyan.
                if (f_97732_.isChunkClaimed(x, z)) {
                    graphics.m_280509_(left + 1, top + 1, left + MAP_CELL - 2, top + MAP_CELL - 2, x == 0 && z == 0 ? 0xFFFFD447 : 0xCC35D9EE);
                }
            }
        }
    }

    private int getTerrainColor(int chunkX, int chunkZ) {
        // Falls back to a fixed grey when there is no client or level, or when the level check on
        // the sample position fails.
        if (f_96541_ == null || f_96541_.f_91073_ == null) return 0xFF35424A;
        // Samples the middle block of the chunk at height 64.
        BlockPos sample = new BlockPos(chunkX * 16 + 8, 64, chunkZ * 16 + 8);
        if (!f_96541_.f_91073_.m_46805_(sample)) return 0xFF35424A;
        Biome biome = f_96541_.f_91073_.m_204166_(sample).m_203334_();
        int grass = biome.m_47464_(sample.m_123341_(), sample.m_123343_());
        // The biome grass color carries no alpha, so the top byte is set to full to draw it
        // opaque.
        return 0xFF000000 | grass;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the owner's left clicks in the map view can claim. All other clicks go to the
        // default handling.
        if (mapOpen && button == 0 && f_97732_.isOwner()) {
            // These 16, 31, 15 and 8 repeat MAP_X, MAP_Y, the map radius and MAP_CELL as literals,
            // so they must change together with them.
            int localX = (int) mouseX - f_97735_ - 16;
            int localY = (int) mouseY - f_97736_ - 31;
            int mapPixels = 15 * 8;
            if (localX >= 0 && localY >= 0 && localX < mapPixels && localY < mapPixels) {
                // Converts a pixel to a chunk offset. For example, localX 0 gives -7, 60 gives 0
                // (the terminal's chunk) and 119 gives 7.
                int relativeX = localX / 8 - 7;
                int relativeZ = localY / 8 - 7;
                // Action 3 toggles the claim of the clicked chunk, relative to the terminal
                PacketDispatcher.sendToServer(new BaseTerminalActionMessage(f_97732_.getTerminalPos(), 3, relativeX + "," + relativeZ));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private static String formatTime(int totalSeconds) {
        // Zero or negative input shows "0s".
        if (totalSeconds <= 0) return "0s";
        int days = totalSeconds / 86_400;
        int hours = (totalSeconds % 86_400) / 3_600;
        int minutes = (totalSeconds % 3_600) / 60;
        int seconds = totalSeconds % 60;
        // Only the largest units are shown. For example, 90061 gives "1d 1h 1m" with the seconds
        // dropped, and 3725 gives "1h 2m 5s".
        if (days > 0) return days + "d " + hours + "h " + minutes + "m";
        if (hours > 0) return hours + "h " + minutes + "m " + seconds + "s";
        if (minutes > 0) return minutes + "m " + seconds + "s";
        return seconds + "s";
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background first, then the widgets and panels through super, then the
        // mouse-position call last so it sits on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
