package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import talvetec.bleachreborn.entities.projectile.EntityCero;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/**
 * Draws a cero in its shooter's colour: a glowing ball that grows while it charges, and once it
 * flies, a beam back to the point it was fired from.
 */
public class RenderCero<T extends EntityCero> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/cero.png");
    private static final ResourceLocation TEXTURE_BEAM = new ResourceLocation("bleachreborn", "models/block/beam_gray.png");
    /**
     * Ticks a cero charges before it flies, for shooters other than the Menos Grande.
     */
    private static final float CHARGE_TICKS = 40.0F;

    public RenderCero(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The camera's rotation makes the ball's quad face the viewer from any side.
        Quaternionf rotation = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();
        Color color = entity.getColor();
        // The ball grows from 0.25 to 1.5 blocks over the charge, then keeps its full size.
        float charge = Mth.m_14036_((entity.getChargeTick() + partialTicks) / CHARGE_TICKS, 0.0F, 1.0F);
        // For example, charge tick 20 with partial 0.0 gives charge 0.5, so the size is 0.25 +
        // 0.625 = 0.875 blocks.
        float size = 0.25F + 1.25F * charge;
        // 15728880 draws it at full brightness, so the ball glows in the dark.
        RenderHelper.renderFacingQuad(Vec3.f_82478_, size, RenderType.m_234338_(this.m_5478_(entity)), rotation, buffer, poseStack, 15728880, color.getRed(), color.getGreen(), color.getBlue());
        // The charge is clamped at 1, so once reached the beam stays for the rest of the flight.
        if (charge >= 1.0F) {
            // The interpolated position and the firing point are passed, so the beam spans from
            // the ball back to where it was fired.
            RenderHelper.renderBeam(Vec3.f_82478_, entity.m_20318_(partialTicks), entity.getStarting(), RenderType.m_234338_(TEXTURE_BEAM), rotation, partialTicks, poseStack, buffer, color.getRed(), color.getGreen(), color.getBlue());
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
