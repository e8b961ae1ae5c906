/*
 * Registers six sword tiers in Forge's TierSortingRegistry when the class loads, each ranked after
 * netherite with an empty list of tiers above it. All share level 5, 1500 uses, speed 5.0,
 * enchantability 25 and the BLEACH_TOOL block tag. They differ only in attack damage bonus, from 0
 * to 4, and in repair ingredient.
 */
package talvetec.bleachreborn.items;

import java.util.List;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class BleachToolMaterials {
	/**
	 * SHINAI is the only tier with no attack bonus, and it takes its ingredient from the
	 * BLEACH_SHINAI item tag instead of the REIATSU item.
	 */
	public static final Tier SHINAI = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 0, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_204132_(ModTags.Items.BLEACH_SHINAI);}), new ResourceLocation("bleachreborn", "shinai"), List.of(Tiers.NETHERITE), List.of());
	/**
	 * The ingredient suppliers are lambdas, so ModItems.REIATSU.get() is only called when the
	 * ingredient is requested, not at class load.
	 */
	public static final Tier SOUL = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 1.0f, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_43929_(ModItems.REIATSU.get());}), new ResourceLocation("bleachreborn", "soul"), List.of(Tiers.NETHERITE), List.of());
	public static final Tier BANKAI = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 3.0f, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_43929_(ModItems.REIATSU.get());}), new ResourceLocation("bleachreborn", "bankai"), List.of(Tiers.NETHERITE), List.of());
	public static final Tier SHIKAI = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 2.0f, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_43929_(ModItems.REIATSU.get());}), new ResourceLocation("bleachreborn", "shikai"), List.of(Tiers.NETHERITE), List.of());
	/**
	 * FULLBRINGER registers under the name fullbring and shares its 4.0 bonus with HOGYOKU; the
	 * other bonuses rise SOUL 1, SHIKAI 2, BANKAI 3.
	 */
	public static final Tier FULLBRINGER = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 4.0f, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_43929_(ModItems.REIATSU.get());}), new ResourceLocation("bleachreborn", "fullbring"), List.of(Tiers.NETHERITE), List.of());
	public static final Tier HOGYOKU = TierSortingRegistry.registerTier(new ForgeTier(5, 1500, 5.0f, 4.0f, 25, ModTags.Blocks.BLEACH_TOOL, () -> {return Ingredient.m_43929_(ModItems.REIATSU.get());}), new ResourceLocation("bleachreborn", "hogyoku"), List.of(Tiers.NETHERITE), List.of());

}
