// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders tool tiers: each registered tier is placed after the tiers it names as lower and before
 * those it names as higher. A block in a tier's tag needs that tier or one sorted after it.
 */
public class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> BY_NAME = new LinkedHashMap<>();
    private static final Map<Tier, ResourceLocation> NAMES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<Object>> AFTER = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<Object>> BEFORE = new LinkedHashMap<>();
    private static List<Tier> sorted;

    static {
        Tier previous = null;
        for (Tiers t : new Tiers[]{Tiers.WOOD, Tiers.GOLD, Tiers.STONE, Tiers.IRON, Tiers.DIAMOND, Tiers.NETHERITE}) {
            registerTier(t, new ResourceLocation("minecraft", t.name().toLowerCase()), previous == null ? List.of() : List.of(previous), List.of());
            previous = t;
        }
    }

    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (BY_NAME.containsKey(name)) throw new IllegalStateException("Duplicate tier name " + name);
        BY_NAME.put(name, tier);
        NAMES.put(tier, name);
        AFTER.put(name, new ArrayList<>(after));
        BEFORE.put(name, new ArrayList<>(before));
        sorted = null;
        return tier;
    }
}
