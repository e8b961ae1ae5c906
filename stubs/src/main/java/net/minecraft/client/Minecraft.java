// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.util.profiling.SectionProfiler;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import javax.annotation.Nullable;
import java.util.function.Function;

/** The client of the one JVM: its player, its level, its connection, its screen, HUD and options. */
public class Minecraft {
    private static Minecraft instance;
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** screen */
    @Nullable
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** options */
    public final Options f_91066_ = new Options();
    /** gui: Forge's HUD, which draws the registered overlays */
    public final Gui f_91065_;
    /** gameRenderer */
    public final GameRenderer f_91063_;
    /** gameMode */
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    /** mouseHandler */
    public final MouseHandler f_91067_ = new MouseHandler();
    /** cameraEntity */
    @Nullable
    public Entity f_91075_;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final Window window = new Window(1L);
    private final SectionProfiler profiler = new SectionProfiler();
    private final TextureManager textureManager = new TextureManager();
    private final java.util.Map<ResourceLocation, TextureAtlas> atlases = new java.util.HashMap<>();
    private final net.minecraft.client.resources.model.ModelManager modelManager = new net.minecraft.client.resources.model.ModelManager();
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer(modelManager);
    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();

    public Minecraft() {
        instance = this;
        f_91065_ = new ForgeGui(this);
        f_91063_ = new GameRenderer(this);
        // A menu the server opens for this client's player shows in its registered screen.
        net.minecraftforge.network.NetworkHooks.clientScreenOpener = (menu, provider) -> net.minecraft.client.gui.screens.MenuScreens.open(menu, this, provider.m_5446_());
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** getConnection */
    public ClientPacketListener m_91403_() { return connection; }

    /** getLanguageManager */
    public LanguageManager m_91102_() { return languageManager; }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    /** getEntityModels */
    public EntityModelSet m_167973_() { return entityModels; }

    /** getModelManager */
    public net.minecraft.client.resources.model.ModelManager m_91304_() { return modelManager; }

    /** getItemRenderer */
    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() { return itemRenderer; }

    /** getEntityRenderDispatcher */
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher(modelManager);
    /** particleEngine: its level is set when the client level is */
    public final net.minecraft.client.particle.ParticleEngine f_91061_ = new net.minecraft.client.particle.ParticleEngine(null);

    /** getBlockRenderer */
    public net.minecraft.client.renderer.block.BlockRenderDispatcher m_91289_() { return blockRenderer; }

    /** getResourceManager: the client assets on the class path */
    public net.minecraft.server.packs.resources.ResourceManager m_91098_() { return net.minecraft.server.packs.resources.ResourceManager.CLASSPATH_ASSETS; }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** getProfiler */
    public ProfilerFiller m_91307_() { return profiler; }

    /** getTextureManager */
    public TextureManager m_91097_() { return textureManager; }

    /** getTextureAtlas: looks sprites up in the atlas at that location */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        TextureAtlas found = atlases.computeIfAbsent(atlas, location -> {
            TextureAtlas made = new TextureAtlas(location);
            textureManager.m_118495_(location, made);
            return made;
        });
        return found::m_118316_;
    }

    /** getCameraEntity: the entity the view follows, the player unless set otherwise */
    @Nullable
    public Entity m_91288_() { return f_91075_ != null ? f_91075_ : f_91074_; }

    /** shouldEntityAppearGlowing */
    public boolean m_91314_(Entity entity) { return entity.m_142038_(); }

    /**
     * setScreen: the old screen is told it is removed, Forge's opening and closing events fire, and
     * the new screen is initialised at the window's GUI size so its widgets exist. Null closes.
     */
    public void m_91152_(@Nullable Screen screen) {
        // Null only closes here; Minecraft swaps it for the title screen with no level, or the
        // death screen for a dying player.
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        Screen old = f_91080_;
        if (old != null && screen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            // Held keys stay down here; Minecraft releases every key mapping when a screen opens.
            f_91067_.m_91602_();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        } else {
            f_91067_.m_91601_();
        }
    }

    /**
     * One client tick, as the host drives it: ClientTickEvent START, the HUD and the open screen
     * tick, then ClientTickEvent END.
     */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Paused whenever the screen pauses; Minecraft also needs a singleplayer world not opened
        // to LAN.
        f_91065_.m_193832_(f_91080_ != null && f_91080_.m_7043_());
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Draws one frame into the given recording graphics: the HUD (with the mod's overlays) while
     * there is a player, then the open screen wrapped in Forge's screen render events.
     */
    public void renderFrame(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_91074_ != null) f_91065_.m_280421_(graphics, partialTick);
        Screen screen = f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY, partialTick))) {
            screen.m_88315_(graphics, mouseX, mouseY, partialTick);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, partialTick));
        }
    }
}
