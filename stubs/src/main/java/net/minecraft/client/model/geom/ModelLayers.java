// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The game's own model layers the mod bakes. */
public class ModelLayers {
    /** PLAYER */
    public static final ModelLayerLocation f_171162_ = main("player");
    /** PLAYER_SLIM */
    public static final ModelLayerLocation f_171166_ = main("player_slim");
    /** SHIELD */
    public static final ModelLayerLocation f_171179_ = main("shield");

    private static ModelLayerLocation main(String name) { return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main"); }
}
