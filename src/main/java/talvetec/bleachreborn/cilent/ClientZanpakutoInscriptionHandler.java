/*
 * Opens the zanpakuto inscription screen for the local client player, and does nothing when the
 * client has no local player.
 */
package talvetec.bleachreborn.cilent;

import talvetec.bleachreborn.screen.GuiZanpakutoInscription;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientZanpakutoInscriptionHandler {
    private ClientZanpakutoInscriptionHandler() {
    }

    public static void open() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.m_91152_(new GuiZanpakutoInscription(minecraft.f_91074_));
        }
    }
}
