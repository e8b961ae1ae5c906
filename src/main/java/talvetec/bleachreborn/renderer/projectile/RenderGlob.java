/*
 * Renders the glob as a single camera-facing sprite. Each frame it takes the camera's current
 * rotation and passes it, with the sprite's offset and size, to the shared quad helper. The sprite
 * is drawn in white, so the texture shows untinted.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.projectile.EntityGlob;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Draws the hollow's spat glob as a half-block sprite that always faces the camera.
 */
public class RenderGlob<T extends EntityGlob> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/glob.png");

    public RenderGlob(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Raised 0.25, half the 0.5 size. Unlike the arrows, it uses the packedLight passed in
        // rather than full brightness, so the glob is lit like its surroundings.
        RenderHelper.renderFacingQuad(new Vec3(0, 0.25, 0), 0.5F, RenderType.m_110473_(this.m_5478_(entity)), Minecraft.m_91087_().f_91063_.m_109153_().m_253121_(), buffer, poseStack, packedLight, 255, 255, 255);
        // Runs after the sprite, so the base class can add what it draws for every entity.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
