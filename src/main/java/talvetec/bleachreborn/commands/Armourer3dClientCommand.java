/*
 * Registers a client-side /armourer3d command that reports or switches the 3D guide flag held by
 * ArmourersWorkshopPreviewControl. The bare command prints the current state, and the on and off
 * subcommands set the flag and confirm the change. Every branch returns 1 as its success count.
 * Messages go to the local player's chat only when such a player exists.
 */
package talvetec.bleachreborn.commands;

import talvetec.bleachreborn.compat.ArmourersWorkshopPreviewControl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public final class Armourer3dClientCommand {
    private Armourer3dClientCommand() {
    }

    @SubscribeEvent
    public static void register(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("armourer3d")
                .executes(context -> showStatus())
                .then(Commands.m_82127_("on")
                        .executes(context -> setEnabled(true)))
                .then(Commands.m_82127_("off")
                        .executes(context -> setEnabled(false))));
    }

    private static int setEnabled(boolean enabled) {
        ArmourersWorkshopPreviewControl.setEnabled(enabled);
        // The confirmation notes that outfit and weapon skins stay on, because only the guide flag
        // is changed here.
        send(enabled
                ? "Armourer editor 3D guide ON. Outfit and weapon skins remain enabled."
                : "Armourer editor 3D guide OFF. Outfit and weapon skins remain enabled.");
        return 1;
    }

    private static int showStatus() {
        send("Armourer editor 3D guide is " + (ArmourersWorkshopPreviewControl.isEnabled() ? "ON" : "OFF")
                + ". Use /armourer3d on or /armourer3d off.");
        return 1;
    }

    private static void send(String message) {
        // Without a local player the message is dropped silently, while the command still reports
        // success.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.m_213846_(Component.m_237113_(message));
        }
    }
}
