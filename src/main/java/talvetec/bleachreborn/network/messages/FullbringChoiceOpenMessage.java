/*
 * Carries no data and only opens a choice screen on the client. The screen has two centred
 * buttons, each bound to one choice constant. Pressing one sends FullbringChoiceMessage with that
 * constant to the server and then closes the screen.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client request, sent when the Substitute Badge awakens, to let the player choose the
 * badge's Fullbring form. The choice goes back as FullbringChoiceMessage.
 */
public class FullbringChoiceOpenMessage {

   public FullbringChoiceOpenMessage() {
   }

   public FullbringChoiceOpenMessage(FriendlyByteBuf buffer) {
   }

   public void toBytes(FriendlyByteBuf buffer) {
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      // The screen is only built on the client dist, so a server receiving this does nothing.
      context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
              Minecraft.m_91087_().m_91152_(new ChoiceScreen())));
      context.setPacketHandled(true);
      return true;
   }

   /**
    * Two buttons, sword or bow; either one sends the choice and closes the screen.
    */
   private static final class ChoiceScreen extends Screen {

      private ChoiceScreen() {
         super(Component.m_237113_("Fullbring"));
      }

      @Override
      protected void m_7856_() {
         // The buttons sit either side of the centre with a 10-pixel gap. On a screen 320 wide, x
         // is 160, so Sword spans 55 to 155 and Bow spans 165 to 265, both at the vertical centre.
         int x = f_96543_ / 2;
         int y = f_96544_ / 2;
         m_142416_(Button.m_253074_(Component.m_237113_("Sword"), button -> choose(FullbringChoiceMessage.SWORD))
                 .m_252987_(x - 105, y, 100, 20).m_253136_());
         m_142416_(Button.m_253074_(Component.m_237113_("Bow"), button -> choose(FullbringChoiceMessage.BOW))
                 .m_252987_(x + 5, y, 100, 20).m_253136_());
      }

      private void choose(int choice) {
         PacketDispatcher.sendToServer(new FullbringChoiceMessage(choice));
         // The choice is sent before the screen closes, so each button press sends exactly one
         // message.
         m_7379_();
      }

      @Override
      public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
         // The background is drawn first, and the base render runs last so the buttons land over
         // it. The title sits 40 pixels above the centre and the prompt 24 above it.
         m_280273_(guiGraphics);
         guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 40, 0xFFFFD966);
         guiGraphics.m_280137_(f_96547_, "Choose the form of your Substitute Badge", f_96543_ / 2, f_96544_ / 2 - 24, 0xFFE8F4FF);
         super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
      }
   }
}
