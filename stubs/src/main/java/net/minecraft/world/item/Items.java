// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));

    /** ARROW */
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /** MILK_BUCKET */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));

    /** POTION */
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    /** GLOWSTONE_DUST */
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));

    /** COBBLESTONE */
    public static final Item f_41905_ = register("cobblestone", new Item(new Item.Properties()));
    /** SLIME_BALL */
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    /** SHEARS */
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));
    /** NETHERITE_SWORD */
    public static final Item f_42393_ = register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_()));
    /** BOW */
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));

    // the ores a hollow ore carries have their block items, as every vanilla ore block does
    static {
        // The block items made here are registered under each block's own id but kept in no field,
        // unlike Minecraft's Items, where every vanilla block item has its own public static
        // field.
        for (net.minecraft.world.level.block.Block ore : new net.minecraft.world.level.block.Block[] {net.minecraft.world.level.block.Blocks.f_49995_,
                net.minecraft.world.level.block.Blocks.f_152467_, net.minecraft.world.level.block.Blocks.f_50264_, net.minecraft.world.level.block.Blocks.f_152479_,
                net.minecraft.world.level.block.Blocks.f_50089_, net.minecraft.world.level.block.Blocks.f_152474_})
            register(ForgeRegistries.BLOCKS.getKey(ore).m_135815_(), new BlockItem(ore, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
