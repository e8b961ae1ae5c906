/*
 * Client-side render hooks driven by the player's capability. After each player is drawn,
 * VizardVastoLordeRenderer gets the frame's pose, buffers, light and partial tick. Before a player
 * is drawn, other players' souls may be hidden from low-cap viewers, model parts are hidden for
 * vizard full form, hollow masks and hollow factions, meditating players are raised, and a
 * textured quad is drawn for the two defense-reject effects. A FOV hook widens the view for one
 * faction in third person, and two static helpers give overlay coordinates and an upside-down
 * test.
 */
package talvetec.bleachreborn.events;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.items.armor.BaseHollowMaskItem;
import talvetec.bleachreborn.items.armor.HollowMaskItem;
import talvetec.bleachreborn.renderer.RenderHelper;
import talvetec.bleachreborn.renderer.player.VizardVastoLordeRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector2f;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PlayerRenderEvent {

    @SubscribeEvent
    public static void renderVizardFullForm(RenderPlayerEvent.Post event) {
        VizardVastoLordeRenderer.render(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                event.getEntity(),
                event.getPartialTick()
        );
    }

    @SubscribeEvent
    public static void renderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();

        float swingProgress = event.getSwingProgress();
        float equippedProgress = event.getEquipProgress();
        float offHandAngle = 1.0f;


        ResourceLocation entityTexture = new ResourceLocation("bleachreborn", "textures/models/diablo.png");


        ExtendedPlayer props = ClientHooks.getProp(player);
    }

    @SubscribeEvent
    public static void renderPlayerEvent (RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        Player clientPlayer = Minecraft.m_91087_().f_91074_;
        // Only other players are checked; the local player's own model is never cancelled here.
        if (clientPlayer != null && clientPlayer != player) {
            clientPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(clientExtendedPlayer -> {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(anotherPlayer -> {
                    boolean renderSoul = anotherPlayer.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || anotherPlayer.isFaction(BleachFaction.SHINIGAMI);
                    // Example: a viewer with cap 400 looking at a SHINIGAMI who has
                    // SOUL_DISCONNECT is not shown that player; at cap 500 or more the player is
                    // drawn.
                    boolean playerHasBody = player.m_21023_(ModEffects.SOUL_DISCONNECT.get()) || !anotherPlayer.getReturnBody();
                    // Viewers with a low cap can't see shinigami souls outside their bodies
                    if (clientExtendedPlayer.getCurrentCap() < 500 && renderSoul && playerHasBody) {
                        event.setCanceled(true);
                    }
                });
            });
            // Stops before the model parts and pose stack are changed for a render that will not
            // happen.
            if (event.isCanceled()) return;
        }
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(extendedPlayerProps -> {
            PlayerModel<AbstractClientPlayer> playerRenderer = event.getRenderer().m_7200_();
            if (extendedPlayerProps.isFaction(BleachFaction.VIZARD) && extendedPlayerProps.isVizardFullForm()) {
                playerRenderer.m_8009_(false);
            }
            // A BaseHollowMaskItem in m_36052_ slot 3 hides the f_102809_ part.
            if (player.m_150109_().m_36052_(3).m_41720_() instanceof BaseHollowMaskItem) {
                playerRenderer.f_102809_.f_104207_ = false;
            }
            if (extendedPlayerProps.getMeditation()) {
                // Meditating players are drawn 0.62 higher on the y axis.
                event.getPoseStack().m_85837_(0.0, 0.62, 0.0);
            }
            if (extendedPlayerProps.isHollowFactions()) {
                boolean isVisible = false;
                playerRenderer.f_102810_.f_104207_ = isVisible;
                playerRenderer.f_103378_.f_104207_ = isVisible;
                // The f_102808_ part stays visible only when slot 3 holds a HollowMaskItem and
                // isRenderHollow is false; in every other case it is hidden with the rest.
                if (!(player.m_150109_().m_36052_(3).m_41720_() instanceof HollowMaskItem) || extendedPlayerProps.isRenderHollow()) {
                    playerRenderer.f_102808_.f_104207_ = isVisible;
                }
                playerRenderer.f_102809_.f_104207_ = isVisible;
                playerRenderer.f_102812_.f_104207_ = isVisible;
                playerRenderer.f_102811_.f_104207_ = isVisible;
                playerRenderer.f_102814_.f_104207_ = isVisible;
                playerRenderer.f_102813_.f_104207_ = isVisible;
                playerRenderer.f_103374_.f_104207_ = isVisible;
                playerRenderer.f_103375_.f_104207_ = isVisible;
                playerRenderer.f_103376_.f_104207_ = isVisible;
                playerRenderer.f_103377_.f_104207_ = isVisible;
            }
        });
        if (player.m_21023_(ModEffects.DEFENSE_REJECT.get()) || player.m_21023_(ModEffects.DEFENSE_REFLECT_REJECT.get())) {
            // If both effects are active, DEFENSE_REJECT wins and its texture is used.
            ResourceLocation resource = new ResourceLocation("bleachreborn", String.format("textures/mob_effect/%s.png",
                    player.m_21023_(ModEffects.DEFENSE_REJECT.get())?"defense_reject":"defense_reflect"));
            PoseStack poseStack = event.getPoseStack();
            // Push and the pop at the end keep the scale, rotation and translation below from
            // reaching the rest of the player's render.
            poseStack.m_85836_();
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix4f = pose.m_252922_();
            Matrix3f matrix3f = pose.m_252943_();
            MultiBufferSource multiBufferSource = event.getMultiBufferSource();
            RenderType rendertype = RenderType.m_110473_(resource);
            int packedLight = event.getPackedLight();

            Vec3 lookVec = player.m_20252_(event.getPartialTick());
            // Yaw is atan2(f_82481_, f_82479_) of the look vector, and the turn applied is (π/2 −
            // yaw) in degrees. Example: f_82481_ = 0 and f_82479_ = 1 give yaw 0 and a 90° turn;
            // f_82481_ = 1 and f_82479_ = 0 give yaw π/2 and no turn.
            float yaw = (float) Math.atan2(lookVec.f_82481_, lookVec.f_82479_);
            // The scale comes first, so the later translate of (0, 0.3, 0.5) moves 1.5 and 2.5
            // units along the rotated axes.
            poseStack.m_85841_(5.0f, 5.0f, 5.0f);
            poseStack.m_252781_(Axis.f_252436_.m_252977_((1.5707964F - yaw) * (180F / (float)Math.PI)));
            poseStack.m_252880_(0.0f, 0.3f, 0.5f);
            // All three colour values are 255, so the texture is drawn with no tint.
            RenderHelper.renderQuad(rendertype, new Vector2f(0.0f, 0.0f), multiBufferSource, matrix4f, matrix3f, packedLight, 255, 255, 255);
            poseStack.m_85849_();
        }
    }

    private static void renderPlayer(Player entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85849_();
    }

    /**
     * Packs u into the overlay coordinate, and sets the red flag while either f_20916_ or f_20919_
     * is above zero.
     */
    public static int getOverlayCoords(LivingEntity livingEntity, float u) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(u), OverlayTexture.m_118096_(livingEntity.f_20916_ > 0 || livingEntity.f_20919_ > 0));
    }

    /**
     * Returns true only for players or m_8077_ entities whose name, stripped of formatting codes,
     * is one of the two listed names; a matching player also needs the CAPE model part enabled,
     * while any other matching entity needs nothing more.
     */
    public static boolean isEntityUpsideDown(LivingEntity entity) {
        if (entity instanceof Player || entity.m_8077_()) {
            String s = ChatFormatting.m_126649_(entity.m_7755_().getString());
            if ("Dinnerbone".equals(s) || "Grumm".equals(s)) {
                return !(entity instanceof Player) || ((Player)entity).m_36170_(PlayerModelPart.CAPE);
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void renderFieldOfView(ComputeFovModifierEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Only GILLIAN players in either third-person camera get their modifier replaced with 1.2;
        // in first person the computed value is left as it is.
        ExtendedPlayer prop = ClientHooks.getProp(player);
        if (prop.isFaction(BleachFaction.GILLIAN) && (mc.f_91066_.m_92176_().equals(CameraType.THIRD_PERSON_FRONT) || mc.f_91066_.m_92176_().equals(CameraType.THIRD_PERSON_BACK))) {
            event.setNewFovModifier(1.2f);
        }
    }
}
