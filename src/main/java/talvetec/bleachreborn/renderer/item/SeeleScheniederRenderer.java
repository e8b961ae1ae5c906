/*
 * Draws the Seele Schneider item as several rotated copies, either through a baked item model or,
 * when 3D rendering is on, through OBJ meshes. The entry render method reads the client config,
 * the extended properties of the client's player and the stack's bleachid tag. It then loops over
 * copy indices, pushing a pose for each, applying the shared GUI adjustment and handing the index
 * to renderSeeleItem or renderSeeleModel, which turn it into a rotation before drawing. Both paths
 * pick the active look by comparing the stack's item with ItemSeeleschneider.getSeeleItem(true).
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

public class SeeleScheniederRenderer extends BlockEntityWithoutLevelRenderer {
	/**
	 * Built when the class loads, so the constructor's Minecraft lookups need the client instance
	 * to exist by then.
	 */
	public static SeeleScheniederRenderer INSTANCE = new SeeleScheniederRenderer();
	private static final ResourceLocation MODEL_LOCATION_ACTIVE = new ResourceLocation("bleachreborn", "item/seele_item_active");
	private static final ResourceLocation MODEL_LOCATION = new ResourceLocation("bleachreborn", "item/seele_item");
	private ResourceLocation TEXTURE_SEELESCHNEIDER = new ResourceLocation("bleachreborn", "textures/block/seele_schneider_bottom.png");
	/**
	 * Lazy defers reading the OBJ until the first get and reuses it afterwards, so nothing is
	 * loaded at class load.
	 */
	public static final Supplier<ModelHandler> MODEL_BLADE = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn", "models/block/seele_schneider_blade.obj")));
	public static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn", "models/block/seele_schneider.obj")));

	public SeeleScheniederRenderer() {
		super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
	}

	public void m_108829_(ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer,
						  int pPackedLight, int pPackedOverlay) {
		Minecraft mc = Minecraft.m_91087_();
		ItemRenderer itemRenderer = mc.m_91291_();
		// When that field is null the properties stay null, which forces the flat path below.
		ExtendedPlayer props = mc.f_91074_ == null ? null : ClientHooks.getProp(mc.f_91074_);
		boolean is3D = ClientConfig.render3d && props != null && props.getIs3D();

		CompoundTag tag = pStack.m_41783_();
		// A stack with no tag, or a tag without the key, gives 0, and 0 limits the loop to a
		// single copy.
		int bleachId = tag == null ? 0 : tag.m_128451_("bleachid");

		// Up to five copies, indices 0 to 4, each inside its own pushed pose so transforms never
		// carry over from one copy to the next.
		for (int i = 0; i < 5; i++) {
			pPoseStack.m_85836_();
			if (bleachId == 0) {
				if (i == 1) {
					// Pops before breaking so the pose stack stays balanced; with bleachId 0 only
					// index 0 is drawn.
					pPoseStack.m_85849_();
					break;
				}
			}

			// Both branches shrink the GUI view to 0.45; only the 3D branch also shifts it by
			// (1.0, 1.1) in scaled units, about 0.45 and 0.495 blocks.
			if (!is3D && bleachId == 1) {
				if (pDisplayContext.equals(ItemDisplayContext.GUI)) {
					pPoseStack.m_85841_(0.45F, 0.45F, 0.45F);
					pPoseStack.m_252880_(0.0F, 0.0F, 0.0F);
				}
			} else if (is3D && bleachId == 1) {
				if (pDisplayContext.equals(ItemDisplayContext.GUI)) {
					pPoseStack.m_85841_(0.45F, 0.45F, 0.45F);
					pPoseStack.m_252880_(1.0F, 1.1F, 0.0F);
				}
			}

			if (is3D) {
				renderSeeleModel(pStack, pDisplayContext, pPoseStack, pBuffer, pPackedLight, pPackedOverlay, i);
			} else {
				renderSeeleItem(itemRenderer, pStack, pDisplayContext, pPoseStack, pBuffer, pPackedLight, pPackedOverlay, i);
			}

			pPoseStack.m_85849_();
		}
	}

	/**
	 * Flat path: picks the baked model by item, moves by 0.5, then turns copy iterate by 35
	 * degrees per index (0, 35, 70, 105, 140) in the listed contexts; other contexts get no
	 * rotation or scale.
	 */
	private void renderSeeleItem(ItemRenderer itemRenderer, ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay, int iterate) {
		ResourceLocation modelaRL = MODEL_LOCATION;
		if (pStack.m_41720_().equals(ItemSeeleschneider.getSeeleItem(true))) {
			modelaRL = MODEL_LOCATION_ACTIVE;
		}

		// Looked up from the model manager by location, so the look depends only on the item
		// comparison above.
		BakedModel modela = itemRenderer.m_115103_().m_109393_().getModel(modelaRL);

		pPoseStack.m_252880_(0.5F, 0.5F, 0.5F);
		switch (pDisplayContext) {
			case THIRD_PERSON_LEFT_HAND:
				pPoseStack.m_85841_(1.25F, 1.25F, 1.25F);
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(35*iterate));
				break;
			case THIRD_PERSON_RIGHT_HAND:
				pPoseStack.m_85841_(1.25F, 1.25F, 1.25F);
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(35*iterate));
				break;
			case GROUND:
				pPoseStack.m_85841_(1.15F, 1.15F, 1.15F);
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(35*iterate));
				break;
			case GUI:
				CompoundTag tag = pStack.m_41783_();
				// Stacks with bleachid 1 move a further 0.5 in the GUI, on top of the 0.45 scale
				// the caller already applied.
				if (tag != null && tag.m_128451_("bleachid") == 1) {
					pPoseStack.m_252880_(0.5F, 0.5F, 0.5F);
				}
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(35*iterate));
				break;
		}

		// Passes the chosen baked model explicitly, with the left-hand flag true only for the two
		// left-hand contexts.
		itemRenderer.m_115143_(pStack, pDisplayContext, isLeftHand(pDisplayContext), pPoseStack, pBuffer, pPackedLight, pPackedOverlay, modela);
	}

	/**
	 * 3D path: shifts by (0.75, -0.75), applies a per-context offset, tilt, per-index spin and
	 * scale, then draws the base mesh and, for the active item, the blade mesh.
	 */
	public void renderSeeleModel(ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer,
								   int pPackedLight, int pPackedOverlay, int iterate) {
		// 1.2566371 radians is 72 degrees, so indices 0 to 4 spread five copies evenly over a full
		// turn: 0, 72, 144, 216 and 288 degrees.
		float factor = 1.2566371F;
		// Applied before every context offset, including contexts that fall to default.
		pPoseStack.m_252880_(0.75F, -0.75F, 0.0F);

		switch (pDisplayContext) {
			case THIRD_PERSON_LEFT_HAND:
				pPoseStack.m_252880_(-0.285F, 0.95F, 0.525F);
				pPoseStack.m_252781_(Axis.f_252392_.m_252977_(135.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				// Scaling comes last in each case, so the earlier offsets are in block units while
				// the OBJ vertices are shrunk, here to 0.0045.
				pPoseStack.m_85841_(0.0045F, 0.0045F, 0.0045F);
				break;
			case THIRD_PERSON_RIGHT_HAND:
				pPoseStack.m_252880_(-0.285F, 0.95F, 0.525F);
				pPoseStack.m_252781_(Axis.f_252392_.m_252977_(185.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				pPoseStack.m_85841_(0.0045F, 0.0045F, 0.0045F);
				break;
			case GROUND:
				// GROUND has no per-index spin, so every copy lands at the same pose.
				pPoseStack.m_252880_(-0.3F, 1.125F, 0.3F);
				pPoseStack.m_85841_(0.00485F, 0.00485F, 0.00485F);
				break;
			case FIRST_PERSON_RIGHT_HAND:
				pPoseStack.m_252880_(0.0F, 0.6F, 0.1F);
				pPoseStack.m_252781_(Axis.f_252392_.m_252977_(135.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				pPoseStack.m_85841_(0.0075F, 0.0075F, 0.0075F);
				break;
			case GUI:
				pPoseStack.m_252880_(-0.6F, 0.790F, 0.0F);
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(340.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				pPoseStack.m_85841_(0.00485F, 0.00485F, 0.00485F);
				break;
			case FIXED:
				pPoseStack.m_252880_(0.15F, 0.7F, 0.505F);
				pPoseStack.m_252781_(Axis.f_252393_.m_252977_(125.0F));
				pPoseStack.m_252781_(Axis.f_252392_.m_252977_(275.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				pPoseStack.m_85841_(0.009F, 0.009F, 0.009F);
				break;
			case FIRST_PERSON_LEFT_HAND:
				pPoseStack.m_252880_(-0.55F, 0.6F, 0.1F);
				pPoseStack.m_252781_(Axis.f_252392_.m_252977_(245.0F));
				pPoseStack.m_252781_(Axis.f_252393_.m_252961_(factor*iterate));
				pPoseStack.m_85841_(0.0075F, 0.0075F, 0.0075F);
				break;
			default:
				break;
		}

		// The base mesh is drawn for every copy; the blade below only for the active item.
		MODEL.get().render(pPoseStack, pBuffer, RenderType.m_110458_(TEXTURE_SEELESCHNEIDER), pPackedLight, 0xFFFFFF);

		if (pStack.m_41720_().equals(ItemSeeleschneider.getSeeleItem(true))) {
			MODEL_BLADE.get().render(pPoseStack, pBuffer, RenderType.m_110458_(TEXTURE_SEELESCHNEIDER), pPackedLight, 2.0F, 2.0F, 2.0F, 1.0F);
		}
	}

	/**
	 * True only for the first-person and third-person left-hand contexts.
	 */
	private static boolean isLeftHand(ItemDisplayContext type) {
		return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
	}
}
