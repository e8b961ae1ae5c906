// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The carvers and the placed features of a biome, step by step. */
public class BiomeGenerationSettings {
    private final Map<GenerationStep.Carving, List<Holder<?>>> carvers;
    private final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(Map<GenerationStep.Carving, List<Holder<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    public static class PlainBuilder {
        protected final Map<GenerationStep.Carving, List<Holder<?>>> carvers = new EnumMap<>(GenerationStep.Carving.class);
        protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        /** addFeature(step, holder) */
        public PlainBuilder m_255419_(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            while (features.size() <= step.ordinal()) features.add(new ArrayList<>());
            features.get(step.ordinal()).add(feature);
            return this;
        }

        /** addCarver(step, holder) */
        public PlainBuilder m_255242_(GenerationStep.Carving step, Holder<?> carver) {
            carvers.computeIfAbsent(step, s -> new ArrayList<>()).add(carver);
            return this;
        }

        /** build */
        public BiomeGenerationSettings m_255380_() {
            List<HolderSet<PlacedFeature>> sets = new ArrayList<>();
            for (List<Holder<PlacedFeature>> step : features) sets.add(HolderSet.m_205800_(step));
            Map<GenerationStep.Carving, List<Holder<?>>> c = new EnumMap<>(GenerationStep.Carving.class);
            // Carvers stay plain lists here, unlike Minecraft, which wraps each step's carvers in
            // a direct HolderSet.
            carvers.forEach((k, v) -> c.put(k, List.copyOf(v)));
            return new BiomeGenerationSettings(c, List.copyOf(sets));
        }
    }

    /** A builder that looks placed features and carvers up by key. */
    public static class Builder extends PlainBuilder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<?> worldCarvers;

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<?> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        /** addFeature(step, key) */
        public Builder m_255155_(GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {
            m_255419_(step, placedFeatures.m_255043_(key));
            return this;
        }

        /** addCarver(step, key) */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder m_255308_(GenerationStep.Carving step, ResourceKey<?> key) {
            m_255242_(step, ((HolderGetter) worldCarvers).m_255043_((ResourceKey) key));
            return this;
        }
    }
}
