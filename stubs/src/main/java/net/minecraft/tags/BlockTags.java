// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

@SuppressWarnings("unchecked")
public class BlockTags {
    /** INFINIBURN_OVERWORLD */
    public static final TagKey<Block> f_13058_ = vanilla("infiniburn_overworld");
    /** STONE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144266_ = vanilla("stone_ore_replaceables");
    /** DEEPSLATE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144267_ = vanilla("deepslate_ore_replaceables");

    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = vanilla("mineable/pickaxe");
    /** NEEDS_IRON_TOOL */
    public static final TagKey<Block> f_144285_ = vanilla("needs_iron_tool");
    /** NEEDS_STONE_TOOL */
    public static final TagKey<Block> f_144286_ = vanilla("needs_stone_tool");

    /** SWORD_EFFICIENT */
    public static final TagKey<Block> f_278398_ = vanilla("sword_efficient");

    public static TagKey<Block> create(ResourceLocation name) { return TagKey.m_203882_(Registries.f_256747_, name); }

    private static TagKey<Block> vanilla(String name) { return create(new ResourceLocation("minecraft", name)); }
}
