/*
 * Carries no data: the constructors and toBytes are empty, and handling only opens ReleaseScreen
 * on the client's main thread. The screen's button sends both typed phrases in one
 * CustomReleaseMessage, then calls m_7379_.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client request, sent when the custom release item is used, to let the player write
 * their Shikai and Bankai release phrases. They go back as CustomReleaseMessage.
 */
public class OpenCustomReleaseMessage {

   public OpenCustomReleaseMessage() {
   }

   public OpenCustomReleaseMessage(FriendlyByteBuf buf) {
   }

   public void toBytes(FriendlyByteBuf buf) {
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      // The nested suppliers leave the Minecraft call untouched unless this runs on the client
      // side.
      context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
              Minecraft.m_91087_().m_91152_(new ReleaseScreen())));
      // The packet counts as handled at once, before the queued screen opens.
      context.setPacketHandled(true);
      return true;
   }

   /**
    * Two phrase boxes of up to 64 characters, the limit CustomReleaseMessage keeps, and a save
    * button.
    */
   private static final class ReleaseScreen extends Screen {
      /**
       * Set when m_7856_ runs; the save button reads them, so they stay null until then.
       */
      private EditBox shikaiPhrase;
      private EditBox bankaiPhrase;

      private ReleaseScreen() {
         super(Component.m_237113_("Release Phrases"));
      }

      @Override
      protected void m_7856_() {
         // With f_96543_ at 400, x is 100 and the 200-wide boxes span 100 to 300, while the button
         // at x + 50, 100 wide, spans 150 to 250, so all three share one centre. Rows sit at y, y
         // + 30 and y + 60.
         int x = f_96543_ / 2 - 100;
         int y = f_96544_ / 2 - 30;
         shikaiPhrase = new EditBox(f_96547_, x, y, 200, 20, Component.m_237113_("Shikai phrase"));
         shikaiPhrase.m_257771_(Component.m_237113_("Shikai release phrase"));
         shikaiPhrase.m_94199_(64);
         m_142416_(shikaiPhrase);
         bankaiPhrase = new EditBox(f_96547_, x, y + 30, 200, 20, Component.m_237113_("Bankai phrase"));
         bankaiPhrase.m_257771_(Component.m_237113_("Bankai release phrase"));
         bankaiPhrase.m_94199_(64);
         m_142416_(bankaiPhrase);
         m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
            // The boxes' text goes as it stands, empty or not.
            PacketDispatcher.sendToServer(new CustomReleaseMessage(shikaiPhrase.m_94155_(), bankaiPhrase.m_94155_()));
            m_7379_();
         }).m_252987_(x + 50, y + 60, 100, 20).m_253136_());
      }

      @Override
      public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
         m_280273_(guiGraphics);
         // The title sits 50 above the middle, clear of the first box, which starts 30 above it.
         guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 50, 0xFFFFD966);
         super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
      }
   }
}
