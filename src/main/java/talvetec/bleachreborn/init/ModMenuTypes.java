/*
 * Registers the mod's container menu types in a Forge deferred register. Each type is built from a
 * factory that recreates the menu on the client from the window id, the player's inventory and
 * extra data sent by the server. The fields resolve only after register(eventBus) has attached the
 * register to the mod event bus.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.screen.BagOfHoldingMenu;
import talvetec.bleachreborn.screen.BaseTerminalMenu;
import talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "bleachreborn");

    /**
     * Whatever opens these menus on the server must write the value these factories read, in
     * matching form. The two terminals read it with one buffer method and the bag with another.
     */
    public static final RegistryObject<MenuType<ReishiCraftingTerminalMenu>> REISHI_CRAFTING_TERMINAL =
            registerMenuType("reishi_crafting_terminal", (containerId, inventory, data) -> new ReishiCraftingTerminalMenu(containerId, inventory, data.m_130135_()));
    public static final RegistryObject<MenuType<BaseTerminalMenu>> BASE_TERMINAL =
            registerMenuType("base_terminal", (containerId, inventory, data) -> new BaseTerminalMenu(containerId, inventory, data.m_130135_()));

    public static final RegistryObject<MenuType<BagOfHoldingMenu>> BAG_OF_HOLDING =
            registerMenuType("bag_of_holding", (containerId, inventory, data) -> new BagOfHoldingMenu(containerId, inventory, data.m_130242_()));

    /**
     * IForgeMenuType.create produces a type whose client factory also receives the extra data
     * buffer, which a plain vanilla menu type does not supply.
     */
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(
            String name, IContainerFactory<T> factory)
    {
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    public static void register(IEventBus eventBus)
    {
        MENUS.register(eventBus);
    }
}
