// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.api.forgeevent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

import java.util.Map;
import java.util.function.Function;

/** Fired so mods can add named weapon presets, each building a capability for an item. */
public class WeaponCapabilityPresetRegistryEvent extends Event {
    private final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> typeEntry;

    public WeaponCapabilityPresetRegistryEvent(Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> typeEntry) { this.typeEntry = typeEntry; }

    public Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> getTypeEntry() { return typeEntry; }
}
