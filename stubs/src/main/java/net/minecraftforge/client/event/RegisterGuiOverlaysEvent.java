// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Fired on the mod bus so mods can add HUD parts; ids get the mod id of the registering mod as namespace. */
public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;

    public RegisterGuiOverlaysEvent() { this(FMLJavaModLoadingContext.get().getModId()); }

    public RegisterGuiOverlaysEvent(String modId) { this.modId = modId; }

    private ResourceLocation id(String id) { return new ResourceLocation(modId, id); }

    public void registerAboveAll(String id, IGuiOverlay overlay) { GuiOverlayManager.insert(Integer.MAX_VALUE, new NamedGuiOverlay(id(id), overlay)); }
}
