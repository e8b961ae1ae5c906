// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/** Forge's HUD: draws every overlay in order, each wrapped in its Pre (cancelable) and Post events. */
public class ForgeGui extends Gui {
    public int leftHeight = 39;
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft) { super(minecraft); }

    @Override
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        if (f_92986_.f_91066_.f_92062_) return;
        leftHeight = 39;
        rightHeight = 39;
        int width = f_92986_.m_91268_().m_85445_();
        int height = f_92986_.m_91268_().m_85446_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), graphics, partialTick, overlay))) continue;
            overlay.overlay().render(this, graphics, partialTick, width, height);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), graphics, partialTick, overlay));
        }
    }
}
