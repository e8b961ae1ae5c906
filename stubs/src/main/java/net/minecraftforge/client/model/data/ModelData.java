// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.data;

import java.util.Map;

/** Extra per-block data a model may read; empty unless a block entity fills it. */
public final class ModelData {
    public static final ModelData EMPTY = new ModelData(Map.of());
    private final Map<String, Object> values;

    private ModelData(Map<String, Object> values) { this.values = values; }
}
