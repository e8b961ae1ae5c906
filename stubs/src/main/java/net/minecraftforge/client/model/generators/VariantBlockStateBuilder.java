// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** A block state of "variants": each partial state (some property values) maps to one or more models. */
public class VariantBlockStateBuilder implements IGeneratedBlockState {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    /** a partial state with no property fixed yet: it covers every state of the block */
    public PartialBlockstate partialState() { return new PartialBlockstate(this); }

    /** setModels: a partial state can be given its models once */
    public VariantBlockStateBuilder setModels(PartialBlockstate state, ConfiguredModel... models) {
        if (models.length == 0) throw new IllegalArgumentException("A variant needs at least one model");
        String key = state.key();
        if (this.models.containsKey(key)) throw new IllegalArgumentException("Cannot set models for a partial state that has already been set: " + key);
        this.models.put(key, models.clone());
        return this;
    }

    @Override
    public JsonObject toJson() {
        // Forge throws when the variants leave a state of the block uncovered; this stub checks no
        // coverage.
        JsonObject variants = new JsonObject();
        models.forEach((key, list) -> {
            if (list.length == 1) variants.add(key, list[0].toJSON(false));
            else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel m : list) array.add(m.toJSON(true));
                variants.add(key, array);
            }
        });
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        return root;
    }

    public static class PartialBlockstate {
        private final VariantBlockStateBuilder builder;
        private final Map<String, String> setStates = new TreeMap<>();

        PartialBlockstate(VariantBlockStateBuilder builder) { this.builder = builder; }

        /** the variant key, e.g. "" or "facing=north,lit=true" */
        String key() {
            StringBuilder sb = new StringBuilder();
            setStates.forEach((k, v) -> {
                if (sb.length() > 0) sb.append(',');
                sb.append(k).append('=').append(v);
            });
            return sb.toString();
        }

        public VariantBlockStateBuilder setModels(ConfiguredModel... models) { return builder.setModels(this, models); }
    }
}
