/*
 * Draws the zanpakuto item stack by choosing, on each call, between an OBJ model and a baked item
 * model. The baked model is looked up from the stack's share tag: a "bleachid" value of 2 selects
 * the charging model. The OBJ path is chosen from ClientConfig.render3d, the ExtendedPlayer flag
 * returned by ClientHooks.getProp, and the same tag. That path positions the model with
 * doTransform and draws it in one or two passes. The other path scales the pose per display
 * context and hands the baked model to the game's item renderer.
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

public class ZanpakutoRenderer extends BlockEntityWithoutLevelRenderer {
	/**
	 * One shared renderer; each instance is built from the two renderers fetched from the
	 * Minecraft object in the constructor.
	 */
	public static ZanpakutoRenderer INSTANCE = new ZanpakutoRenderer();

	private static final ResourceLocation MODEL_LOCATION = new ResourceLocation("bleachreborn",
			"item/zanpakuto_item");
	private static final ResourceLocation MODEL_LOCATION_CHARGED = new ResourceLocation("bleachreborn",
			"item/charging_zanpakuto");

	/**
	 * Lazy defers reading the OBJ file until the first get() inside rendering, then returns the
	 * same ModelHandler on every later call.
	 */
	public static final Supplier<ModelHandler> model = Lazy.of(() -> ModelHandler.of("models/item/zanpakuto.obj"));
	private static final ResourceLocation tex = new ResourceLocation("bleachreborn",
			"textures/item/zanpakuto.png");

	public ZanpakutoRenderer() {
		super(Minecraft.m_91087_().m_167982_(),
				Minecraft.m_91087_().m_167973_());
	}

	@Override
	public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack matrix,
			MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
		Minecraft mc = Minecraft.m_91087_();
		ItemRenderer itemRenderer = mc.m_91291_();

		// bleachid 2 marks the charging state, which uses its own baked model
		ResourceLocation modelLocation = (stack.getShareTag() != null)
				&& stack.getShareTag().m_128441_("bleachid")
				&& (stack.getShareTag().m_128451_("bleachid") == 2) ? MODEL_LOCATION_CHARGED : MODEL_LOCATION;
		// This baked model is only drawn by the else branch; the OBJ branch ignores it.
		BakedModel bakedModel = itemRenderer.m_115103_().m_109393_().getModel(modelLocation);

		ExtendedPlayer props = ClientHooks.getProp(mc.f_91074_);

		// OBJ model when 3D rendering is on or bleachid is 1, never while charging
		if (((ClientConfig.render3d && props.getIs3D())
				|| ((stack.getShareTag() != null) && stack.getShareTag().m_128441_("bleachid")
						&& (stack.getShareTag().m_128451_("bleachid") == 1)))
				&& (stack.getShareTag() == null || stack.getShareTag().m_128451_("bleachid") != 2)) {

			// Passed as every colour channel of the second, glowing pass below.
			float glow = 2f;

			matrix.m_85836_();

			doTransform(matrix, transformType);

			ModelHandler m = model.get();

			// The first pass always draws the body: bodyVisible true with translucent false
			// selects RenderType.m_110458_ for the zanpakuto texture.
			m.render(matrix, buffer, getRenderType(tex, true, false, false)
					, combinedLight, 1, 1, 1, 1);

			// The glowing second pass happens only in GUI context, and only when the stack's
			// m_41790_ check is true.
			if (transformType.equals(ItemDisplayContext.GUI)) {
				if (stack.m_41790_()) {
					m.render(matrix, buffer, getRenderType(tex, false, false, true),
							combinedLight, glow, glow, glow, 1);
				}
			}
			matrix.m_85849_();
		} else {
			matrix.m_85836_();
			// After this offset only three contexts are scaled: third-person hands by 1.25, ground
			// by 1.15. Every other context keeps scale 1.
			matrix.m_252880_(0.5f, 0.5f, 0.5f);

			switch (transformType) {
				case THIRD_PERSON_LEFT_HAND -> {
					matrix.m_85841_(1.25F, 1.25F, 1.25F);
				}
				case THIRD_PERSON_RIGHT_HAND -> {
					matrix.m_85841_(1.25F, 1.25F, 1.25F);
				}
				case GROUND -> {
					matrix.m_85841_(1.15F, 1.15F, 1.15F);
				}
				default -> {
				}
			}
			// The left-hand flag comes from isLeftHand, so both first- and third-person left
			// contexts pass true.
			itemRenderer.m_115143_(stack, transformType, isLeftHand(transformType), matrix,
					buffer, combinedLight, combinedOverlay, bakedModel);

			matrix.m_85849_();
		}
	}

	/**
	 * A common offset of (0.75, -0.75, 0) always comes first, followed by a per-context offset,
	 * rotations and uniform scale. Any context without a case, such as HEAD, gets only the common
	 * offset. Angles are written as sums: FIXED turns 35 + 90 = 125 degrees, then 95 + 180 = 275
	 * degrees.
	 */
	private void doTransform(PoseStack matrix, ItemDisplayContext transformType) {
		matrix.m_252880_(0.75f, -0.75f, 0.f);
		switch (transformType) {
			case FIXED -> {
				matrix.m_252880_(0.15f, 0.7f, 0.505f);
				matrix.m_252781_(Axis.f_252393_.m_252977_(35f + 90f));
				matrix.m_252781_(Axis.f_252392_.m_252977_(95f + 180f));
				matrix.m_85841_(0.09f, 0.09f, 0.09f);
			}
			case GUI -> {
				matrix.m_252880_(-0.6f, 0.79f, 0.f);
				matrix.m_252781_(Axis.f_252393_.m_252977_(250f + 90f));
				matrix.m_252781_(Axis.f_252392_.m_252977_(95f + 180f));
				matrix.m_85841_(0.085f, 0.085f, 0.085f);
			}
			case GROUND -> {
				matrix.m_252880_(-0.25f, 1.125f, 0.5f);
				matrix.m_85841_(0.125f, 0.125f, 0.125f);
			}
			case FIRST_PERSON_RIGHT_HAND -> {
				matrix.m_252880_(0.f, 0.9f, 0.1f);
				matrix.m_252781_(Axis.f_252392_.m_252977_(45f + 90f));
				matrix.m_85841_(0.105f, 0.105f, 0.105f);
			}
			case FIRST_PERSON_LEFT_HAND -> {
				matrix.m_252880_(-0.55f, 0.9f, 0.1f);
				matrix.m_252781_(Axis.f_252392_.m_252977_(155f + 90f));
				matrix.m_85841_(0.105f, 0.105f, 0.105f);
			}
			case THIRD_PERSON_LEFT_HAND -> {
				matrix.m_252880_(-0.285f, 1.05f, 0.525f);
				matrix.m_252781_(Axis.f_252392_.m_252977_(45f + 90f));
				matrix.m_85841_(0.1125f, 0.1125f, 0.1125f);
			}
			case THIRD_PERSON_RIGHT_HAND -> {
				matrix.m_252880_(-0.285f, 1.05f, 0.525f);
				matrix.m_252781_(Axis.f_252392_.m_252977_(95f + 90f));
				matrix.m_85841_(0.1125f, 0.1125f, 0.1125f);
			}
			default -> {
			}
		}
	}

	/**
	 * translucent is checked first and overrides bodyVisible; with both false the result is
	 * m_285907_ when glowing, otherwise null. For example, (false, false, true) yields the glowing
	 * type used by the GUI pass.
	 */
	@Nullable
	protected RenderType getRenderType(ResourceLocation tex, boolean bodyVisible, boolean translucent, boolean glowing) {
		if (translucent) {
			return RenderType.m_110467_(tex);
		} else if (bodyVisible) {
			return RenderType.m_110458_(tex);
		} else {
			return glowing ? RenderType.m_285907_() : null;
		}
	}

	/**
	 * True only for FIRST_PERSON_LEFT_HAND and THIRD_PERSON_LEFT_HAND.
	 */
	private static boolean isLeftHand(ItemDisplayContext type) {
		return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
				|| type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
	}
}
