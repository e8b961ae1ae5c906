/*
 * Declares the mod's entity types in one deferred registry under the "bleachreborn" namespace,
 * with one static RegistryObject per type. Each entry hands the registry a supplier that chains
 * three builder calls: m_20704_ with an entity constructor reference and a MobCategory, m_20699_
 * with two floats, and m_20712_ with a string equal to the registry id. The suppliers run only
 * when Forge fires registration on the mod bus, which requires register to have attached
 * ENTITY_TYPES to that bus first. Entries differ only in class, id, MobCategory, the two floats
 * and whether an explicit type argument is given.
 */
package talvetec.bleachreborn.init;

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
import talvetec.bleachreborn.entities.other.EntitySeeleSprenger;
import talvetec.bleachreborn.entities.other.EntitySmallHollowLizard;
import talvetec.bleachreborn.entities.other.EntityWhole;
import talvetec.bleachreborn.entities.other.EntityYhwach;
import talvetec.bleachreborn.entities.projectile.EntityBlock;
import talvetec.bleachreborn.entities.projectile.EntityBlockShot;
import talvetec.bleachreborn.entities.projectile.EntityCero;
import talvetec.bleachreborn.entities.projectile.EntityEnergyArrow;
import talvetec.bleachreborn.entities.projectile.EntityGetsuga;
import talvetec.bleachreborn.entities.projectile.EntityGlob;
import talvetec.bleachreborn.entities.projectile.EntityHairClipArrow;
import talvetec.bleachreborn.entities.projectile.EntitySanreiArrow;
import talvetec.bleachreborn.entities.projectile.EntitySeeleArrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the class with the mod-specific event bus, so any static event-handler methods it
 * declares are picked up there rather than on the game bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities 
{
	
	/**
	 * Every id below is prefixed with this namespace, so "whole" becomes bleachreborn:whole. Ids
	 * must be unique within the register, since DeferredRegister rejects a second entry with the
	 * same name.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bleachreborn");
	
	/**
	 * The string passed to m_20712_ repeats the registry id. Every entry in this file keeps the
	 * two identical, and a new entry should follow the same pattern.
	 */
	public static final RegistryObject<EntityType<EntityWhole>> WHOLE = 
	ENTITY_TYPES.register("whole", () -> EntityType.Builder.m_20704_(EntityWhole::new, MobCategory.CREATURE).m_20699_(0.9F, 2F)
	.m_20712_("whole"));
	
    /**
     * Uses CREATURE, unlike the hollow entries from blaze through winged demon, which use MONSTER.
     * In vanilla natural spawning, the category decides which mob cap an entity counts toward.
     */
    public static final RegistryObject<EntityType<EntityHollowBat>> HOLLOW_BAT =
    ENTITY_TYPES.register("hollow_bat", () -> EntityType.Builder.m_20704_(EntityHollowBat::new, MobCategory.CREATURE).m_20699_(0.8F, 1.2F)
    .m_20712_("hollow_bat"));
    
    /**
     * First of the MONSTER entries; blaze, spider, golem, snake, wasp, stalker, ore, wolf, hound,
     * human grunt and winged demon all use MONSTER.
     */
    public static final RegistryObject<EntityType<EntityHollowBlaze>> HOLLOW_BLAZE =
    ENTITY_TYPES.register("hollow_blaze", () -> EntityType.Builder.m_20704_(EntityHollowBlaze::new, MobCategory.MONSTER).m_20699_(1.2F, 1.9F)
    .m_20712_("hollow_blaze"));
    
    public static final RegistryObject<EntityType<EntityHollowSpider>> HOLLOW_SPIDER =
    ENTITY_TYPES.register("hollow_spider", () -> EntityType.Builder.m_20704_(EntityHollowSpider::new, MobCategory.MONSTER).m_20699_(1.2F, 0.875F)
    .m_20712_("hollow_spider"));
    
    public static final RegistryObject<EntityType<EntityHollowGolem>> HOLLOW_GOLEM =
    ENTITY_TYPES.register("hollow_golem", () -> EntityType.Builder.m_20704_(EntityHollowGolem::new, MobCategory.MONSTER).m_20699_(1.8F, 1.8F)
    .m_20712_("hollow_golem"));
    
    public static final RegistryObject<EntityType<EntityHollowSnake>> HOLLOW_SNAKE =
    ENTITY_TYPES.register("hollow_snake", () -> EntityType.Builder.m_20704_(EntityHollowSnake::new, MobCategory.MONSTER).m_20699_(1.2F, 3.1F)
    .m_20712_("hollow_snake"));
    
    public static final RegistryObject<EntityType<EntityHollowWasp>> HOLLOW_WASP =
    ENTITY_TYPES.register("hollow_wasp", () -> EntityType.Builder.m_20704_(EntityHollowWasp::new, MobCategory.MONSTER).m_20699_(0.9F, 1F)
    .m_20712_("hollow_wasp"));
    
    public static final RegistryObject<EntityType<EntityHollowStalker>> HOLLOW_STALKER =
    ENTITY_TYPES.register("hollow_stalker", () -> EntityType.Builder.m_20704_(EntityHollowStalker::new, MobCategory.MONSTER).m_20699_(1.1F, 3.2F)
    .m_20712_("hollow_stalker"));
    
    /**
     * Its first float, 3.2F, is the largest first value in the file; the next largest is 2.65F for
     * seele_sprenger.
     */
    public static final RegistryObject<EntityType<EntityHollowOre>> HOLLOW_ORE =
    ENTITY_TYPES.register("hollow_ore", () -> EntityType.Builder.m_20704_(EntityHollowOre::new, MobCategory.MONSTER).m_20699_(3.2F, 2.7F)
    .m_20712_("hollow_ore"));
    
    public static final RegistryObject<EntityType<EntityHollowWolf>> HOLLOW_WOLF =
    ENTITY_TYPES.register("hollow_wolf", () -> EntityType.Builder.m_20704_(EntityHollowWolf::new, MobCategory.MONSTER).m_20699_(1.3F, 1.2F)
    .m_20712_("hollow_wolf"));
    
    public static final RegistryObject<EntityType<EntityHollowHound>> HOLLOW_HOUND =
    ENTITY_TYPES.register("hollow_hound", () -> EntityType.Builder.m_20704_(EntityHollowHound::new, MobCategory.MONSTER).m_20699_(1.4F, 1.4F)
    .m_20712_("hollow_hound"));
    
    /**
     * Shares the pair 0.9F, 2F with whole and with the entries from decoy through orihime.
     */
    public static final RegistryObject<EntityType<EntityHollowHumanGrunt>> HOLLOW_HUMAN_GRUNT =
    ENTITY_TYPES.register("hollow_human_grunt", () -> EntityType.Builder.m_20704_(EntityHollowHumanGrunt::new, MobCategory.MONSTER)
    .m_20699_(0.9F, 2F).m_20712_("hollow_human_grunt"));
    
    public static final RegistryObject<EntityType<EntityHollowWingedDemon>> HOLLOW_WINGED_DEMON =
    ENTITY_TYPES.register("hollow_winged_demon", () -> EntityType.Builder.m_20704_(EntityHollowWingedDemon::new, MobCategory.MONSTER)
    .m_20699_(1.15F, 2F).m_20712_("hollow_winged_demon"));
    
    /**
     * The field is HOLLOW_SMALL_LIZARD while the class is EntitySmallHollowLizard. Like
     * hollow_bat, menos and fisher, it uses CREATURE rather than MONSTER.
     */
    public static final RegistryObject<EntityType<EntitySmallHollowLizard>> HOLLOW_SMALL_LIZARD =
    ENTITY_TYPES.register("hollow_small_lizard", () -> EntityType.Builder.m_20704_(EntitySmallHollowLizard::new, MobCategory.CREATURE)
    .m_20699_(1.9F, 1.2F).m_20712_("hollow_small_lizard"));
    
    /**
     * Its second float, 20.9F, is by far the largest in the file; the next largest is 3.4F for
     * hollow_fisher.
     */
    public static final RegistryObject<EntityType<EntityMenosGrande>> HOLLOW_MENOS =
    ENTITY_TYPES.register("hollow_menos", () -> EntityType.Builder.m_20704_(EntityMenosGrande::new, MobCategory.CREATURE)
    .m_20699_(2.4F, 20.9F).m_20712_("hollow_menos"));
    
    public static final RegistryObject<EntityType<EntityFisher>> HOLLOW_FISHER =
    ENTITY_TYPES.register("hollow_fisher", () -> EntityType.Builder.m_20704_(EntityFisher::new, MobCategory.CREATURE)
    .m_20699_(1.2F, 3.4F).m_20712_("hollow_fisher"));
    
    /**
     * From decoy through orihime every entry uses CREATURE and the pair 0.9F, 2F, except
     * inner_spirit.
     */
    public static final RegistryObject<EntityType<EntityDecoy>> DECOY =
    ENTITY_TYPES.register("decoy", () -> EntityType.Builder.m_20704_(EntityDecoy::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("decoy"));
    
    public static final RegistryObject<EntityType<EntityShinigami>> SHINIGAMI =
    ENTITY_TYPES.register("shinigami", () -> EntityType.Builder.m_20704_(EntityShinigami::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("shinigami"));
    
    /**
     * The field is spelled GRIMJOW, while both the id and the string passed to m_20712_ are
     * "grimmjow", so lookups by id must use the double-m spelling.
     */
    public static final RegistryObject<EntityType<EntityGrimmjow>> GRIMJOW =
    ENTITY_TYPES.register("grimmjow", () -> EntityType.Builder.m_20704_(EntityGrimmjow::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("grimmjow"));
    
    /**
     * Differs from its neighbours with the pair 0.6F, 1.8F instead of 0.9F, 2F.
     */
    public static final RegistryObject<EntityType<EntityInnerSpirit>> INNER_SPIRIT =
    ENTITY_TYPES.register("inner_spirit", () -> EntityType.Builder.m_20704_(EntityInnerSpirit::new, MobCategory.CREATURE)
    .m_20699_(0.6F, 1.8F).m_20712_("inner_spirit"));
    
    public static final RegistryObject<EntityType<EntityAizen>> AIZEN =
    ENTITY_TYPES.register("aizen", () -> EntityType.Builder.m_20704_(EntityAizen::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("aizen"));
    
    public static final RegistryObject<EntityType<EntityAshido>> ASHIDO =
    ENTITY_TYPES.register("ashido", () -> EntityType.Builder.m_20704_(EntityAshido::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("ashido"));
    
    public static final RegistryObject<EntityType<EntityChad>> CHAD =
    ENTITY_TYPES.register("chad", () -> EntityType.Builder.m_20704_(EntityChad::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("chad"));
    
    public static final RegistryObject<EntityType<EntityOrihime>> ORIHIME =
    ENTITY_TYPES.register("orihime", () -> EntityType.Builder.m_20704_(EntityOrihime::new, MobCategory.CREATURE)
    .m_20699_(0.9F, 2F).m_20712_("orihime"));
    
    /**
     * Uses 0.8F, 1.2F, the same pair as hollow_bat, not the 0.9F, 2F pair of the entries just
     * above.
     */
    public static final RegistryObject<EntityType<EntityYhwach>> YHWACH =
    ENTITY_TYPES.register("yhwach", () -> EntityType.Builder.m_20704_(EntityYhwach::new, MobCategory.CREATURE)
    .m_20699_(0.8F, 1.2F).m_20712_("yhwach"));
    
    /**
     * Both doll entries use CREATURE and the same pair, 2.5F, 2.5F.
     */
    public static final RegistryObject<EntityType<EntityDollGolem>> DOLL_GOLEM =
    ENTITY_TYPES.register("doll_golem", () -> EntityType.Builder.m_20704_(EntityDollGolem::new, MobCategory.CREATURE)
    .m_20699_(2.5F, 2.5F).m_20712_("doll_golem"));
	
	public static final RegistryObject<EntityType<EntityDollBitto>> DOLL_BITTO =
    ENTITY_TYPES.register("doll_bitto", () -> EntityType.Builder.m_20704_(EntityDollBitto::new, MobCategory.CREATURE)
    .m_20699_(2.5F, 2.5F).m_20712_("doll_bitto"));
    
    /**
     * From here the projectile entries pass an explicit type argument to m_20704_. This fixes the
     * builder's type parameter to the entity class instead of leaving Java to infer it from the
     * constructor reference, so the supplier's result matches the field's declared EntityType.
     * They use MISC, a category that takes no part in natural spawn caps.
     */
    public static final RegistryObject<EntityType<EntityEnergyArrow>> ENERGY_ARROW =
    ENTITY_TYPES.register("energy_arrow", () -> EntityType.Builder.<EntityEnergyArrow>m_20704_(EntityEnergyArrow::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("energy_arrow"));
    
    public static final RegistryObject<EntityType<EntitySeeleArrow>> SEELE_ARROW =
    ENTITY_TYPES.register("seele_arrow", () -> EntityType.Builder.<EntitySeeleArrow>m_20704_(EntitySeeleArrow::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("seele_arrow"));
    
    /**
     * The arrow entries, getsuga and glob all use the pair 0.5F, 0.5F.
     */
    public static final RegistryObject<EntityType<EntitySanreiArrow>> SANREI_ARROW =
    ENTITY_TYPES.register("sanrei_arrow", () -> EntityType.Builder.<EntitySanreiArrow>m_20704_(EntitySanreiArrow::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("sanrei_arrow"));
    
    public static final RegistryObject<EntityType<EntityHairClipArrow>> HC_ARROW =
    ENTITY_TYPES.register("hc_arrow", () -> EntityType.Builder.<EntityHairClipArrow>m_20704_(EntityHairClipArrow::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("hc_arrow"));
    
    public static final RegistryObject<EntityType<EntityGetsuga>> GETSUGA =
    ENTITY_TYPES.register("getsuga", () -> EntityType.Builder.<EntityGetsuga>m_20704_(EntityGetsuga::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("getsuga"));
    
    /**
     * block and shot_block share the pair 0.75F, 0.75F; the field SHOT_BLOCK holds the class
     * EntityBlockShot.
     */
    public static final RegistryObject<EntityType<EntityBlock>> BLOCK =
    ENTITY_TYPES.register("block", () -> EntityType.Builder.<EntityBlock>m_20704_(EntityBlock::new, MobCategory.MISC)
    .m_20699_(0.75F, 0.75F).m_20712_("block"));
    
    public static final RegistryObject<EntityType<EntityBlockShot>> SHOT_BLOCK =
    ENTITY_TYPES.register("shot_block", () -> EntityType.Builder.<EntityBlockShot>m_20704_(EntityBlockShot::new, MobCategory.MISC)
    .m_20699_(0.75F, 0.75F).m_20712_("shot_block"));
    
    /**
     * Uses 1.5F, 1.5F, the largest pair among the entries that pass an explicit type argument,
     * apart from seele_sprenger's first value.
     */
    public static final RegistryObject<EntityType<EntityCero>> CERO =
    ENTITY_TYPES.register("cero", () -> EntityType.Builder.<EntityCero>m_20704_(EntityCero::new, MobCategory.MISC)
    .m_20699_(1.5F, 1.5F).m_20712_("cero"));
    
    public static final RegistryObject<EntityType<EntityGlob>> GLOB =
    ENTITY_TYPES.register("glob", () -> EntityType.Builder.<EntityGlob>m_20704_(EntityGlob::new, MobCategory.MISC)
    .m_20699_(0.5F, 0.5F).m_20712_("glob"));
    
    /**
     * gigai, gigai_weak and hollow_bait use MISC like the projectiles but omit the explicit type
     * argument, leaving it to inference. All three share 0.8F, 2.1F with player_dummy.
     */
    public static final RegistryObject<EntityType<EntityGigai>> GIGAI =
    ENTITY_TYPES.register("gigai", () -> EntityType.Builder.m_20704_(EntityGigai::new, MobCategory.MISC)
    .m_20699_(0.8F, 2.1F).m_20712_("gigai"));
    
    public static final RegistryObject<EntityType<EntityGigaiWeak>> GIGAI_WEAK =
    ENTITY_TYPES.register("gigai_weak", () -> EntityType.Builder.m_20704_(EntityGigaiWeak::new, MobCategory.MISC)
    .m_20699_(0.8F, 2.1F).m_20712_("gigai_weak"));
    
    public static final RegistryObject<EntityType<EntityHollowBait>> HOLLOW_BAIT =
    ENTITY_TYPES.register("hollow_bait", () -> EntityType.Builder.m_20704_(EntityHollowBait::new, MobCategory.MISC)
    .m_20699_(0.8F, 2.1F).m_20712_("hollow_bait"));
    
    /**
     * seele_placed and seele_sprenger return to the explicit type argument. seele_placed pairs a
     * small first value, 0.2F, with 1.9F, while seele_sprenger reverses the proportion with 2.65F
     * and 0.3F.
     */
    public static final RegistryObject<EntityType<EntitySeelePlaced>> SEELE_PLACED =
    ENTITY_TYPES.register("seele_placed", () -> EntityType.Builder.<EntitySeelePlaced>m_20704_(EntitySeelePlaced::new, MobCategory.MISC)
    .m_20699_(0.2F, 1.9F).m_20712_("seele_placed"));
    
    public static final RegistryObject<EntityType<EntitySeeleSprenger>> SEELE_SPRENGER =
    ENTITY_TYPES.register("seele_sprenger", () -> EntityType.Builder.<EntitySeeleSprenger>m_20704_(EntitySeeleSprenger::new, MobCategory.MISC)
    .m_20699_(2.65F, 0.3F).m_20712_("seele_sprenger"));
    
    /**
     * Registers EntityBleachDummy under the id player_dummy and uses CREATURE, unlike the MISC
     * gigai entries that share its floats.
     */
    public static final RegistryObject<EntityType<EntityBleachDummy>> PLAYER_DUMMY =
    ENTITY_TYPES.register("player_dummy", () -> EntityType.Builder.m_20704_(EntityBleachDummy::new, MobCategory.CREATURE)
    .m_20699_(0.8F, 2.1F).m_20712_("player_dummy"));
    
    /**
     * Must be called with the mod event bus before registration fires. It subscribes the deferred
     * register so the suppliers above run; without this call, every field here stays empty.
     */
    public static void register(IEventBus bus)
    {
    	ENTITY_TYPES.register(bus);
    }
    
}
