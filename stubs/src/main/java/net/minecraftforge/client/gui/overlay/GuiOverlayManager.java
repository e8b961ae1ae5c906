// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/** The HUD parts in drawing order: the game's own, with those the mods registered placed among them. */
public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    static {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) OVERLAYS.add(overlay.type());
    }

    public static List<NamedGuiOverlay> getOverlays() { return List.copyOf(OVERLAYS); }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay overlay : OVERLAYS) if (overlay.id().equals(id)) return overlay;
        return null;
    }

    /** places an overlay at an index of the order; used by RegisterGuiOverlaysEvent */
    public static void insert(int index, NamedGuiOverlay overlay) {
        if (findOverlay(overlay.id()) != null) throw new IllegalStateException("Overlay already registered: " + overlay.id());
        OVERLAYS.add(Math.max(0, Math.min(index, OVERLAYS.size())), overlay);
    }
}
