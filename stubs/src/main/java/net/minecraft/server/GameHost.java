// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The host that loads the mod as Forge would, once a JVM, and runs a world in an integrated
 * server with one client: players log in, lines of input run as commands and actions, and every
 * message a player receives is written out.
 */
public final class GameHost {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern VERSION = Pattern.compile("version\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> REGISTRY_ORDER = List.of("block", "fluid", "item", "mob_effect", "sound_event", "potion", "entity_type", "block_entity_type", "particle_type", "menu", "command_argument_type", "creative_mode_tab");
    private static boolean modsLoaded;
    private static final List<ModConfig> configs = new ArrayList<>();
    private static final List<Class<?>> modClasses = new ArrayList<>();
    private static CommandDispatcher<CommandSourceStack> clientCommands;

    private final MinecraftServer server;
    private final Consumer<String> out;
    private final List<ServerPlayer> players = new ArrayList<>();

    private GameHost(MinecraftServer server, Consumer<String> out) {
        this.server = server;
        this.out = out;
    }

    /** The classes of the mod, as the host found them next to its mods.toml. */
    public static List<Class<?>> modClasses() { return modClasses; }

    public static List<ModConfig> configs() { return configs; }

    /** Finds every mod through META-INF/mods.toml, constructs it and fires the mod-bus lifecycle. Runs once a JVM. */
    public static synchronized void loadMods(Path runDir, Consumer<String> out) {
        if (modsLoaded) return;
        modsLoaded = true;
        try {
            Enumeration<URL> tomls = GameHost.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher id = MOD_ID.matcher(toml), version = VERSION.matcher(toml.substring(Math.max(0, toml.indexOf("[[mods]]"))));
                if (!id.find()) continue;
                String modId = id.group(1);
                String modVersion = version.find() ? version.group(1) : "0";
                loadMod(modId, modVersion, classesBeside(url), runDir, out);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' files", e);
        }
    }

    private static void loadMod(String modId, String version, List<String> classNames, Path runDir, Consumer<String> out) {
        ModList.get().add(modId, version);
        Language.addNamespace(modId);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        ClassLoader loader = GameHost.class.getClassLoader();
        Class<?> modClass = null;
        for (String name : classNames) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                modClasses.add(c);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Could not load " + name, e);
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> c : modClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(Dist.CLIENT)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            sub.bus().bus().get().register(c);
        }
        out.accept("Loaded mod " + modId + " " + version);

        List<ForgeRegistry<?>> registries = new ArrayList<>(ForgeRegistry.all());
        registries.sort(Comparator.comparingInt(r -> {
            int i = REGISTRY_ORDER.indexOf(r.getRegistryName().m_135815_());
            return i < 0 ? REGISTRY_ORDER.size() : i;
        }));
        for (ForgeRegistry<?> registry : registries) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterCapabilitiesEvent());

        Path configDir = runDir.resolve("config");
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            configs.add(config);
            if (config.getType() == ModConfig.Type.SERVER) continue;
            config.load(configDir);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new FMLCommonSetupEvent());
        new Minecraft();
        modBus.post(new FMLClientSetupEvent());
        clientCommands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
    }

    /** The class names in the folder or jar that holds the given mods.toml. */
    private static List<String> classesBeside(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.endsWith(".class") && !n.contains("-")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                }
            }
        } else {
            Path root;
            try {
                root = Paths.get(URI.create(toml.toString())).getParent().getParent();
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(f -> f.toString().endsWith(".class") && !f.getFileName().toString().contains("-")).forEach(f -> {
                    String rel = root.relativize(f).toString();
                    names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                });
            }
        }
        names.sort(String::compareTo);
        return names;
    }

    /** Starts a world: the server, its levels, its commands, and the named players (the first an operator). */
    public static GameHost startServer(Path runDir, Path world, List<String> playerNames, Consumer<String> out) {
        loadMods(runDir, out);
        MinecraftServer server = new MinecraftServer(world.toFile());
        GameHost host = new GameHost(server, out);
        server.setMessageListener((player, message) -> out.accept("[" + (player == null ? "Server" : player.m_36316_().getName()) + "] " + message.getString()));
        server.createLevel(Level.f_46428_);
        for (ModConfig config : configs) {
            if (config.getType() != ModConfig.Type.SERVER) continue;
            config.load(world.resolve("serverconfig"));
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        for (String name : playerNames) host.logIn(name, host.players.isEmpty() ? 4 : 0);
        return host;
    }

    public MinecraftServer server() { return server; }

    public List<ServerPlayer> players() { return players; }

    public ServerPlayer player(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        throw new IllegalArgumentException("No player " + name);
    }

    private File playerFile(UUID id) { return new File(server.getWorldFolder(), "playerdata/" + id + ".dat"); }

    private void logIn(String name, int permission) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerLevel overworld = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, overworld, new GameProfile(id, name));
        File saved = playerFile(id);
        if (saved.exists()) {
            try {
                player.m_20258_(NbtIo.m_128937_(saved));
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + saved, e);
            }
        }
        server.m_6846_().setPermissionLevel(player, permission);
        server.m_6846_().m_11314_().add(player);
        overworld.m_7967_(player);
        players.add(player);
        Minecraft client = Minecraft.m_91087_();
        PlayerInfo info = new PlayerInfo(player.m_36316_());
        client.m_91403_().addPlayer(info);
        if (client.f_91074_ == null || players.size() == 1) {
            client.f_91074_ = new LocalPlayer(new ClientLevel(overworld.m_46472_()), player.m_36316_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** One server tick, with the tick events the game fires around it. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        for (ServerPlayer p : new ArrayList<>(players)) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
        server.tickServer();
        for (ServerPlayer p : new ArrayList<>(players)) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs one line of input; every line also ends with one tick. Returns false on "stop". */
    public boolean execute(String line) {
        line = line.strip();
        if (line.isEmpty()) return true;
        if (line.equals("stop")) return false;
        ServerPlayer player = players.isEmpty() ? null : players.get(0);
        int colon = line.indexOf(": /");
        if (colon > 0) {
            player = player(line.substring(0, colon));
            line = line.substring(colon + 2);
        }
        if (line.startsWith("/")) {
            runCommand(player, line.substring(1));
        } else if (line.startsWith("tick")) {
            int n = line.length() > 4 ? Integer.parseInt(line.substring(4).trim()) : 1;
            for (int i = 1; i < n; i++) tick();
        } else {
            out.accept("Unknown input: " + line);
        }
        tick();
        return true;
    }

    private void runCommand(ServerPlayer player, String command) {
        String first = command.split(" ", 2)[0];
        if (player == players.get(0) && clientCommands.getRoot().getChild(first) != null) {
            CommandSourceStack source = CommandSourceStack.of(player);
            try {
                clientCommands.execute(command, source);
            } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
                out.accept("[" + player.m_36316_().getName() + "] " + e.getMessage());
            }
            flushClientMessages();
            return;
        }
        CommandSourceStack source = player == null ? server.m_129893_() : CommandSourceStack.of(player);
        server.m_129892_().m_230957_(source, command);
    }

    private int clientShown;

    /** what the client player was sent (client commands answer there) */
    private void flushClientMessages() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        List<Component> received = local.getReceivedMessages();
        for (; clientShown < received.size(); clientShown++) out.accept("[" + local.m_36316_().getName() + "] " + received.get(clientShown).getString());
    }

    /** Stops the server: players log out and are saved, saved data and configs are written. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        for (ServerPlayer p : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
            File file = playerFile(p.m_20148_());
            file.getParentFile().mkdirs();
            try {
                NbtIo.m_128944_(p.m_20240_(new CompoundTag()), file);
            } catch (IOException e) {
                throw new IllegalStateException("Could not save " + file, e);
            }
        }
        server.saveAll();
        for (ModConfig config : configs) config.getSpec().save();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        Minecraft.m_91087_().f_91074_ = null;
    }
}
