/*
 * Client-side movement-input hook. While the f_108572_ flag is set it calls activeJump on the
 * player's capability and sends a ServerSyncMessage. If the capability then reports freezing, all
 * movement flags and both axis values are cleared, so no movement comes from that update.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public class PlayerJumpEvent {

    @SubscribeEvent
    public static void onInputUpdate(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        Input input = event.getInput();
        // The check runs on every input update, so holding the flag sends one sync message per
        // update, not one per press.
        if(input.f_108572_) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(extendedPlayerProps -> {
                extendedPlayerProps.activeJump();
                PacketDispatcher.sendToServer(new ServerSyncMessage(player));
            });

        }
        // The freeze runs after the jump step, so a frozen player has already had activeJump
        // called and a sync sent; clearing f_108572_ only hides it from the movement that reads
        // this input afterwards.
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(extendedPlayerProps -> {
            if(extendedPlayerProps.isFreezing()) {
                input.f_108568_ = false;
                input.f_108569_ = false;
                input.f_108570_ = false;
                input.f_108571_ = false;
                // Both axis values become 0.0f, so a frozen player gets no forward or sideways
                // movement even if the keys are held.
                input.f_108567_ = 0.0f;
                input.f_108566_ = 0.0f;
                input.f_108572_ = false;
            }
        });
    }
}
