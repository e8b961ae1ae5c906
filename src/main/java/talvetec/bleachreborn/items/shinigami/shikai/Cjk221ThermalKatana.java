/*
 * Defines the thermal katana item family: the outer class is the fire form, and eleven static
 * nested classes cover the other elements, each extending that element's shikai class. A static
 * create maps a numeric type onto the matching CJK221_THERMAL registry entry and returns a fresh
 * stack of it. The outer class and every nested one report variant -1. Each registers, through the
 * single private attachRenderer, a client extension that draws with
 * ThermalKatanaRenderer.INSTANCE.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.UUID;
import java.util.function.Consumer;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.renderer.item.ThermalKatanaRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Cjk221ThermalKatana extends ShikaiFire
{
    /**
     * The constant is parsed once when the class initialises; UUID.fromString throws
     * IllegalArgumentException on malformed text, which would stop the class from loading.
     */
    public static final UUID OWNER_UUID = UUID.fromString("3f1c2a4e-7b6d-4e8a-9c0f-1a2b3c4d5e6f");

    /**
     * Uses the same scheme as the Athena forms: types 2 to 12 pick an element entry, and every
     * other value, such as 0, 1, 13 or a negative number, gives CJK221_THERMAL_KATANA. The get()
     * calls need the registry to be filled first.
     */
    public static ItemStack create(int type)
    {
        Item item;
        switch (type)
        {
            case 2 -> item = ModItems.CJK221_THERMAL_ICE.get();
            case 3 -> item = ModItems.CJK221_THERMAL_POISON.get();
            case 4 -> item = ModItems.CJK221_THERMAL_HEAL.get();
            case 5 -> item = ModItems.CJK221_THERMAL_EARTH.get();
            case 6 -> item = ModItems.CJK221_THERMAL_WIND.get();
            case 7 -> item = ModItems.CJK221_THERMAL_LIGHT.get();
            case 8 -> item = ModItems.CJK221_THERMAL_DARK.get();
            case 9 -> item = ModItems.CJK221_THERMAL_LUNAR.get();
            case 10 -> item = ModItems.CJK221_THERMAL_LIGHTNING.get();
            case 11 -> item = ModItems.CJK221_THERMAL_NORMAL.get();
            case 12 -> item = ModItems.CJK221_THERMAL_WATER.get();
            default -> item = ModItems.CJK221_THERMAL_KATANA.get(); // handles case 0, 1 and any other value
        }
        return new ItemStack(item);
    }

    /**
     * The outer item and all nested forms share this method, so changing the renderer here changes
     * every thermal form at once.
     */
    private static void attachRenderer(Consumer<IClientItemExtensions> consumer)
    {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                return ThermalKatanaRenderer.INSTANCE;
            }
        });
    }

    /**
     * Returning -1 overrides whatever ShikaiFire reports as its variant, matching every nested
     * form below.
     */
    @Override
    public int getShikaiVariant()
    {
        return -1;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        attachRenderer(consumer);
    }

    /**
     * Although these forms are named like the Athena nested classes, the unqualified
     * attachRenderer resolves to this enclosing class's private method, so each form gets
     * ThermalKatanaRenderer, not AthenaShikaiRenderer.
     */
    public static class Ice extends ShikaiIce
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Poison extends ShikaiPoison
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Heal extends ShikaiHeal
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Earth extends ShikaiEarth
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Wind extends ShikaiWind
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Light extends ShikaiLight
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    /**
     * Because this form extends ShikaiDark, its darkboost, effect on hit and held passive with
     * type 8 stay as that class defines them; only the variant and the renderer differ.
     */
    public static class Dark extends ShikaiDark
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Lunar extends ShikaiLunar
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Lightning extends ShikaiLightning
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    public static class Normal extends ShikaiNormal
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }

    /**
     * Water is the last of the eleven element subclasses; a new element form becomes reachable
     * from create only once a case for it is added to the switch there.
     */
    public static class Water extends ShikaiWater
    {
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            attachRenderer(consumer);
        }
    }
}
