/*
 * Grows the bounding box of players in the VASTO_ARRANCAR, VASTO_LORDE or ARRANCAR_RESURRECTION
 * factions by their growth value. After Entity.makeBoundingBox finishes, the hook checks the type
 * against EntityType.f_20532_. It then looks up a Player with this UUID in the entity's level to
 * reach the capability and replaces the returned box. Other entities and factions keep the vanilla
 * box.
 */
package talvetec.bleachreborn.mixin;

import java.util.UUID;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.commands.CommandSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.extensions.IForgeEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class PlayerBoundingBoxMixin extends CapabilityProvider<Entity> implements
        Nameable, EntityAccess, CommandSource, IForgeEntity {
    @Shadow
    public abstract EntityType<?> m_6095_();

    @Shadow
    public abstract Level m_9236_();

    @Shadow
    public abstract UUID m_20148_();

    protected PlayerBoundingBoxMixin(Class<Entity> baseClass) {
        super(baseClass);
    }

    @Inject(at = @At("TAIL"), cancellable = true, method = "makeBoundingBox")
    private void injectBeforeRenderArmWithItem(CallbackInfoReturnable<AABB> cir) {
        if (!this.m_6095_().equals(EntityType.f_20532_)) {
            return;
        }
        Player player = this.m_9236_()
                .m_46003_(m_20148_());
        // When no Player with this UUID is found in the level, the vanilla box stays.
        if (player == null)
            return;
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (props.isFaction(BleachFaction.VASTO_ARRANCAR) || props.isFaction(BleachFaction.VASTO_LORDE)
                    || props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
                // Half the growth is added on each horizontal side, so the width grows by the full
                // growth value. For example, growth 1.0 gives a half-width of 0.3 + 0.5 = 0.8 and
                // a width of 1.6. The bottom stays at the position and the height is 1.8 + 0.5 =
                // 2.3.
                float processGrowth = props.getGrowth() / 2.0F;
                Vec3 pos = player.m_20182_();
                cir.setReturnValue(new AABB(pos.f_82479_ - 0.3F - processGrowth, pos.f_82480_,
                        pos.f_82481_ - 0.3F - processGrowth, pos.f_82479_ + 0.3F + processGrowth,
                        pos.f_82480_ + 1.8F + processGrowth, pos.f_82481_ + 0.3F + processGrowth));
            }
        });
    }

}
