// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    /** a menu type whose client menus are built by the factory from the opening packet's data */
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        // Empty feature flags here; Forge passes its default flags.
        return new MenuType<>(factory, new net.minecraft.world.flag.FeatureFlagSet(java.util.Set.of()));
    }
}
