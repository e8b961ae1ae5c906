// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** The integrated server: its levels, players, commands and tick count. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final File worldFolder;
    private int tickCount;
    private BiConsumer<ServerPlayer, Component> messageListener = (p, m) -> { };

    public MinecraftServer(File worldFolder) { this.worldFolder = worldFolder; }

    public File getWorldFolder() { return worldFolder; }

    /** creates the level of a dimension, with its data kept under the world folder */
    public ServerLevel createLevel(ResourceKey<Level> key) {
        File folder = key == Level.f_46428_ ? new File(worldFolder, "data")
                : new File(worldFolder, "dimensions/" + key.m_135782_().m_135827_() + "/" + key.m_135782_().m_135815_() + "/data");
        ServerLevel level = new ServerLevel(this, key, folder);
        levels.put(key, level);
        return level;
    }

    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public ServerLevel overworld() { return m_129783_(); }

    /** getLevel */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    /** the advancements loaded from the data files */
    public ServerAdvancementManager getAdvancements() { return advancements; }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    public PlayerList getPlayerList() { return playerList; }

    /** getTickCount */
    public int m_129921_() { return tickCount; }

    /** getCommands */
    public Commands m_129892_() { return commands; }

    /** createCommandSourceStack: the console */
    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        // Always at 0, 0, 0 here; the game uses the overworld spawn.
        return new CommandSourceStack(null, Vec3.f_82478_, overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    /** one server tick: every level and its entities */
    public void tickServer() {
        // Never autosaves here, unlike the game; only saveAll saves.
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
    }

    /** saves the saved data and the chunks of every level */
    public void saveAll() {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().m_78151_();
            level.saveChunks();
        }
    }

    public void setMessageListener(BiConsumer<ServerPlayer, Component> listener) { messageListener = listener; }

    /** the host shows what a player is sent */
    public void onPlayerMessage(ServerPlayer player, Component message) { messageListener.accept(player, message); }

    /** getWorldPath */
    public java.nio.file.Path m_129843_(net.minecraft.world.level.storage.LevelResource resource) {
        return worldFolder.toPath().resolve(resource.m_78187_()).normalize();
    }

    private net.minecraft.server.players.GameProfileCache profileCache;

    /** getProfileCache */
    public net.minecraft.server.players.GameProfileCache m_129927_() {
        // usercache.json sits in the world folder here, not in the server's root as in the game.
        if (profileCache == null) profileCache = new net.minecraft.server.players.GameProfileCache(new File(worldFolder, "usercache.json"), () -> new java.util.ArrayList<>(playerList.m_11314_()));
        return profileCache;
    }
}
