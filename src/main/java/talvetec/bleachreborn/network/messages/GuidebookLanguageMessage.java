package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.ClientConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client choice of the guidebook language ("english", "spanish" or "auto"), stored in
 * the client config and used the next time the book is opened.
 */
public final class GuidebookLanguageMessage {
    private final String language;

    public GuidebookLanguageMessage(String language) {
        this.language = language;
    }

    public GuidebookLanguageMessage(FriendlyByteBuf buf) {
        // The 16-character limit matches the write side; "english" and "spanish" fit well within
        // it.
        this.language = buf.m_130136_(16);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130072_(language, 16);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            // Any other value is stored as "auto" by the config.
            ClientConfig.setGuidebookLanguage(language);
            // Saving right away keeps the choice across restarts.
            ClientConfig.save();
        });

        context.setPacketHandled(true);
        return true;
    }
}
