/*
 * Adds extra upward motion to a player's jump on the client: when a jumping living entity is a
 * player, its extended properties decide whether calculateJump() is added to the Y part of the
 * vector read by m_20184_ and written back through m_20256_.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered only for the client distribution, so the jump boost is applied in the client's copy
 * of the world.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public class BleachCilentEvents {
    @SubscribeEvent
    public static void onLivingJumpEvent(LivingEvent.LivingJumpEvent event) {
        // Jumps by non-player entities are ignored.
        if (event.getEntity() instanceof Player player) {
            final ExtendedPlayer propsJump = CapabilityUtils.getProps(player);
            final boolean isToggleJump = propsJump.isToggleJump();

            // add the extra jump force for players with a faction other than human
            if (!propsJump.isFaction(BleachFaction.DEFAULT, false) && !propsJump.isFaction(BleachFaction.HUMAN) && isToggleJump) {
                player.m_20256_(player.m_20184_().m_82520_(0.0, propsJump.calculateJump(), 0.0));
            }
        }
    }
}
