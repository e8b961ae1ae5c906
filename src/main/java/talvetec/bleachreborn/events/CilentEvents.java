/*
 * Wires up the mod's client side during Forge's mod-bus startup events. One handler per event
 * registers model layer geometry, entity and block-entity renderers, key bindings, HUD overlays,
 * the custom dimension sky, particle providers and extra item models. Extra render layers are
 * attached to the player and humanoid renderers once they exist. The seven public
 * ModelLayerLocation fields are the state shared between steps: registerLayer binds each to its
 * geometry, and other code can look them up under the same key. Forge decides when each handler
 * runs; none of them calls another, apart from the private layer-attaching helpers used by
 * construct.
 */
package talvetec.bleachreborn.events;

import java.util.function.Function;

import talvetec.bleachreborn.bleach.types.VizardMaskType;
import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;
import talvetec.bleachreborn.extras.EntityPoisonGasFX;
import talvetec.bleachreborn.extras.EntitySoulFX;
import talvetec.bleachreborn.extras.EntitySpiritFX;
import talvetec.bleachreborn.extras.EntityTenshoFX;
import talvetec.bleachreborn.extras.EntityWindFX;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.init.ModKeymaps;
import talvetec.bleachreborn.init.ModMenuTypes;
import talvetec.bleachreborn.init.ModParticles;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.doll.ModelDollBitto;
import talvetec.bleachreborn.models.doll.ModelDollGolem;
import talvetec.bleachreborn.models.hollow.ModelHollowBat;
import talvetec.bleachreborn.models.hollow.ModelHollowBlaze;
import talvetec.bleachreborn.models.hollow.ModelHollowFisher;
import talvetec.bleachreborn.models.hollow.ModelHollowGolem;
import talvetec.bleachreborn.models.hollow.ModelHollowLizard;
import talvetec.bleachreborn.models.hollow.ModelHollowOre;
import talvetec.bleachreborn.models.hollow.ModelHollowSnake;
import talvetec.bleachreborn.models.hollow.ModelHollowSpider;
import talvetec.bleachreborn.models.hollow.ModelHollowStalker;
import talvetec.bleachreborn.models.hollow.ModelHollowWasp;
import talvetec.bleachreborn.models.hollow.ModelHollowWolf;
import talvetec.bleachreborn.models.hollow.ModelMenosGrande;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;
import talvetec.bleachreborn.models.human.BaseGigaiModel;
import talvetec.bleachreborn.models.human.ModelAshido;
import talvetec.bleachreborn.models.player.ModelPlayerHollow;
import talvetec.bleachreborn.renderer.SkyRendererHollowSphere;
import talvetec.bleachreborn.renderer.block.BaseTerminalRenderer;
import talvetec.bleachreborn.renderer.block.ReishiPowerCoreRenderer;
import talvetec.bleachreborn.renderer.block.SeeleeSchenierEntityBlockRenderer;
import talvetec.bleachreborn.renderer.block.SenkaimonFrameRenderer;
import talvetec.bleachreborn.renderer.block.SphereLampEnityBlockRenderer;
import talvetec.bleachreborn.renderer.doll.RenderDollBitto;
import talvetec.bleachreborn.renderer.doll.RenderDollGolem;
import talvetec.bleachreborn.renderer.hollow.RenderFisher;
import talvetec.bleachreborn.renderer.hollow.RenderHollowBat;
import talvetec.bleachreborn.renderer.hollow.RenderHollowBlaze;
import talvetec.bleachreborn.renderer.hollow.RenderHollowGolem;
import talvetec.bleachreborn.renderer.hollow.RenderHollowHound;
import talvetec.bleachreborn.renderer.hollow.RenderHollowHumanGrunt;
import talvetec.bleachreborn.renderer.hollow.RenderHollowOre;
import talvetec.bleachreborn.renderer.hollow.RenderHollowSnake;
import talvetec.bleachreborn.renderer.hollow.RenderHollowSpider;
import talvetec.bleachreborn.renderer.hollow.RenderHollowStalker;
import talvetec.bleachreborn.renderer.hollow.RenderHollowWasp;
import talvetec.bleachreborn.renderer.hollow.RenderHollowWingedDemon;
import talvetec.bleachreborn.renderer.hollow.RenderHollowWolf;
import talvetec.bleachreborn.renderer.hollow.RenderMenosGrande;
import talvetec.bleachreborn.renderer.human.RenderAizen;
import talvetec.bleachreborn.renderer.human.RenderAshido;
import talvetec.bleachreborn.renderer.human.RenderChad;
import talvetec.bleachreborn.renderer.human.RenderDummy;
import talvetec.bleachreborn.renderer.human.RenderGrimmjow;
import talvetec.bleachreborn.renderer.human.RenderOrihime;
import talvetec.bleachreborn.renderer.human.RenderShinigami;
import talvetec.bleachreborn.renderer.other.RenderDecoy;
import talvetec.bleachreborn.renderer.other.RenderGigai;
import talvetec.bleachreborn.renderer.other.RenderGigaiWeak;
import talvetec.bleachreborn.renderer.other.RenderHollowBait;
import talvetec.bleachreborn.renderer.other.RenderInnerSpirit;
import talvetec.bleachreborn.renderer.other.RenderSeelePlaced;
import talvetec.bleachreborn.renderer.other.RenderSeeleSprenger;
import talvetec.bleachreborn.renderer.other.RenderSmallHollowLizard;
import talvetec.bleachreborn.renderer.other.RenderWhole;
import talvetec.bleachreborn.renderer.other.RenderYhwach;
import talvetec.bleachreborn.renderer.player.DiabloLayer;
import talvetec.bleachreborn.renderer.player.FemaleBodyLayer;
import talvetec.bleachreborn.renderer.player.HollowPlayerLayerRenderer;
import talvetec.bleachreborn.renderer.player.PHollowLayer;
import talvetec.bleachreborn.renderer.player.QuincyLayer;
import talvetec.bleachreborn.renderer.player.SoulChainLayer;
import talvetec.bleachreborn.renderer.projectile.RenderBlock;
import talvetec.bleachreborn.renderer.projectile.RenderCero;
import talvetec.bleachreborn.renderer.projectile.RenderEnergyArrow;
import talvetec.bleachreborn.renderer.projectile.RenderGetsuga;
import talvetec.bleachreborn.renderer.projectile.RenderGlob;
import talvetec.bleachreborn.renderer.projectile.RenderHCArrow;
import talvetec.bleachreborn.renderer.projectile.RenderSanreiArrow;
import talvetec.bleachreborn.renderer.projectile.RenderSeeleArrow;
import talvetec.bleachreborn.screen.BagOfHoldingMenu;
import talvetec.bleachreborn.screen.BagOfHoldingScreen;
import talvetec.bleachreborn.screen.BaseTerminalMenu;
import talvetec.bleachreborn.screen.BaseTerminalScreen;
import talvetec.bleachreborn.screen.GuiSoulbar;
import talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu;
import talvetec.bleachreborn.screen.ReishiCraftingTerminalScreen;
import talvetec.bleachreborn.util.ModItemProperties;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribes on the mod bus, not the game bus, because all of these are registration and setup
 * events, and only on the physical client, so none of these client-only classes load on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CilentEvents {

    /**
     * Runs once during client setup; the work here is split between what runs on the event's own
     * thread and what is queued for later.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // Runs right away on the thread that fired the event, before any of the queued work below.
        ModItemProperties.addCustomItemProperties();
        // Work passed to enqueueWork runs later on the main thread rather than the parallel setup
        // thread, so the skin install, render-type assignment and screen registrations below do
        // not race with other mods' setup.
        event.enqueueWork(() -> {
            ArmourersWorkshopCompat.installBundledZangetsuSkin();
            // Gives the portal block's item and block rendering the chosen render type instead of
            // the default, so its texture is drawn with that type.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.SOUL_SOCIETY_PORTAL.get(), RenderType.m_110463_());
            // Pairs each menu type with a factory that builds its screen; the cast is needed
            // because the factory receives the menu under its generic type. A menu type opened
            // without such a pairing has no screen to show.
            MenuScreens.m_96206_(ModMenuTypes.REISHI_CRAFTING_TERMINAL.get(), (menu, inv, title) -> new ReishiCraftingTerminalScreen((ReishiCraftingTerminalMenu) menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.BASE_TERMINAL.get(), (menu, inv, title) -> new BaseTerminalScreen((BaseTerminalMenu) menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.BAG_OF_HOLDING.get(), (menu, inv, title) -> new BagOfHoldingScreen((BagOfHoldingMenu) menu, inv, title));
        });
    }

    /**
     * Each location pairs a resource id with a layer name; together they form the key used to
     * register and later look up one model's geometry.
     */
    public static ModelLayerLocation QUINCY = new ModelLayerLocation(new ResourceLocation("bleachreborn", "quincy"), "quincy");
    public static ModelLayerLocation DIABLO = new ModelLayerLocation(new ResourceLocation("bleachreborn", "diablo"), "diablo");
    /**
     * Uses the resource id "human" with layer name "soul_chain", so the key differs from the
     * others even though the id does not name the layer.
     */
    public static ModelLayerLocation SOUL_CHAIN = new ModelLayerLocation(new ResourceLocation("bleachreborn", "human"), "soul_chain");

    /**
     * This field and the next share the "female_body" id and differ only by layer name ("skin" vs
     * "armor"), which keeps them two separate registered geometries.
     */
    public static ModelLayerLocation FEMALE_BODY = new ModelLayerLocation(new ResourceLocation("bleachreborn", "female_body"), "skin");
    public static ModelLayerLocation FEMALE_BODY_ARMOR = new ModelLayerLocation(new ResourceLocation("bleachreborn", "female_body"), "armor");

    public static ModelLayerLocation HOLLOW_3D = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_3d"), "hollow_3d");
    public static ModelLayerLocation HOLLOW_PLAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_player"), "hollow_player");
    public static ModelLayerLocation HOLLOW_MENOS = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_menos"), "hollow_menos");

    /**
     * Binds every model layer location to the static method that builds its mesh. A location that
     * is never registered here has no geometry to bake when a renderer or layer asks for it.
     */
    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event){
        // Each hollow entity gets its own location, even where two of them could share one
        // factory.
        event.registerLayerDefinition(ModModelLayers.HOLLOW_BAT_LAYER, ModelHollowBat::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_BLAZE_LAYER, ModelHollowBlaze::createBodyLayer);
        // The spider model's factory is named createSpiderBodyLayer rather than createBodyLayer,
        // so a rename in that model must be mirrored here.
        event.registerLayerDefinition(ModModelLayers.HOLLOW_SPIDER_LAYER, ModelHollowSpider::createSpiderBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_ORE_LAYER, ModelHollowOre::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_WOLF_LAYER, ModelHollowWolf::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_GOLEM_LAYER, ModelHollowGolem::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_STALKER_LAYER, ModelHollowStalker::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_SNAKE_LAYER, ModelHollowSnake::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_WASP_LAYER, ModelHollowWasp::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_LIZARD_LAYER, ModelHollowLizard::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_MENOS_LAYER, ModelMenosGrande::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HOLLOW_FISHER_LAYER, ModelHollowFisher::createBodyLayer);
        
        // Several humanoid entities reuse the same BaseBleachHumanoidModel geometry under distinct
        // locations, so their renderers stay independent even though the meshes start out
        // identical.
        event.registerLayerDefinition(ModModelLayers.AIZEN_LAYER, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.ASHIDO_LAYER, ModelAshido::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.CHAD_LAYER, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.GRIM_LAYER, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.SHINIGAMI_LAYER, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.ORIHIME_LAYER, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.DECOY, BaseBleachHumanoidModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.INNER_SPIRIT, BaseBleachHumanoidModel::createBodyLayer);
        // Both gigai variants share one base model factory, just as the humanoid group above does.
        event.registerLayerDefinition(ModModelLayers.GIGAI, BaseGigaiModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.GIGAI_WEAK, BaseGigaiModel::createBodyLayer);

        event.registerLayerDefinition(ModModelLayers.HOLLOW_WHOLE_LAYER, BaseBleachHumanoidModel::createBodyLayer);

        event.registerLayerDefinition(ModModelLayers.DOLL_GOLEM_LAYER, ModelDollGolem::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.DOLL_BITTO_LAYER, ModelDollBitto::createBodyLayer);

        // From here down, the keys are this class's own fields rather than ModModelLayers, and
        // each points at a model class nested inside its matching render layer.
        event.registerLayerDefinition(SOUL_CHAIN, SoulChainLayer.SoulChainModel::createBodyLayer);

        // The two female body keys use separate factories, one for the skin mesh and one for the
        // armor mesh.
        event.registerLayerDefinition(FEMALE_BODY, FemaleBodyLayer.FemaleChestModel::createSkinLayer);

        event.registerLayerDefinition(FEMALE_BODY_ARMOR, FemaleBodyLayer.FemaleChestModel::createArmorLayer);

        event.registerLayerDefinition(DIABLO, DiabloLayer.DiabloModel::createBodyLayer);

        event.registerLayerDefinition(QUINCY, QuincyLayer.QuincyWingModel::createBodyLayer);

        event.registerLayerDefinition(HOLLOW_3D, ModelPlayerHollow::createBodyLayer);

        event.registerLayerDefinition(HOLLOW_MENOS, PHollowLayer.PlayerMenosModel::createBodyLayer);

        event.registerLayerDefinition(HOLLOW_PLAYER, PHollowLayer.PlayerHollowModel::createBodyLayer);

        event.registerLayerDefinition(ModModelLayers.DUMMY_LAYER, BaseBleachHumanoidModel::createBodyLayer);
    }
    /**
     * Maps each block-entity type and entity type to the constructor of its renderer. Each method
     * reference is called later with the renderer context to build the instance.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Block-entity renderers come first. The registry objects are resolved with get(), which
        // needs those types to be registered already by the time this event fires.
        event.registerBlockEntityRenderer(ModEntityBlocks.SEELE_SCHNEIDER.get(), SeeleeSchenierEntityBlockRenderer::new);
        event.registerBlockEntityRenderer(ModEntityBlocks.LAMP_SPHERE.get(), SphereLampEnityBlockRenderer::new);
        event.registerBlockEntityRenderer(ModEntityBlocks.SENKAIMON_FRAME.get(), SenkaimonFrameRenderer::new);
        event.registerBlockEntityRenderer(ModEntityBlocks.REISHI_POWER_CORE.get(), ReishiPowerCoreRenderer::new);
        event.registerBlockEntityRenderer(ModEntityBlocks.BASE_TERMINAL.get(), BaseTerminalRenderer::new);

        // Each hollow entity type gets its own renderer class; HOLLOW_SMALL_LIZARD below uses the
        // renderer kept in the "other" package.
        event.registerEntityRenderer(ModEntities.HOLLOW_BAT.get(), RenderHollowBat::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_BLAZE.get(), RenderHollowBlaze::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_SPIDER.get(), RenderHollowSpider::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_ORE.get(), RenderHollowOre::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_WOLF.get(), RenderHollowWolf::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_HOUND.get(), RenderHollowHound::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_HUMAN_GRUNT.get(), RenderHollowHumanGrunt::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_WINGED_DEMON.get(), RenderHollowWingedDemon::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_GOLEM.get(), RenderHollowGolem::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_STALKER.get(), RenderHollowStalker::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_SNAKE.get(), RenderHollowSnake::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_WASP.get(), RenderHollowWasp::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_SMALL_LIZARD.get(), RenderSmallHollowLizard::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_MENOS.get(), RenderMenosGrande::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_FISHER.get(), RenderFisher::new);
        
        event.registerEntityRenderer(ModEntities.WHOLE.get(), RenderWhole::new);

        event.registerEntityRenderer(ModEntities.AIZEN.get(), RenderAizen::new);
        event.registerEntityRenderer(ModEntities.ASHIDO.get(), RenderAshido::new);
        event.registerEntityRenderer(ModEntities.CHAD.get(), RenderChad::new);
        event.registerEntityRenderer(ModEntities.GRIMJOW.get(), RenderGrimmjow::new);
        event.registerEntityRenderer(ModEntities.SHINIGAMI.get(), RenderShinigami::new);
        event.registerEntityRenderer(ModEntities.ORIHIME.get(), RenderOrihime::new);
        event.registerEntityRenderer(ModEntities.GIGAI.get(), RenderGigai::new);
        event.registerEntityRenderer(ModEntities.GIGAI_WEAK.get(), RenderGigaiWeak::new);
        event.registerEntityRenderer(ModEntities.DECOY.get(), RenderDecoy::new);
        event.registerEntityRenderer(ModEntities.INNER_SPIRIT.get(), RenderInnerSpirit::new);
        event.registerEntityRenderer(ModEntities.YHWACH.get(), RenderYhwach::new);

        event.registerEntityRenderer(ModEntities.DOLL_GOLEM.get(), RenderDollGolem::new);
        event.registerEntityRenderer(ModEntities.DOLL_BITTO.get(), RenderDollBitto::new);

        // BLOCK and SHOT_BLOCK are separate entity types drawn by the same renderer class.
        event.registerEntityRenderer(ModEntities.BLOCK.get(), RenderBlock::new);
        event.registerEntityRenderer(ModEntities.SHOT_BLOCK.get(), RenderBlock::new);
        event.registerEntityRenderer(ModEntities.CERO.get(), RenderCero::new);
        event.registerEntityRenderer(ModEntities.GLOB.get(), RenderGlob::new);
        event.registerEntityRenderer(ModEntities.GETSUGA.get(), RenderGetsuga::new);
        event.registerEntityRenderer(ModEntities.ENERGY_ARROW.get(), RenderEnergyArrow::new);
        event.registerEntityRenderer(ModEntities.SANREI_ARROW.get(), RenderSanreiArrow::new);
        event.registerEntityRenderer(ModEntities.HC_ARROW.get(), RenderHCArrow::new);
        event.registerEntityRenderer(ModEntities.SEELE_ARROW.get(), RenderSeeleArrow::new);
        event.registerEntityRenderer(ModEntities.HOLLOW_BAIT.get(), RenderHollowBait::new);

        event.registerEntityRenderer(ModEntities.PLAYER_DUMMY.get(), RenderDummy::new);
        event.registerEntityRenderer(ModEntities.SEELE_PLACED.get(), RenderSeelePlaced::new);
        event.registerEntityRenderer(ModEntities.SEELE_SPRENGER.get(), RenderSeeleSprenger::new);
    }
    /**
     * Registers every key binding the mod defines so each appears in the controls screen and can
     * be polled. A binding left out here is never bound to a key.
     */
    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        // The blank lines only group related bindings; registration order has no effect on how the
        // bindings behave.
        event.register(ModKeymaps.FLASH);
        event.register(ModKeymaps.ACTIVATE);
        event.register(ModKeymaps.DEACTIVATE);
        event.register(ModKeymaps.HOLLOW);
        event.register(ModKeymaps.CERO);
        event.register(ModKeymaps.MEDITATION);
        event.register(ModKeymaps.SPIRIT_PRESSURE);
        event.register(ModKeymaps.REISHI_BOW);

        event.register(ModKeymaps.HOLLOW_BITE);
        event.register(ModKeymaps.ZANPAKATO_UP);
        event.register(ModKeymaps.ZANPAKATO_DOWN);
        event.register(ModKeymaps.UNLOCK_SUB);
        event.register(ModKeymaps.PLAYCARD);
        event.register(ModKeymaps.KIDO);

        event.register(ModKeymaps.JUMP);
        event.register(ModKeymaps.SPEED);
        event.register(ModKeymaps.FLY);

        event.register(ModKeymaps.SKILL_1);
        event.register(ModKeymaps.SKILL_2);
        event.register(ModKeymaps.SKILL_3);
        event.register(ModKeymaps.SKILL_4);
        event.register(ModKeymaps.SKILL_5);
        event.register(ModKeymaps.SKILL);


        event.register(ModKeymaps.MASK_ACTIVE);


        event.register(ModKeymaps.PARTY_TARGET_1);
        event.register(ModKeymaps.PARTY_TARGET_2);
        event.register(ModKeymaps.PARTY_TARGET_3);
    }
    /**
     * Adds three HUD overlays drawn above all others, each under its own id string and backed by a
     * renderer held in GuiSoulbar.
     */
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Ids must be unique within this event, so "soul", "toggle" and "skill" cannot be reused
        // for other overlays.
        event.registerAboveAll("soul", GuiSoulbar.HUD);
        event.registerAboveAll("toggle", GuiSoulbar.TOGGLE);
        event.registerAboveAll("skill", GuiSoulbar.SKILL);
    }
    /**
     * Attaches the custom sky effects to the dimension effects key ModDimensions.HOLLOW_SKY; a
     * dimension whose settings name that key is drawn with SkyRendererHollowSphere.
     */
    @SubscribeEvent
    public static void registerDimensionSky(RegisterDimensionSpecialEffectsEvent event) {
        // A single SkyRendererHollowSphere instance is created here and is the one object
        // registered under that key.
        event.register(ModDimensions.HOLLOW_SKY, new SkyRendererHollowSphere());
        System.out.println("Registered sky");
    }
    /**
     * Runs after the entity renderers have been built, so it can attach extra render layers to
     * them. Each call adds one more instance of the layer to that renderer.
     */
    @SubscribeEvent
    public static void construct(EntityRenderersEvent.AddLayers event) {
        // Each of these layers goes onto both player skin variants through the two-skin helper.
        addLayerToPlayerSkin(event, DiabloLayer::new);

        addLayerToPlayerSkin(event, FemaleBodyLayer::new);

        // The soul chain layer is added only to the renderer registered under "default", through
        // the humanoid helper, so the "slim" renderer does not receive it here.
        addLayerToHumanMobSkin(event, "default", SoulChainLayer::new);

        addLayerToPlayerSkin(event, HollowPlayerLayerRenderer::new);

        addLayerToPlayerSkin(event, PHollowLayer::new);

        addLayerToPlayerSkin(event, QuincyLayer::new);

    }

    // Adds the layer to both the "default" and the "slim" player skin renderers.
    private static <E extends Player, M extends PlayerModel<E>> void addLayerToPlayerSkin(EntityRenderersEvent.AddLayers event, Function<LivingEntityRenderer<E, M>, ? extends RenderLayer<E, M>> layerFactory) {
        addLayerToPlayerSkin(event, "default", layerFactory);
        addLayerToPlayerSkin(event, "slim", layerFactory);
    }

    /**
     * Attaches one layer, built from the renderer itself, to the renderer for a single skin name.
     */
    private static <E extends Player, M extends PlayerModel<E>> void addLayerToPlayerSkin(EntityRenderersEvent.AddLayers event, String skinName, Function<LivingEntityRenderer<E, M>, ? extends RenderLayer<E, M>> layerFactory) {
        // The event returns the renderer under a general type. The generic types E and M come from
        // the caller's factory and are not checked against that renderer, hence the suppressed
        // warning.
        @SuppressWarnings("unchecked")
        LivingEntityRenderer<E, M> livingEntityRenderer = event.getSkin(skinName);
        // If no renderer is found under the given name, getSkin returns null and the layer is
        // simply not attached.
        if (livingEntityRenderer != null) {
            livingEntityRenderer.m_115326_(layerFactory.apply(livingEntityRenderer));
        }
    }

    /**
     * Same steps as the player helper, but the bounds only need a LivingEntity with a
     * HumanoidModel, so it accepts layer factories that are not tied to PlayerModel.
     */
    private static <E extends LivingEntity, M extends HumanoidModel<E>> void addLayerToHumanMobSkin(EntityRenderersEvent.AddLayers event, String skinName, Function<LivingEntityRenderer<E, M>, ? extends RenderLayer<E, M>> layerFactory) {
        @SuppressWarnings("unchecked")
        LivingEntityRenderer<E, M> livingEntityRenderer = event.getSkin(skinName);

        if (livingEntityRenderer != null) {
            livingEntityRenderer.m_115326_(layerFactory.apply(livingEntityRenderer));
        }

    }

    /**
     * Connects each custom particle type to a provider factory. registerSpriteSet hands each
     * provider the sprite set loaded for that particle type, so its particles can pick textures
     * from it.
     */
    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {

        // Each Provider constructor is used as the factory taking that sprite set; a particle type
        // not listed here has no provider and cannot be shown on the client.
        event.registerSpriteSet(ModParticles.SOUL.get(), EntitySoulFX.Provider::new);
        event.registerSpriteSet(ModParticles.SPIRIT.get(), EntitySpiritFX.Provider::new);
        event.registerSpriteSet(ModParticles.TENSHO.get(), EntityTenshoFX.Provider::new);
        event.registerSpriteSet(ModParticles.POISON.get(), EntityPoisonGasFX.Provider::new);
        event.registerSpriteSet(ModParticles.WIND.get(), EntityWindFX.Provider::new);

    }

    /**
     * Requests extra models to be loaded and baked even though no block state or item definition
     * refers to them, so custom item rendering can fetch them by location later.
     */
    @SubscribeEvent
    public static void onRegisterClientExtensions(ModelEvent.RegisterAdditional event) {
        // The plain and charging zanpakuto models are loaded as a pair, as are the seele item and
        // its active form below.
        event.register(new ResourceLocation("bleachreborn", "item/zanpakuto_item"));
        event.register(new ResourceLocation("bleachreborn", "item/charging_zanpakuto"));

        event.register(new ResourceLocation("bleachreborn", "item/seele_item"));
        event.register(new ResourceLocation("bleachreborn", "item/seele_item_active"));

        // Registers one mask model per VizardMaskType value, so adding a new enum value also
        // requires a model file at the matching path.
        for(VizardMaskType mask : VizardMaskType.values()) {
            // Builds the path from the mask's name; for a mask whose getName() returns "foo", this
            // registers bleachreborn:item/foo_mask_model.
            event.register(new ResourceLocation("bleachreborn", String.format("item/%s_mask_model", mask.getName())));
        }
    }
}
