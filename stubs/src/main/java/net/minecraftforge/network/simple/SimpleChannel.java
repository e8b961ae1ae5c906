// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.network.simple;

import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Messages told apart by a one-byte index. Sending encodes the message with its encoder into a
 * buffer behind its index; the other side reads the index, decodes with the decoder and runs the
 * handler: on the server with the sending player, on the host's one client when the target player
 * is the one it plays. Players without a client get nothing.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ResourceLocation name;
    private final String version;
    /**
     * The version predicates are kept but never checked; Forge checks them when a client connects
     * and refuses the connection on a mismatch.
     */
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Class<?>, Message<?>> byClass = new IdentityHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) { return new MessageBuilder<>(this, type, index, direction); }

    private synchronized <M> void add(Message<M> message) {
        if (message.index < 0 || message.index > 255) throw new IllegalArgumentException("Invalid discriminator " + message.index + " for " + message.type.getName());
        if (byIndex.containsKey(message.index)) throw new IllegalArgumentException("Discriminator " + message.index + " is already used by " + byIndex.get(message.index).type.getName());
        if (byClass.containsKey(message.type)) throw new IllegalArgumentException("Message " + message.type.getName() + " is already registered");
        byIndex.put(message.index, message);
        byClass.put(message.type, message);
    }

    /** the message written behind its index, as it would cross the wire */
    @SuppressWarnings("unchecked")
    public <M> FriendlyByteBuf encode(M message) {
        Message<M> def = (Message<M>) byClass.get(message.getClass());
        if (def == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(def.index);
        if (def.encoder != null) def.encoder.accept(message, buf);
        return buf;
    }

    /** reads the index and decodes the message, then runs its handler for the side the buffer arrived on */
    @SuppressWarnings("unchecked")
    private void receive(FriendlyByteBuf buf, NetworkDirection direction, @Nullable ServerPlayer sender) {
        int index = buf.readByte() & 0xFF;
        Message<Object> def = (Message<Object>) byIndex.get(index);
        if (def == null) {
            LOGGER.error("Received invalid discriminator byte {} on channel {}", index, name);
            return;
        }
        if (def.direction != null && def.direction != direction) {
            LOGGER.error("Received invalid message {} on channel {}: registered for {}, arrived {}", def.type.getName(), name, def.direction, direction);
            return;
        }
        if (def.decoder == null) {
            LOGGER.error("Message {} on channel {} has no decoder", def.type.getName(), name);
            return;
        }
        Object message = def.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        if (def.consumer != null) def.consumer.accept(message, () -> context);
    }

    /** to the server, from the host's client: the handler runs with the player the client plays as sender */
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = encode(message);
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer local = client == null ? null : client.f_91074_;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = local == null || server == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        if (sender == null) {
            LOGGER.warn("Not connected: message {} on channel {} was not sent to the server", message.getClass().getName(), name);
            return;
        }
        // Handled at once on this thread, with no packet; Forge sends it over the connection and
        // the server handles it later.
        receive(buf, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** to the clients of the target's players: the host's client handles it when it plays one of them */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        encode(message);
        for (ServerPlayer player : target.players()) {
            Minecraft client = clientOf(player);
            // Handled on the sending thread before send returns; Forge queues a packet on each
            // player's connection instead.
            if (client != null) receive(encode(message), target.getDirection(), null);
        }
    }

    @Nullable
    private static Minecraft clientOf(ServerPlayer player) {
        Minecraft client = Minecraft.m_91087_();
        if (client == null || client.f_91074_ == null) return null;
        return client.f_91074_.m_20148_().equals(player.m_20148_()) ? client : null;
    }

    private static final class Message<M> {
        final Class<M> type;
        final int index;
        @Nullable final NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        Message(Class<M> type, int index, @Nullable NetworkDirection direction) {
            this.type = type;
            this.index = index;
            this.direction = direction;
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Message<M> message;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index, @Nullable NetworkDirection direction) {
            this.channel = channel;
            this.message = new Message<>(type, index, direction);
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { message.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { message.decoder = decoder; return this; }

        /** the handler runs on the receiving side's main thread, and the message counts as handled */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            message.consumer = (msg, context) -> {
                context.get().enqueueWork(() -> handler.accept(msg, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() { channel.add(message); }
    }
}
