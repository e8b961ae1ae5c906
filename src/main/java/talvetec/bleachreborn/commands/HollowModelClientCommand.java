/*
 * Registers a client-side "bleachmodels" command that shows or toggles the smooth Hollow model
 * setting in ClientConfig. Nothing is sent to the server. Results are printed only to the local
 * player's chat.
 */
package talvetec.bleachreborn.commands;

import talvetec.bleachreborn.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public final class HollowModelClientCommand {
    private HollowModelClientCommand() {
    }

    @SubscribeEvent
    public static void register(RegisterClientCommandsEvent event) {
        // The bare command reports the current state, while "on" and "off" change it.
        event.getDispatcher().register(Commands.m_82127_("bleachmodels")
                .executes(context -> showStatus())
                .then(Commands.m_82127_("on").executes(context -> setEnabled(true)))
                .then(Commands.m_82127_("off").executes(context -> setEnabled(false))));
    }

    private static int setEnabled(boolean enabled) {
        ClientConfig.setSmoothHollowModels(enabled);
        // Saving straight after the change keeps the setting across client restarts.
        ClientConfig.save();
        send(enabled
                ? "Smooth Hollow models ON. Higher GPU and memory usage."
                : "Smooth Hollow models OFF. Optimized models are active.");
        return 1;
    }

    private static int showStatus() {
        send("Smooth Hollow models are " + (ClientConfig.smoothHollowModels ? "ON" : "OFF")
                + ". Use /bleachmodels on or /bleachmodels off.");
        return 1;
    }

    private static void send(String message) {
        // When there is no local player, the message is silently dropped, while the setting change
        // itself still applies.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.m_213846_(Component.m_237113_(message));
        }
    }
}
