/*
 * Hooks the mod into Forge startup on the mod event bus. It registers the ExtendedPlayer
 * capability type, supplies an attribute set for each of the mod's living entity types, and during
 * common setup adds a three-step brewing chain and registers network packets. Forge needs
 * attributes for a living entity type before such an entity can be created, so the attribute
 * handler has to list every such type. In the brewing recipes, each output potion is the input of
 * the next, so the recipes must stay in step with each other. Packet registration is deferred to
 * the main thread through enqueueWork.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.entities.doll.EntityDollBitto;
import talvetec.bleachreborn.entities.doll.EntityDollGolem;
import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.entities.hollow.EntityHollowHound;
import talvetec.bleachreborn.entities.hollow.EntityHollowHumanGrunt;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWingedDemon;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.entities.human.EntityAizen;
import talvetec.bleachreborn.entities.human.EntityAshido;
import talvetec.bleachreborn.entities.human.EntityBleachDummy;
import talvetec.bleachreborn.entities.human.EntityChad;
import talvetec.bleachreborn.entities.human.EntityGrimmjow;
import talvetec.bleachreborn.entities.human.EntityOrihime;
import talvetec.bleachreborn.entities.human.EntityShinigami;
import talvetec.bleachreborn.entities.other.EntityDecoy;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.entities.other.EntityGigaiWeak;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.entities.other.EntityInnerSpirit;
import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.entities.other.EntitySmallHollowLizard;
import talvetec.bleachreborn.entities.other.EntityWhole;
import talvetec.bleachreborn.entities.other.EntityYhwach;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModPotions;
import talvetec.bleachreborn.init.ModTags;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The class sits on the MOD bus because the capability, attribute and common setup events handled
 * here are all mod lifecycle events.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Registering the class gives Forge the ExtendedPlayer capability type. It does not attach
        // the capability to any player.
        event.register(ExtendedPlayer.class);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each put pairs a registry type with the builder from its class's createAttributes, built
        // into a finished attribute set. This list is longer than the spawn placement list,
        // because attributes are needed for every living type whether or not it spawns naturally.
        event.put(ModEntities.AIZEN.get(), EntityAizen.createAttributes().m_22265_());
        event.put(ModEntities.ASHIDO.get(), EntityAshido.createAttributes().m_22265_());
        event.put(ModEntities.CHAD.get(), EntityChad.createAttributes().m_22265_());
        event.put(ModEntities.GRIMJOW.get(), EntityGrimmjow.createAttributes().m_22265_());
        event.put(ModEntities.ORIHIME.get(), EntityOrihime.createAttributes().m_22265_());
        event.put(ModEntities.SHINIGAMI.get(), EntityShinigami.createAttributes().m_22265_());
        event.put(ModEntities.WHOLE.get(), EntityWhole.createAttributes().m_22265_());
        event.put(ModEntities.DECOY.get(), EntityDecoy.createAttributes().m_22265_());
        event.put(ModEntities.GIGAI.get(), EntityGigai.createAttributes().m_22265_());
        event.put(ModEntities.GIGAI_WEAK.get(), EntityGigaiWeak.createAttributes().m_22265_());
        event.put(ModEntities.INNER_SPIRIT.get(), EntityInnerSpirit.createAttributes().m_22265_());
        // Yhwach needs this entry because MobSpawnPostEvents constructs one directly when it
        // replaces an iron golem.
        event.put(ModEntities.YHWACH.get(), EntityYhwach.createAttributes().m_22265_());
        event.put(ModEntities.DOLL_GOLEM.get(), EntityDollGolem.createAttributes().m_22265_());
        // The Bitto doll also relies on this entry, since MobSpawnPostEvents creates one when a
        // player applies reiatsu to a bee.
        event.put(ModEntities.DOLL_BITTO.get(), EntityDollBitto.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_BAT.get(), EntityHollowBat.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_BLAZE.get(), EntityHollowBlaze.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_GOLEM.get(), EntityHollowGolem.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_ORE.get(), EntityHollowOre.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_SNAKE.get(), EntityHollowSnake.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_SPIDER.get(), EntityHollowSpider.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_STALKER.get(), EntityHollowStalker.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_WASP.get(), EntityHollowWasp.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_WOLF.get(), EntityHollowWolf.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_HOUND.get(), EntityHollowHound.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_HUMAN_GRUNT.get(), EntityHollowHumanGrunt.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_WINGED_DEMON.get(), EntityHollowWingedDemon.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_MENOS.get(), EntityMenosGrande.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_SMALL_LIZARD.get(), EntitySmallHollowLizard.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_FISHER.get(), EntityFisher.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW_BAIT.get(), EntityHollowBait.createAttributes().m_22265_());
        event.put(ModEntities.PLAYER_DUMMY.get(), EntityBleachDummy.createAttributes().m_22265_());
        event.put(ModEntities.SEELE_PLACED.get(), EntitySeelePlaced.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // Each addRecipe takes an input ingredient, a reagent ingredient and an output stack. Here
        // the input and output are potion item stacks, each carrying a potion. The reagent is any
        // item in the BLEACH_HELMET tag rather than a single item.
        BrewingRecipeRegistry.addRecipe(Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), Potions.f_43594_)),
                Ingredient.m_204132_(ModTags.Items.BLEACH_HELMET), PotionUtils.m_43549_(Items.f_42589_.m_7968_(), ModPotions.HOLLOWFICATION.get())
        ); //Brewing a bleach helmet into the base potion creates the hollowfication potion.
        // The output of the first recipe is the input here, so changing HOLLOWFICATION in one
        // recipe means changing it in the other.
        BrewingRecipeRegistry.addRecipe(Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), ModPotions.HOLLOWFICATION.get())),
                Ingredient.m_43929_(new ItemLike[] {Items.f_42525_}),
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), ModPotions.STRONG_HOLLOWFICATION.get())
        ); //hollowfication upgrades to strong hollowfication
        // The third step uses the mod's reiatsu pill as its reagent and takes the previous
        // recipe's output as its input.
        BrewingRecipeRegistry.addRecipe(Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), ModPotions.STRONG_HOLLOWFICATION.get())),
                Ingredient.m_43929_(new ItemLike[] {ModItems.REIATSU_PILL.get()}),
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), ModPotions.STRONGER_HOLLOWFICATION.get())
        ); //strong hollowfication + reiatsu pill = stronger hollowfication

        // Common setup handlers can run in parallel across mods, so packet registration is queued
        // through enqueueWork rather than called directly.
        event.enqueueWork( () -> //Stuff that needs to occur on the main thread
            PacketDispatcher.register() //Registers packets
        );
    }
}
