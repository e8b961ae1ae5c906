// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.state.BlockState;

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

    public static Tier byName(ResourceLocation name) { return BY_NAME.get(name); }

    public static ResourceLocation getName(Tier tier) { return NAMES.get(tier); }

    public static boolean isTierSorted(Tier tier) { return NAMES.containsKey(tier); }

    /** the tiers, lowest first */
    public static synchronized List<Tier> getSortedTiers() {
        if (sorted != null) return sorted;
        Map<ResourceLocation, List<ResourceLocation>> lower = new LinkedHashMap<>();
        BY_NAME.keySet().forEach(n -> lower.put(n, new ArrayList<>()));
        for (ResourceLocation n : BY_NAME.keySet()) {
            for (Object o : AFTER.get(n)) { ResourceLocation l = nameOf(o); if (l != null && lower.containsKey(l)) lower.get(n).add(l); }
            for (Object o : BEFORE.get(n)) { ResourceLocation h = nameOf(o); if (h != null && lower.containsKey(h)) lower.get(h).add(n); }
        }
        List<Tier> out = new ArrayList<>();
        List<ResourceLocation> done = new ArrayList<>();
        while (done.size() < lower.size()) {
            boolean progressed = false;
            for (Map.Entry<ResourceLocation, List<ResourceLocation>> e : lower.entrySet()) {
                if (done.contains(e.getKey()) || !done.containsAll(e.getValue())) continue;
                done.add(e.getKey());
                out.add(BY_NAME.get(e.getKey()));
                progressed = true;
            }
            if (!progressed) throw new IllegalStateException("Tier sorting has a cycle");
        }
        sorted = out;
        return sorted;
    }

    private static ResourceLocation nameOf(Object o) {
        if (o instanceof ResourceLocation r) return r;
        if (o instanceof String s) return new ResourceLocation(s);
        if (o instanceof Tier t) return NAMES.get(t);
        return null;
    }

    /** whether a tool of this tier may harvest the block: no registered tier above it claims the block */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        if (!isTierSorted(tier)) return true;
        List<Tier> tiers = getSortedTiers();
        for (int i = tiers.indexOf(tier) + 1; i < tiers.size(); i++) {
            if (tiers.get(i).getTag() != null && state.m_204336_(tiers.get(i).getTag())) return false;
        }
        return true;
    }
}
