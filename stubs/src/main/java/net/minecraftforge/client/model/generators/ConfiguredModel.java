// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

/** A model as a block-state variant uses it: rotations, uv lock and weight. */
public final class ConfiguredModel {
    public static final int DEFAULT_WEIGHT = 1;

    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;
    public final int weight;

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        // This stub accepts any multiple of 90, such as 360 or -90; Forge allows only 0, 90, 180
        // and 270.
        if (rotationX % 90 != 0 || rotationY % 90 != 0) throw new IllegalArgumentException("Rotations must be multiples of 90: " + rotationX + ", " + rotationY);
        if (weight <= 0) throw new IllegalArgumentException("Weight must be positive: " + weight);
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) { this(model, rotationX, rotationY, uvLock, DEFAULT_WEIGHT); }

    public ConfiguredModel(ModelFile model) { this(model, 0, 0, false); }

    public JsonObject toJSON(boolean includeWeight) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        if (uvLock) json.addProperty("uvlock", true);
        if (includeWeight && weight != DEFAULT_WEIGHT) json.addProperty("weight", weight);
        return json;
    }
}
