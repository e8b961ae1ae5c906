/*
 * Replaces the open screen with the Shikai overlay library, handing it the screen being replaced
 * along with the slot, the list entries and the selected base.
 */
package talvetec.bleachreborn.cilent;

import java.util.List;

import talvetec.bleachreborn.network.messages.ShikaiOverlayListMessage;
import talvetec.bleachreborn.screen.GuiShikaiOverlayLibrary;

import net.minecraft.client.Minecraft;

public final class ClientShikaiOverlayHandler {
    private ClientShikaiOverlayHandler() {}

    public static void open(String slot, List<ShikaiOverlayListMessage.Entry> entries, String selectedBase) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new GuiShikaiOverlayLibrary(minecraft.f_91080_, slot, entries, selectedBase));
    }
}
