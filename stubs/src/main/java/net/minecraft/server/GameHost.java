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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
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
    /** registries fire in the game's own order of its built-in registries */
    private static final List<String> REGISTRY_ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item", "potion", "particle_type", "block_entity_type", "menu", "command_argument_type", "creative_mode_tab");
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

    /** Finds every mod through META-INF/mods.toml, constructs it and fires the mod-bus lifecycle. Runs once a JVM. */
    public static synchronized void loadMods(Path runDir, Consumer<String> out) {
        if (modsLoaded) return;
        modsLoaded = true;
        net.minecraftforge.fml.loading.FMLPaths.loadAbsolutePaths(runDir);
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
        modBus.post(new net.minecraftforge.event.entity.EntityAttributeCreationEvent(new java.util.HashMap<>()));
        modBus.post(new net.minecraftforge.event.entity.SpawnPlacementRegisterEvent());

        Path configDir = runDir.resolve("config");
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            configs.add(config);
            if (config.getType() == ModConfig.Type.SERVER) continue;
            config.load(configDir);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new FMLCommonSetupEvent());
        Minecraft mc = new Minecraft();
        modBus.post(new net.minecraftforge.client.event.RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new net.minecraftforge.client.event.RegisterGuiOverlaysEvent(modId));
        net.minecraftforge.client.ForgeHooksClient.initClientRendering(modBus, mc);
        modBus.post(new FMLClientSetupEvent());
        clientCommands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
    }

    /** The ids (namespace:path) of the data files data/NAMESPACE/FOLDER/PATH.json on the class path. */
    @SuppressWarnings("unchecked")
    public static List<String> dataFiles(String folder) {
        List<String> ids = new ArrayList<>();
        try {
            Enumeration<URL> roots = GameHost.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) addDataId(ids, e.nextElement().getName(), folder);
                    }
                } else {
                    Path dir = Paths.get(URI.create(root.toString()));
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.forEach(f -> addDataId(ids, "data/" + dir.relativize(f).toString().replace(File.separatorChar, '/'), folder));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not list data/*/" + folder, e);
        }
        ids.sort(String::compareTo);
        return ids;
    }

    private static void addDataId(List<String> ids, String entry, String folder) {
        String[] parts = entry.split("/", 4);
        if (parts.length == 4 && parts[0].equals("data") && parts[2].equals(folder) && parts[3].endsWith(".json")) {
            String id = parts[1] + ":" + parts[3].substring(0, parts[3].length() - 5);
            if (!ids.contains(id)) ids.add(id);
        }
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
        for (String dimension : dataFiles("dimension")) {
            server.createLevel(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation(dimension)));
        }
        for (ModConfig config : configs) {
            if (config.getType() != ModConfig.Type.SERVER) continue;
            config.load(world.resolve("serverconfig"));
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
        }
        for (ServerLevel level : server.m_129785_()) level.loadChunks();
        VanillaCommands.register(server.m_129892_().m_82094_());
        net.minecraft.server.commands.AdvancementCommands.register(server.m_129892_().m_82094_());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        for (String name : playerNames) host.logIn(name, host.players.isEmpty() ? 4 : 0);
        return host;
    }

    public MinecraftServer server() { return server; }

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
        server.m_129927_().m_10991_(player.m_36316_());
        server.m_6846_().setPermissionLevel(player, permission);
        server.m_6846_().m_11314_().add(player);
        overworld.m_7967_(player);
        players.add(player);
        Minecraft client = Minecraft.m_91087_();
        PlayerInfo info = new PlayerInfo(player.m_36316_());
        client.m_91403_().addPlayer(info);
        if (client.f_91074_ == null || players.size() == 1) mirror(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** One server tick, with the tick events the game fires around it. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        for (ServerPlayer p : new ArrayList<>(players)) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
        server.tickServer();
        for (ServerPlayer p : new ArrayList<>(players)) {
            if (p.f_36096_ != p.f_36095_ && !p.f_36096_.m_6875_(p)) p.m_6915_();
            p.f_36096_.m_38946_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        Minecraft.m_91087_().m_91398_();
        for (ServerPlayer p : new ArrayList<>(players)) if (p.m_21224_()) respawn(p);
        flushClientMessages();
    }

    /** The client's own player and level mirror the given server player; its capability data comes only from the mod's sync messages. */
    private void mirror(ServerPlayer player) {
        Minecraft client = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel(player.m_9236_().m_46472_());
        client.f_91073_ = level;
        client.f_91074_ = new LocalPlayer(level, player.m_36316_());
        client.f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        level.m_7967_(client.f_91074_);
        clientShown = 0;
    }

    /** A dead player comes back as a new player at the world spawn; the mod copies its data on Clone. */
    private void respawn(ServerPlayer old) {
        ServerLevel overworld = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, overworld, old.m_36316_());
        // Always respawns above block column 0, 0, where the game uses the player's respawn point
        // or the world's spawn.
        player.m_6034_(0.5, overworld.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        old.m_9236_().removeEntity(old);
        server.m_6846_().m_11314_().set(server.m_6846_().m_11314_().indexOf(old), player);
        players.set(players.indexOf(old), player);
        overworld.m_7967_(player);
        if (players.indexOf(player) == 0) mirror(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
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
        } else if (line.matches("\\w+: (use|break|hold|sneak|look|type|slot)( .*)?")) {
            colon = line.indexOf(": ");
            player = player(line.substring(0, colon));
            line = line.substring(colon + 2);
        }
        if (line.startsWith("/")) {
            runCommand(player, line.substring(1));
        } else if (line.equals("use")) {
            use(player);
        } else if (line.startsWith("use ")) {
            use(player, Integer.parseInt(line.substring(4).trim()));
        } else if (line.equals("break")) {
            breakBlock(player);
        } else if (line.matches("hold [0-8]")) {
            hold(player, line.charAt(5) - '0');
        } else if (line.matches("sneak (on|off)")) {
            sneak(player, line.endsWith("on"));
        } else if (line.matches("look -?[\\d.]+ -?[\\d.]+")) {
            String[] angles = line.split(" ");
            look(player, Float.parseFloat(angles[1]), Float.parseFloat(angles[2]));
        } else if (line.startsWith("type ")) {
            type(player, line.substring(5));
        } else if (line.matches("slot \\d+( right| shift)?")) {
            String[] parts = line.split(" ");
            clickSlot(player, Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : "");
        } else if (line.startsWith("key ")) {
            pressKey(line.substring(4).trim());
        } else if (line.startsWith("attack ")) {
            attack(player, line.substring(7).trim());
        } else if (line.startsWith("click ")) {
            click(line.substring(6).trim());
        } else if (line.startsWith("tick")) {
            int n = line.length() > 4 ? Integer.parseInt(line.substring(4).trim()) : 1;
            for (int i = 1; i < n; i++) tick();
        } else {
            out.accept("Unknown input: " + line);
        }
        tick();
        return true;
    }

    /** Right-click with the held item: on the block looked at (within 5 blocks) first, then in the air; on the client, then the server. */
    public void use(ServerPlayer player) { use(player, 20); }

    /** Right-click held for up to the given ticks (e.g. "use 40" to finish drinking), then released. */
    public void use(ServerPlayer player, int holdTicks) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && player == players.get(0)) {
            local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
            local.m_21008_(InteractionHand.MAIN_HAND, player.m_21205_().m_41777_());
            // the game keeps the client's shift key and effects (ClientboundUpdateMobEffectPacket) in step with the server's player
            local.m_20260_(player.m_6144_());
            local.m_21221_().clear();
            local.m_21221_().putAll(player.m_21221_());
            useOn(local);
        }
        useOn(player);
        for (int t = 0; t < holdTicks && player.m_6117_(); t++) tick();
        if (player.m_6117_()) player.m_21253_();
    }

    private static void useOn(net.minecraft.world.entity.player.Player player) {
        Level level = player.m_9236_();
        InteractionHand hand = InteractionHand.MAIN_HAND;
        net.minecraft.world.phys.Vec3 eye = player.m_20299_(1.0F);
        // Reaches 5 blocks in every game mode, where the game reaches only 4.5 outside creative.
        net.minecraft.world.phys.BlockHitResult hit = level.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(player.m_20252_(1.0F).m_82490_(5.0)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
            var event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit);
            // a cancelled click that does not pass stops there, as the game's useItemOn returns its cancellation result
            if (MinecraftForge.EVENT_BUS.post(event) && event.getCancellationResult() != net.minecraft.world.InteractionResult.PASS) return;
            if (!event.isCanceled()) {
                // The block is used even while sneaking with an item in hand, where the game skips
                // the block then and goes on to the item.
                if (level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit).m_19077_()) return;
                ItemStack held = player.m_21120_(hand);
                if (!held.m_41619_() && held.m_41661_(new net.minecraft.world.item.context.UseOnContext(player, hand, hit)).m_19077_()) return;
            }
        }
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem(player, hand))) return;
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return;
        net.minecraft.world.InteractionResultHolder<ItemStack> result = held.m_41682_(level, player, hand);
        if (result.m_19095_() != held || result.m_19095_().m_41619_()) player.m_21008_(hand, result.m_19095_());
    }

    /** The player hits the nearest entity of the given type id (e.g. bleachreborn:hollow_bat) with the held item, as a left click does. */
    public void attack(ServerPlayer player, String typeId) {
        net.minecraft.world.entity.Entity nearest = null;
        for (net.minecraft.world.entity.Entity e : player.m_9236_().getAllEntities()) {
            if (e == player || !e.m_6084_() || !typeId.equals(String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())))) continue;
            // Entities at any distance count, where a left click in the game hits only the entity
            // under the crosshair within reach.
            if (nearest == null || e.m_20280_(player) < nearest.m_20280_(player)) nearest = e;
        }
        if (nearest == null) {
            out.accept("No entity: " + typeId);
            return;
        }
        player.m_5706_(nearest);
    }

    /** Left-click until broken: the block looked at (within 5 blocks) is broken unless Forge's BreakEvent is cancelled, as ServerPlayerGameMode.destroyBlock does. */
    public void breakBlock(ServerPlayer player) {
        Level level = player.m_9236_();
        net.minecraft.world.phys.Vec3 eye = player.m_20299_(1.0F);
        // As in useOn, the reach is 5 blocks in every game mode, not the game's 4.5 outside
        // creative.
        net.minecraft.world.phys.BlockHitResult hit = level.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(player.m_20252_(1.0F).m_82490_(5.0)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.BLOCK) return;
        net.minecraft.core.BlockPos pos = hit.m_82425_();
        net.minecraft.world.level.block.state.BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level, pos, state, player))) return;
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.m_7702_(pos);
        ItemStack tool = player.m_21205_().m_41777_();
        // the held tool is told it mined the block (it wears, or pays another way), unless in creative
        if (!player.m_7500_()) player.m_21205_().m_41686_(level, state, pos, player);
        // once it is gone the block is told a player broke it, with its block entity and the tool as they were, unless in creative
        if (level.m_46961_(pos, !player.m_7500_()) && !player.m_7500_()) state.m_60734_().m_6240_(level, player, pos, state, blockEntity, tool);
    }

    /** The client's player when it mirrors the given server player, else null. */
    private LocalPlayer localOf(ServerPlayer player) {
        return players.indexOf(player) == 0 ? Minecraft.m_91087_().f_91074_ : null;
    }

    /** Selects a hotbar slot (0-8), on the server's player and on the client's mirror of it. */
    public void hold(ServerPlayer player, int slot) {
        player.m_150109_().f_35977_ = slot;
        LocalPlayer local = localOf(player);
        if (local != null) local.m_150109_().f_35977_ = slot;
    }

    /** Holds or lets go of the shift key. */
    public void sneak(ServerPlayer player, boolean down) {
        player.m_20260_(down);
        LocalPlayer local = localOf(player);
        if (local != null) local.m_20260_(down);
    }

    /** Turns the player to the given yaw and pitch (degrees; pitch 90 looks straight down). */
    public void look(ServerPlayer player, float yaw, float pitch) {
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        LocalPlayer local = localOf(player);
        if (local != null) {
            local.m_146922_(yaw);
            local.m_146926_(pitch);
        }
    }

    /** Types the text into the open screen's focused edit box, or its first one, a character at a time as the keyboard does. */
    public void type(ServerPlayer player, String text) {
        net.minecraft.client.gui.screens.Screen screen = localOf(player) == null ? null : Minecraft.m_91087_().f_91080_;
        net.minecraft.client.gui.components.EditBox box = null;
        if (screen != null && screen.m_7222_() instanceof net.minecraft.client.gui.components.EditBox focused) box = focused;
        else if (screen != null) {
            for (var child : screen.m_6702_()) {
                if (child instanceof net.minecraft.client.gui.components.EditBox first) { box = first; break; }
            }
        }
        if (box == null) {
            out.accept("No edit box open for " + player.m_36316_().getName());
            return;
        }
        screen.m_7522_(box);
        for (char c : text.toCharArray()) screen.m_5534_(c, 0);
    }

    /**
     * Clicks a slot of the player's open menu as a mouse click does: a left click, a right click
     * ("right") or a shift-click ("shift", which moves the stack).
     */
    public void clickSlot(ServerPlayer player, int slot, String how) {
        net.minecraft.world.inventory.AbstractContainerMenu menu = player.f_36096_;
        if (slot >= menu.f_38839_.size()) {
            out.accept("No slot " + slot + " in the open menu");
            return;
        }
        if (player.m_5833_() || !menu.m_6875_(player)) return;
        menu.m_150399_(slot, how.equals("right") ? 1 : 0, how.equals("shift") ? net.minecraft.world.inventory.ClickType.QUICK_MOVE : net.minecraft.world.inventory.ClickType.PICKUP, player);
        menu.m_38946_();
    }

    /** Presses a key mapping of the client by its name; the client tick that follows handles it. */
    public void pressKey(String name) {
        net.minecraft.client.KeyMapping key = Minecraft.m_91087_().f_91066_.findKeyMapping(name);
        if (key == null) {
            out.accept("Unknown key: " + name);
            return;
        }
        key.press();
        tick();
        key.release();
    }

    /** Presses the button of the open screen that shows the given text. */
    public void click(String text) {
        net.minecraft.client.gui.screens.Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null || !screen.pressButton(text)) out.accept("No button: " + text);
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
        if (local == null) return;
        List<Component> received = local.getReceivedMessages();
        for (; clientShown < received.size(); clientShown++) out.accept("[" + local.m_36316_().getName() + "] " + received.get(clientShown).getString());
    }

    /** Stops the server: players log out and are saved with their advancements, saved data, chunks and configs are written. */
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
            p.m_8960_().save();
            p.m_8960_().m_135978_();
        }
        server.saveAll();
        for (ModConfig config : configs) config.getSpec().save();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        // leaving the world closes the client's open screen, as disconnecting does
        Minecraft.m_91087_().m_91152_(null);
        Minecraft.m_91087_().f_91074_ = null;
    }
}
