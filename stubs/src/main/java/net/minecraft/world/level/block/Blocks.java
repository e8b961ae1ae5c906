// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod names. Where this stand-in does not name the vanilla block behind a
 * field, its id is the field's own name.
 */
public class Blocks {
    /**
     * Vanilla makes air an AirBlock; this stub makes it a plain Block.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_().m_280658_()));
    public static final Block f_152467_ = register("deepslate_gold_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152474_ = register("deepslate_diamond_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152479_ = register("deepslate_emerald_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * A field whose id is its own name is registered under that name rather than under the vanilla
     * block's real id, so the id here differs from vanilla's.
     */
    public static final Block f_152497_ = register("f_152497_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152555_ = register("f_152555_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152559_ = register("f_152559_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152561_ = register("f_152561_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_220843_ = register("f_220843_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49995_ = register("gold_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49996_ = register("iron_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50004_ = register("f_50004_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50033_ = register("f_50033_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50058_ = register("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50062_ = register("f_50062_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50073_ = register("f_50073_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50074_ = register("f_50074_", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Vanilla obsidian and bedrock are far harder, and bedrock cannot be broken at all; here both
     * keep the default strength of a bare Properties.
     */
    public static final Block f_50080_ = register("obsidian", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Fire, chest and crafting table are plain Blocks here, with none of the vanilla subclass
     * behaviour, such as a chest's block entity.
     */
    public static final Block f_50083_ = register("fire", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50087_ = register("chest", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50089_ = register("diamond_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50091_ = register("crafting_table", new Block(BlockBehaviour.Properties.m_284310_()));
    /** OAK_SIGN */
    public static final Block f_50095_ = register("oak_sign", new StandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F)));
    public static final Block f_50126_ = register("ice", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50127_ = register("f_50127_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50129_ = register("f_50129_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50145_ = register("f_50145_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50183_ = register("f_50183_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50222_ = register("f_50222_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50264_ = register("emerald_ore", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50281_ = register("f_50281_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50282_ = register("f_50282_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50283_ = register("f_50283_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50287_ = register("f_50287_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50290_ = register("f_50290_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50354_ = register("blue_ice", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50386_ = register("f_50386_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50387_ = register("f_50387_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50403_ = register("f_50403_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50413_ = register("f_50413_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50440_ = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50449_ = register("frosted_ice", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50452_ = register("f_50452_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50470_ = register("f_50470_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50471_ = register("f_50471_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50472_ = register("f_50472_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50483_ = register("f_50483_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50493_ = register("dirt", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50501_ = register("f_50501_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50504_ = register("f_50504_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50505_ = register("f_50505_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50542_ = register("f_50542_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50568_ = register("packed_ice", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50574_ = register("f_50574_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50609_ = register("f_50609_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50714_ = register("f_50714_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50734_ = register("f_50734_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50735_ = register("f_50735_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50737_ = register("f_50737_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50741_ = register("f_50741_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50745_ = register("f_50745_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_()));

    static {
        // vanilla blocks the mod's data names by id only (the Seireitei palette); the mod reads no field of them
        for (String name : java.util.List.of("stone_bricks", "smooth_stone", "white_concrete")) register(name, new Block(BlockBehaviour.Properties.m_284310_()));
        // Vanilla makes these a SlabBlock and a LanternBlock; here they are plain Blocks.
        register("deepslate_tile_slab", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
        register("lantern", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
