/*
 * Client-only bridge that swaps the current screen for the zanpakuto main screen or its naming
 * screen, each built for the given player; the private constructor keeps the class static-only.
 */
package talvetec.bleachreborn.cilent;

import talvetec.bleachreborn.screen.GuiName;
import talvetec.bleachreborn.screen.GuiZanpakuto;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientSwordScreenBridge {
    private ClientSwordScreenBridge() {
    }

    public static void openMain(Player player) {
        Minecraft.m_91087_().m_91152_(new GuiZanpakuto(player));
    }

    public static void openName(Player player) {
        Minecraft.m_91087_().m_91152_(new GuiName(player));
    }
}
