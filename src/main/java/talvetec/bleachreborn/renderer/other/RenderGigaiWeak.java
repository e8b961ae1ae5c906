/*
 * Gives BaseGigaiRenderer a weak variant whose default constructor builds its model from the
 * GIGAI_WEAK layer with a 0.5 shadow; the other constructor passes every argument straight
 * through.
 */
package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseGigaiModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RenderGigaiWeak extends BaseGigaiRenderer{
    public RenderGigaiWeak(EntityRendererProvider.Context pContext, BaseGigaiModel pModel, float pShadowRadius) {
        super(pContext, pModel, pShadowRadius);
    }
    public RenderGigaiWeak(EntityRendererProvider.Context pContext) {
        super(pContext, (BaseGigaiModel) new BaseGigaiModel(pContext.m_174023_(ModModelLayers.GIGAI_WEAK), false), 0.5F);
    }
}
