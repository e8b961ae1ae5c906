/*
 * Draws a Vizard's full-form body from six OBJ models, each loaded lazily on first use and cached.
 * The render method returns early unless the player is a Vizard in full form and not invisible,
 * then derives walk, attack and head angles for the current partial tick. It draws the body with a
 * small walking bob and hands each limb and the head to renderPart, which rotates the part about
 * its own pivot.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.Lazy;

/**
 * Holds only static state and cannot be instantiated.
 */
public final class VizardVastoLordeRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/player/vizard_vasto_lorde.png");
	private static final String ROOT = "models/player/vizard_vasto_lorde/";
	private static final Supplier<ModelHandler> BODY = model("body");
	private static final Supplier<ModelHandler> HEAD = model("head");
	private static final Supplier<ModelHandler> LEFT_ARM = model("left_arm");
	private static final Supplier<ModelHandler> RIGHT_ARM = model("right_arm");
	private static final Supplier<ModelHandler> LEFT_LEG = model("left_leg");
	private static final Supplier<ModelHandler> RIGHT_LEG = model("right_leg");

	private VizardVastoLordeRenderer() {
	}

	private static Supplier<ModelHandler> model(String name) {
		// Lazy defers loading until the first get and reuses the result, e.g. "head" resolves to
		// models/player/vizard_vasto_lorde/head.obj.
		return Lazy.of(() -> ModelHandler.of(ROOT + name + ".obj"));
	}

	public static void render(PoseStack stack, MultiBufferSource buffer, int packedLight, Player player, float partialTicks) {
		ExtendedPlayer props = ExtendedPlayer.get(player);
		if (!props.isFaction(BleachFaction.VIZARD) || !props.isVizardFullForm() || player.m_20145_()) {
			return;
		}

		float walkAmount = Mth.m_14036_(player.f_267362_.m_267711_(partialTicks), 0.0F, 1.0F);
		float walkTime = player.f_267362_.m_267590_(partialTicks) * 0.72F;
		// Limb swing peaks at ±29 degrees at full walk speed and scales down with walkAmount.
		float swing = Mth.m_14031_(walkTime) * 29.0F * walkAmount;
		float attack = player.m_21324_(partialTicks);
		// The attack swing rises and falls over one attack: at progress 0.25 the root is 0.5,
		// sin(π/2) gives the full 72 degrees, and at progress 1 it returns to 0.
		float attackSwing = Mth.m_14031_(Mth.m_14116_(attack) * (float) Math.PI) * 72.0F;
		float bodyYaw = Mth.m_14189_(partialTicks, player.f_20884_, player.f_20883_);
		// Head yaw is taken relative to the body and wrapped, e.g. head 350 and body 10 give −20.
		float headYaw = Mth.m_14177_(Mth.m_14189_(partialTicks, player.f_20886_, player.f_20885_) - bodyYaw);
		float headPitch = Mth.m_14179_(partialTicks, player.f_19860_, player.m_146909_());
		RenderType renderType = RenderType.m_110458_(TEXTURE);

		stack.m_85836_();
		// The body bobs twice per walk cycle, at most 0.018 units up at full speed.
		stack.m_85837_(0.0D, Math.abs(Mth.m_14031_(walkTime * 2.0F)) * walkAmount * 0.018F, 0.0D);
		BODY.get().render(stack, buffer, renderType, packedLight);
		renderPart(HEAD.get(), stack, buffer, renderType, packedLight, 0.0F, 1.43F, 0.0F, headPitch * 0.35F, headYaw * 0.65F, 0.0F);
		// Arms are spread 78 degrees outward about Z and swing opposite to the leg on the same
		// side; only the right arm adds the attack swing.
		renderPart(LEFT_ARM.get(), stack, buffer, renderType, packedLight, 0.34F, 1.36F, 0.0F, -swing, 0.0F, -78.0F);
		renderPart(RIGHT_ARM.get(), stack, buffer, renderType, packedLight, -0.34F, 1.36F, 0.0F, swing - attackSwing, 0.0F, 78.0F);
		renderPart(LEFT_LEG.get(), stack, buffer, renderType, packedLight, 0.2F, 0.79F, 0.0F, swing, 0.0F, 0.0F);
		renderPart(RIGHT_LEG.get(), stack, buffer, renderType, packedLight, -0.2F, 0.79F, 0.0F, -swing, 0.0F, 0.0F);
		stack.m_85849_();
	}

	private static void renderPart(ModelHandler model, PoseStack stack, MultiBufferSource buffer, RenderType renderType, int packedLight, float pivotX, float pivotY, float pivotZ, float xRotation, float yRotation, float zRotation) {
		stack.m_85836_();
		// Rotations are composed Z, then Y, then X around the pivot, so on the model's vertices X
		// acts first; moving back by the pivot keeps each part turning about its joint instead of
		// the model origin.
		stack.m_252880_(pivotX, pivotY, pivotZ);
		stack.m_252781_(Axis.f_252403_.m_252977_(zRotation));
		stack.m_252781_(Axis.f_252436_.m_252977_(yRotation));
		stack.m_252781_(Axis.f_252529_.m_252977_(xRotation));
		stack.m_252880_(-pivotX, -pivotY, -pivotZ);
		model.render(stack, buffer, renderType, packedLight);
		stack.m_85849_();
	}
}
