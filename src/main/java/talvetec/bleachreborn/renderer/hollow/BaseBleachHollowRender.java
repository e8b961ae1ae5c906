package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.util.ColoringBufferSource;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Base renderer of the layer-model hollows. A hollow is drawn only for players who can see
 * spirits; creative and spectator players who cannot see them get it at half opacity, and everyone
 * else sees nothing.
 */
public abstract class BaseBleachHollowRender<T extends BaseHollowMob, M extends EntityModel<T>> extends MobRenderer<T, M> {

    /**
     * Set at the start of each draw and read by m_7225_ within the same draw.
     */
    private boolean halfVisible;

    public BaseBleachHollowRender(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        boolean canSee = canLocalPlayerSeeSpirits(mc);
        // This is false when there is no local player. Creative and spectator players pass this
        // check even when they cannot see spirits.
        boolean debugRender = mc.f_91074_ != null && (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
        // With no local player, canSee is true, so the hollow is drawn at full opacity.
        if (!(canSee || debugRender)) {
            return;
        }
        // One renderer serves every entity of its type, so this flag is set on every draw, before
        // the super call that reads it through m_7225_. Otherwise one entity's state would leak
        // into the next.
        this.halfVisible = !canSee;
        // The alpha is put on the buffer source, so the model and every layer blend at 0.5.
        if (this.halfVisible) {
            buffer = new ColoringBufferSource(1, 1, 1, 0.5f, buffer);
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * A translucent render type is used only for the half-visible case so the 0.5 alpha actually
     * blends.
     */
    @Override
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // When the body is not visible, the super choice is used even at half opacity.
        if (this.halfVisible && bodyVisible) {
            return RenderType.m_110473_(this.m_5478_(entity));
        }
        return super.m_7225_(entity, bodyVisible, translucent, glowing);
    }

    /**
     * Picks the variant texture by the entity's texture index; an index past the end uses the last
     * one.
     */
    protected static ResourceLocation variant(ResourceLocation[] textures, int index) {
        // A negative index maps to the first texture. An empty array has no valid index and fails
        // here.
        return textures[Mth.m_14045_(index, 0, textures.length - 1)];
    }

    /**
     * Builds the numbered textures name1.png to nameN.png under textures/entities.
     */
    protected static ResourceLocation[] textures(String name, int count) {
        // For example, textures("hollow_bat", 3) gives hollow_bat1.png to hollow_bat3.png. File
        // numbers start at 1 while indices start at 0, so index 0 is file 1. A count of 0 gives an
        // array that variant cannot use.
        ResourceLocation[] textures = new ResourceLocation[count];
        for (int i = 0; i < count; i++) {
            textures[i] = new ResourceLocation("bleachreborn", "textures/entities/" + name + (i + 1) + ".png");
        }
        return textures;
    }

    /**
     * With no local player this is true. Without the capability, only creative and spectator
     * players count as able to see spirits.
     */
    protected static boolean canLocalPlayerSeeSpirits(Minecraft mc) {
        if (mc.f_91074_ == null) {
            return true;
        }
        // When the capability is present it overrides game mode. A creative player whose
        // capability says no gets false here and then the half-opacity path.
        return mc.f_91074_.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                .map(ExtendedPlayer::isSeeSpirit)
                .orElse(mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
    }
}
