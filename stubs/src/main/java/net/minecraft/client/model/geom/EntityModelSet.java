// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

/** The layer definitions by location, from which models bake their part trees. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();

    public EntityModelSet() {
        // Only three layers come preset; the game builds every vanilla layer at reload.
        roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        roots.put(ModelLayers.f_171166_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, true), 64, 64));
        roots.put(ModelLayers.f_171179_, ShieldModel.m_170797_());
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.m_171564_();
    }

    /** Adds the definitions a RegisterLayerDefinitions event collected (the reload step of the game). */
    public void addLayers(Map<ModelLayerLocation, LayerDefinition> definitions) { roots.putAll(definitions); }
}
