// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    /** the extensions each item hands out at its initializeClient */
    Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

    static void collect(Item item, Consumer<Consumer<IClientItemExtensions>> initializeClient) {
        initializeClient.accept(ext -> BY_ITEM.put(item, ext));
    }

    static IClientItemExtensions of(Item item) { return BY_ITEM.getOrDefault(item, DEFAULT); }

    /**
     * Null here; Forge's default gives the game's block entity item renderer.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
