/*
 * Client-side event handler that draws a small panel in the top-right corner after the hotbar
 * overlay renders. The panel shows the local player's Vizard mask state, duration, spirit drain
 * and total use, and only players in the VIZARD faction see it. All values are read each frame
 * from the player's ExtendedPlayer through ClientHooks.
 */
package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public final class VizardHud {
    private VizardHud() {}

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Returns early when the options flag checked here is set, when there is no local player,
        // or for any overlay other than the hotbar, so the panel is drawn once per frame.
        if (minecraft.f_91066_.f_92062_ || minecraft.f_91074_ == null || !event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            return;
        }

        ExtendedPlayer props = ClientHooks.getProp(minecraft.f_91074_);
        if (!props.isFaction(BleachFaction.VIZARD)) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = minecraft.f_91062_;
        int width = 142;
        int height = 48;
        // Anchors the 142-pixel panel 7 pixels from the right and top edges of the scaled window.
        int x = minecraft.m_91268_().m_85445_() - width - 7;
        int y = 7;
        // Ticks become seconds at 20 per second. Remaining time rounds up, so 21 ticks shows 2s
        // and 1 tick shows 1s; maximum and mastery time round down.
        int remainingSeconds = (props.getVizardMaskTicksRemaining() + 19) / 20;
        int maximumSeconds = props.getVizardMaskMaxTicks() / 20;
        int masterySeconds = props.getVizardMaskTotalUseTicks() / 20;

        graphics.m_280509_(x, y, x + width, y + height, 0xAA100810);
        graphics.m_280509_(x, y, x + width, y + 1, 0xCCB02040);
        graphics.m_280056_(font, "Vizard Mask", x + 6, y + 5, 0xFFFFD7E0, true);
        // While masked, remaining and maximum time show in red; otherwise only the maximum shows,
        // in grey, as Ready.
        graphics.m_280056_(font, props.isVizardMasked() ? "Active: " + remainingSeconds + "s / " + maximumSeconds + "s" : "Ready: " + maximumSeconds + "s", x + 6, y + 17, props.isVizardMasked() ? 0xFFFF627D : 0xFFC8C8C8, true);
        // The drain is cast to int, dropping any fraction.
        graphics.m_280056_(font, "Drain: " + (int) props.getVizardMaskSpiritDrainPerSecond() + " Spirit/s", x + 6, y + 28, 0xFF79DFFF, true);
        graphics.m_280056_(font, "Mastery use: " + masterySeconds + "s", x + 6, y + 39, 0xFFDCA7FF, true);
    }
}
