// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.LiteralMessage;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Who runs a command: entity, position, level, permission level; replies go to the entity or the console. */
public class CommandSourceStack implements SharedSuggestionProvider {
    /**
     * The message here is fixed English text, where the game uses a translatable one.
     */
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    @Nullable
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Consumer<Component> console;

    public CommandSourceStack(@Nullable Entity entity, Vec3 position, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, @Nullable Consumer<Component> console) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.permission = permission;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.console = console;
    }

    /** a player's own source, at the permission level the server gives it */
    public static CommandSourceStack of(ServerPlayer player) {
        return new CommandSourceStack(player, player.m_20182_(), player.m_284548_(), player.f_8924_.m_6846_().getPermissionLevel(player),
                player.m_36316_().getName(), player.m_5446_(), player.f_8924_, null);
    }

    /** getEntity */
    @Nullable
    public Entity m_81373_() { return entity; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw ERROR_NOT_PLAYER.create();
    }

    /** getPlayer */
    @Nullable
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }

    /** getServer */
    public MinecraftServer m_81377_() { return server; }

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** getPosition */
    public Vec3 m_81371_() { return position; }

    /** hasPermission */
    public boolean m_6761_(int level) { return permission >= level; }

    /** withPermission */
    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(entity, position, this.level, level, textName, displayName, server, console); }

    /** withSuppressedOutput */
    public CommandSourceStack m_81324_() { return new CommandSourceStack(entity, position, level, permission, textName, displayName, server, c -> { }); }

    /**
     * sendSuccess sends every message here and ignores its broadcast flag, while the game also
     * tells operators when it is true.
     */
    private void send(Component message) {
        if (console != null) console.accept(message);
        else if (entity != null) entity.m_213846_(message);
        else server.onPlayerMessage(null, message);
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { send(message.get()); }

    /** sendFailure */
    public void m_81352_(Component message) { send(Component.m_237119_().m_7220_(message).m_130940_(net.minecraft.ChatFormatting.RED)); }

    @Override
    public Collection<String> m_5982_() { return java.util.Arrays.asList(server.m_6846_().m_11291_()); }
}
