/*
 * Builds tag keys in the bleachreborn namespace, grouped by what they tag: blocks, items, biomes
 * and entity types. Each nested class has its own private tag helper that fixes the namespace and
 * the registry, so callers only refer to the constants. A key only names a tag and does not say
 * which entries belong to it.
 */
package talvetec.bleachreborn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public class ModTags {

	public static class Blocks {
		public static final TagKey<Block> BLEACH_TOOL = tag("bleach_tool");
		public static final TagKey<Block> BLEACH_ORE = tag("bleach_ore");
		public static final TagKey<Block> BLEACH_INTERACT = tag("bleach_interact");
		public static final TagKey<Block> BLEACH_BAIT = tag("bleach_bait");
		public static final TagKey<Block> BLEACH_BUSH = tag("bleach_bush");
		public static final TagKey<Block> BLEACH_ARROW_DESTROY = tag("bleach_arrow_destroy");
		public static final TagKey<Block> BLEACH_PROJECTILE_NOT_DESTROY = tag("bleach_projectile_not_destroy");

		public static final TagKey<Block> BLEACH_ARROW_GRASS = tag("bleach_arrow_grass");

		private static TagKey<Block> tag(String name) {
			return BlockTags.create(new ResourceLocation("bleachreborn", name));
		}
	}

	public static class Items {
		/**
		 * The constant name differs from its id: this key points to bleach_shinai_material.
		 */
		public static final TagKey<Item> BLEACH_SHINAI = tag("bleach_shinai_material");
		public static final TagKey<Item> BLEACH_HELMET = tag("bleach_helmet");
		public static final TagKey<Item> BLEACH_CHAIN = tag("bleach_chain");

		public static final TagKey<Item> BLEACH_VIZARD_MASK = tag("bleach_vizard_mask");
		public static final TagKey<Item> BLEACH_QUINCY_BOW = tag("bleach_quincy_bow");
		public static final TagKey<Item> BLEACH_HUMAN_WEAPON = tag("bleach_human_weapon");

		private static TagKey<Item> tag(String name) {
			return ItemTags.create(new ResourceLocation("bleachreborn", name));
		}
	}

	public static class Biomes {

		public static final TagKey<Biome> BLEACH_HOLLOW = tag("bleach_hollow");
		public static final TagKey<Biome> BLEACH_OVERWORLD = tag("bleach_overworld");
		public static final TagKey<Biome> BLEACH_FISHER = tag("bleach_fisher");

		private static TagKey<Biome> tag(String name) {
			// Built directly from a registry key and a location, rather than through a helper such
			// as the BlockTags.create used above.
			return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("bleachreborn", name));
		}
	}

	public static class Entity {
		/**
		 * The id is plural, hollow_mobs, while the constant name is singular.
		 */
		public static final TagKey<EntityType<?>> HOLLOW_MOB = tag("hollow_mobs");
		public static final TagKey<EntityType<?>> HOLLOW_FRIENDLY = tag("hollow_friendly");
		public static final TagKey<EntityType<?>> BAIT = tag("bait");

		private static TagKey<EntityType<?>> tag(String name) {
			return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("bleachreborn", name));
		}
	}
}
