/*
 * Renders EntityGigai with a standard-width gigai model and a 0.5 shadow, and adds SoulChainLayer,
 * which BaseGigaiRenderer runs after drawing the body.
 */
package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseGigaiModel;
import talvetec.bleachreborn.renderer.player.SoulChainLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RenderGigai<T extends EntityGigai, M extends BaseGigaiModel<T>> extends BaseGigaiRenderer<T,M>{
    public RenderGigai(EntityRendererProvider.Context pContext) {
        super(pContext, (M) new BaseGigaiModel(pContext.m_174023_(ModModelLayers.GIGAI), false), 0.5F);
        // Added layers run only when renderGigai's layer check passes.
        this.m_115326_(new SoulChainLayer(this));
    }
}
