/*
 * Hides the shadow and hitbox of BaseHollowMob and BaseHumanMob entities from a local player in
 * the HUMAN faction who cannot see spirits or whose getReturnBody is true. Both
 * EntityRenderDispatcher hooks share one static check that cancels the vanilla call at its start.
 * Every other entity and viewer is drawn as normal.
 */
package talvetec.bleachreborn.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.human.BaseHumanMob;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public abstract class HollowRenderMixin {

    @Inject(method = "renderShadow", at = @At("HEAD"), cancellable = true)
    private static void renderHollowShadow(PoseStack pPoseStack, MultiBufferSource pBuffer, Entity pEntity, float pWeight, float pPartialTicks, LevelReader pLevel, float pSize, CallbackInfo ci) {
        bleachMod$cancelRenderHollowMob(pEntity, ci);
    }

    @Inject(method = "renderHitbox", at = @At("HEAD"), cancellable = true)
    private static void renderHollowHitBox(PoseStack pPoseStack, VertexConsumer pBuffer, Entity pEntity, float pPartialTicks, CallbackInfo ci) {
        bleachMod$cancelRenderHollowMob(pEntity, ci);
    }


    /**
     * The test is made against the viewing client player, not the rendered entity, so the same mob
     * can be hidden for one player and shown for another.
     */
    @Unique
    private static void bleachMod$cancelRenderHollowMob(Entity pEntity, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // When f_91074_ is null there is no player to test, so nothing is cancelled.
        if (mc.f_91074_==null)return;
        if (pEntity instanceof BaseHollowMob || pEntity instanceof BaseHumanMob) {
            Player player = mc.f_91074_;
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (props.isFaction(BleachFaction.HUMAN) && (!props.isSeeSpirit() || props.getReturnBody())) {
                    ci.cancel();
                }
            });
        }
    }
}
