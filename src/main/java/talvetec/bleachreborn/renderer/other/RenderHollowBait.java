/*
 * Renders EntityHollowBait with only the base entity renderer's behaviour and no model of its own;
 * every entity's texture lookup yields null.
 */
package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.entities.other.EntityHollowBait;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class RenderHollowBait<T extends EntityHollowBait> extends EntityRenderer<T> {
    public RenderHollowBait(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public ResourceLocation m_5478_(T pEntity) {
        return null;
    }

}
