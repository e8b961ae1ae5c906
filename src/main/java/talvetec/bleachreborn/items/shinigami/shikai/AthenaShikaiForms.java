/*
 * Maps a numeric shikai type to one of the Athena item registry entries, and defines one item
 * class per element, each a thin subclass of that element's shikai class whose only changes are a
 * variant number of -1 and a client renderer. create picks the registry object through a switch
 * and wraps it in a fresh stack. Every nested class routes its initializeClient through the one
 * private attachRenderer, so they all draw with the same AthenaShikaiRenderer.INSTANCE. Hit
 * effects, passives and tooltips come unchanged from the parent element classes.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.function.Consumer;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.renderer.item.AthenaShikaiRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Shikai forms that all use AthenaShikaiRenderer as their item renderer.
 */
public final class AthenaShikaiForms
{
    /**
     * The private constructor blocks instances, so the class only holds create, attachRenderer and
     * the nested item classes.
     */
    private AthenaShikaiForms()
    {

    }

    /**
     * Each case resolves its registry entry with get() at call time, so this must run after
     * ModItems has been filled. Types 2 to 12 each pick their own element: for example, create(9)
     * yields ATHENA_LUNAR, while 13 or -1 fall through to the default.
     */
    public static ItemStack create(int type)
    {
        Item item;
        switch (type)
        {
            case 2 -> item = ModItems.ATHENA_ICE.get();
            case 3 -> item = ModItems.ATHENA_POISON.get();
            case 4 -> item = ModItems.ATHENA_HEAL.get();
            case 5 -> item = ModItems.ATHENA_EARTH.get();
            case 6 -> item = ModItems.ATHENA_WIND.get();
            case 7 -> item = ModItems.ATHENA_LIGHT.get();
            case 8 -> item = ModItems.ATHENA_DARK.get();
            case 9 -> item = ModItems.ATHENA_LUNAR.get();
            case 10 -> item = ModItems.ATHENA_LIGHTNING.get();
            case 11 -> item = ModItems.ATHENA_NORMAL.get();
            case 12 -> item = ModItems.ATHENA_WATER.get();
            default -> item = ModItems.ATHENA_FIRE.get(); // handles case 0, 1 and any other value
        }
        // ItemStack(item) gives a one-item stack with no tag, and callers add any NBT afterwards.
        return new ItemStack(item);
    }

    private static void attachRenderer(Consumer<IClientItemExtensions> consumer)
    {
        // Hands Forge one anonymous IClientItemExtensions whose getCustomRenderer returns the
        // shared static AthenaShikaiRenderer.INSTANCE, so no renderer object is built per item.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                return AthenaShikaiRenderer.INSTANCE;
            }
        });
    }

    public static class Fire extends ShikaiFire
    {
        /**
         * Returning -1 replaces whatever ShikaiFire reports as its variant; the same override
         * recurs in every nested class here.
         */
        @Override
        public int getShikaiVariant()
        {
            return -1;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer)
        {
            // The nested class can call this private method of the outer class because Java lets
            // nested classes use their enclosing class's private members.
            attachRenderer(consumer);
        }
    }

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
     * Also inherits ShikaiDark's darkboost and target effect on hit and its held passive run with
     * type 8. Only the variant, which ShikaiDark sets to 8, and the renderer change here.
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

    /**
     * Like the other forms, it has no constructor of its own, so it is built through
     * ShikaiNormal's no-argument constructor.
     */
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
