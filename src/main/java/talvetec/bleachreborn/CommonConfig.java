/*
 * Defines the shared gameplay settings in a Forge config spec split into "Attack", "Progression",
 * "Mobs" and "Mics" sections: attack multipliers, faction progression thresholds, adaptive Hollow
 * scaling and mob health. The static block has the builder call the constructor, which defines
 * every entry and registers the new instance on the mod event bus; configure returns both the
 * instance and the finished spec. When a config event for this spec arrives, onConfigReloaded
 * copies every entry into a public static field. The damage getters read those statics and apply a
 * floor of 1.
 */
package talvetec.bleachreborn;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

public final class CommonConfig {
    public static final ForgeConfigSpec SPEC;
    public static final CommonConfig INSTANCE;
    /**
     * The damage and boss-health mirrors start at 0 and hold no usable value until the first
     * config event; the damage getters below cover that gap for damage.
     */
    public static double zanpakutoDamage, shikaiDamage, bankaiDamage, letztStilDamage, vollstandigDamage;
    public static double aizenHealth, fisherHealth, grimmjowHealth, batHealth;
    public static Set<Item> items;
    /**
     * These also start at false or 0 until the first config event copies the file values in.
     */
    public static boolean aizenSP;
    public static double blazeHealth,golemHealth,oreHealth,snakeHealth,spiderHealth,stalkerHealth,waspHealth,wolfHealth,menosHealth;
    /**
     * effectCreative starts true and consumeCreative starts false, matching their spec defaults,
     * so both read correctly before loading.
     */
    public static boolean consumeCreative, effectCreative=true;
    /**
     * The progression and scaling mirrors start at the same numbers as their spec defaults, so
     * code reading them before the config loads sees the defaults rather than 0. When changing a
     * default, change it both here and in the constructor.
     */
    public static int shinigamiRequiredSpirit = 3000;
    public static int shinigamiRequiredHollowKills = 2500;
    public static int hollowToMenosRequiredSpirit = 1500;
    public static int hollowToMenosRequiredKills = 1000;
    public static int menosToAdjuchasRequiredSpirit = 3000;
    public static int menosToAdjuchasRequiredKills = 2500;
    public static int adjuchasToArrancarRequiredSpirit = 5000;
    public static int adjuchasToArrancarRequiredKills = 6000;
    public static int vizardRequiredSpirit = 5000;
    public static int vizardRequiredHollowKills = 5000;
    public static boolean adaptiveHollowScaling = true;
    public static int adaptiveHollowScalingSpiritCeiling = 10000;
    public static double spiritXpGrowthPer1000Spirit = 0.20;

    static {
        // configure runs the constructor with a fresh builder and then builds the spec from
        // everything defined, so every entry must be defined inside the constructor. SPEC and
        // INSTANCE are final and set only here.
        final Pair<CommonConfig, ForgeConfigSpec> configSpecPair = new ForgeConfigSpec.Builder().configure(CommonConfig::new);
        SPEC = configSpecPair.getRight();
        INSTANCE = configSpecPair.getLeft();
    }

    /**
     * The spec handles are instance fields, assigned only in the constructor; the static mirrors
     * are filled from them by onConfigReloaded.
     */
    private final ForgeConfigSpec.DoubleValue ZANPAKUTO_DAMAGE, SHIKAI_DAMAGE, BANKAI_DAMAGE, LETZT_STIL_DAMAGE, VOLLSTANDIG_DAMAGE, AIZEN_HEALTH, FISHER_HEALTH, GRIMMJOW_HEALTH, BAT_HEALTH,
            BLAZE_HEALTH,GOLEM_HEALTH,ORE_HEALTH,SNAKE_HEALTH,SPIDER_HEALTH,STALKER_HEALTH,WASP_HEALTH,WOLF_HEALTH,MENOS_HEALTH;
    private final ForgeConfigSpec.BooleanValue ARIZEN_SP, CREATIVE_CONSUME, CREATIVE_EFFECT;


    private final ForgeConfigSpec.IntValue SHINIGAMI_REQUIRED_SPIRIT, SHINIGAMI_REQUIRED_HOLLOW_KILLS;
    private final ForgeConfigSpec.IntValue HOLLOW_TO_MENOS_REQUIRED_SPIRIT, HOLLOW_TO_MENOS_REQUIRED_KILLS;
    private final ForgeConfigSpec.IntValue MENOS_TO_ADJUCHAS_REQUIRED_SPIRIT, MENOS_TO_ADJUCHAS_REQUIRED_KILLS;
    private final ForgeConfigSpec.IntValue ADJUCHAS_TO_ARRANCAR_REQUIRED_SPIRIT, ADJUCHAS_TO_ARRANCAR_REQUIRED_KILLS;
    private final ForgeConfigSpec.IntValue VIZARD_REQUIRED_SPIRIT, VIZARD_REQUIRED_HOLLOW_KILLS;
    private final ForgeConfigSpec.BooleanValue ADAPTIVE_HOLLOW_SCALING;
    private final ForgeConfigSpec.IntValue ADAPTIVE_HOLLOW_SCALING_SPIRIT_CEILING;
    private final ForgeConfigSpec.DoubleValue SPIRIT_XP_GROWTH_PER_1000_SPIRIT;

    public CommonConfig(ForgeConfigSpec.Builder builder) {
        // Registering this instance lets its non-static @SubscribeEvent method receive mod bus
        // events. The class carries no EventBusSubscriber annotation, so without this line
        // onConfigReloaded would never run.
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        // Each push must be paired with a pop. Entries defined in between land in that section of
        // the file. Section names are part of each entry's path, so renaming a section leaves
        // existing files' values under the old name unread.
        builder.push("Attack");
        // Every damage multiplier has a lower bound of 1 and no practical upper bound.
        ZANPAKUTO_DAMAGE = builder.comment("Base Shinigami Zanpakuto damage multiplier").
                defineInRange("zanpakutoDamage", 1, 1, Double.MAX_VALUE);
        SHIKAI_DAMAGE = builder.comment("Base Shinigami Shikai damage multiplier").
                defineInRange("shikaiDamage", 2, 1, Double.MAX_VALUE);
        BANKAI_DAMAGE = builder.comment("Base Shinigami Bankai damage multiplier").
                defineInRange("bankaiDamage", 3, 1, Double.MAX_VALUE);
        LETZT_STIL_DAMAGE = builder.comment("Base Quincy Letzt Stil damage multiplier").
                defineInRange("letztStilDamage", 3, 1, Double.MAX_VALUE);
        VOLLSTANDIG_DAMAGE = builder.comment("Base Quincy Vollstandig damage multiplier").
                defineInRange("vollstandigDamage", 6, 1, Double.MAX_VALUE);
        builder.pop();
        builder.push("Progression");
        // Every progression threshold accepts any non-negative int, from 0 up to
        // Integer.MAX_VALUE.
        SHINIGAMI_REQUIRED_SPIRIT = builder.comment("Spirit required for a Substitute Shinigami to become a Shinigami").
                defineInRange("shinigamiRequiredSpirit", 3000, 0, Integer.MAX_VALUE);
        SHINIGAMI_REQUIRED_HOLLOW_KILLS = builder.comment("Hollow kills required for a Substitute Shinigami to become a Shinigami").
                defineInRange("shinigamiRequiredHollowKills", 2500, 0, Integer.MAX_VALUE);
        HOLLOW_TO_MENOS_REQUIRED_SPIRIT = builder.comment("Spirit required for a normal Hollow to grow into a Menos/Gillian").
                defineInRange("hollowToMenosRequiredSpirit", 1500, 0, Integer.MAX_VALUE);
        HOLLOW_TO_MENOS_REQUIRED_KILLS = builder.comment("Hollow kills required for a normal Hollow to grow into a Menos/Gillian").
                defineInRange("hollowToMenosRequiredKills", 1000, 0, Integer.MAX_VALUE);
        MENOS_TO_ADJUCHAS_REQUIRED_SPIRIT = builder.comment("Spirit required for a Menos/Gillian to grow into an Adjuchas").
                defineInRange("menosToAdjuchasRequiredSpirit", 3000, 0, Integer.MAX_VALUE);
        MENOS_TO_ADJUCHAS_REQUIRED_KILLS = builder.comment("Hollow kills required for a Menos/Gillian to grow into an Adjuchas").
                defineInRange("menosToAdjuchasRequiredKills", 2500, 0, Integer.MAX_VALUE);
        ADJUCHAS_TO_ARRANCAR_REQUIRED_SPIRIT = builder.comment("Spirit required before an Adjuchas can use the Hogyoku to become an Arrancar").
                defineInRange("adjuchasToArrancarRequiredSpirit", 5000, 0, Integer.MAX_VALUE);
        ADJUCHAS_TO_ARRANCAR_REQUIRED_KILLS = builder.comment("Hollow kills required before an Adjuchas can use the Hogyoku to become an Arrancar").
                defineInRange("adjuchasToArrancarRequiredKills", 6000, 0, Integer.MAX_VALUE);
        VIZARD_REQUIRED_SPIRIT = builder.comment("Spirit required before a Shinigami or Substitute Shinigami can use the Hogyoku to become a Vizard").
                defineInRange("vizardRequiredSpirit", 5000, 0, Integer.MAX_VALUE);
        VIZARD_REQUIRED_HOLLOW_KILLS = builder.comment("Hollow kills required before a Shinigami or Substitute Shinigami can use the Hogyoku to become a Vizard").
                defineInRange("vizardRequiredHollowKills", 5000, 0, Integer.MAX_VALUE);
        ADAPTIVE_HOLLOW_SCALING = builder.comment("Scale Hollow combat separately for each opposing player so strong players are challenged without blocking weak players").
                define("adaptiveHollowScaling", true);
        // The minimum of 1 keeps the ceiling read from the file from ever being 0 or negative.
        ADAPTIVE_HOLLOW_SCALING_SPIRIT_CEILING = builder.comment("Spirit at which adaptive Hollow scaling reaches its maximum difficulty").
                defineInRange("adaptiveHollowScalingSpiritCeiling", 10000, 1, Integer.MAX_VALUE);
        // Unlike the other doubles, this entry also has an upper bound, 10, with 0 allowed at the
        // bottom.
        SPIRIT_XP_GROWTH_PER_1000_SPIRIT = builder.comment("Additional Spirit XP requirement multiplier added per 1000 Spirit. Default 0.20 means +20% per 1000 Spirit; 0 disables the extra curve.").
                defineInRange("spiritXpGrowthPer1000Spirit", 0.20D, 0D, 10D);
        builder.pop();
        builder.push("Mobs");
        ARIZEN_SP = builder.comment("Will Aizen give sp when killed. Default = false | (true/false)").
                define("aizenSP", true);
        // Aizen's default is 20, while every other mob health here defaults to 150; all share the
        // minimum of 10.
        AIZEN_HEALTH = builder.comment("Aizen Health").
                defineInRange("aizenHealth", 20, 10, Double.MAX_VALUE);
        FISHER_HEALTH = builder.comment("Hollow Fisher Health").
                defineInRange("fisherHealth", 150D, 10, Double.MAX_VALUE);
        GRIMMJOW_HEALTH = builder.comment("Grimmjow Health").
                defineInRange("grimmjowHealth", 150D, 10, Double.MAX_VALUE);
        BAT_HEALTH = builder.comment("Hollow Bat Health").
                defineInRange("batHealth", 150D, 10, Double.MAX_VALUE);
        BLAZE_HEALTH = builder.comment("Hollow Blaze Health").
                defineInRange("blazeHealth", 150D, 10, Double.MAX_VALUE);
        GOLEM_HEALTH = builder.comment("Hollow Blaze Health").
                defineInRange("golemHealth", 150D, 10, Double.MAX_VALUE);
        ORE_HEALTH=builder.comment("Hollow Ore Health").
                defineInRange("oreHealth",150D,10,Double.MAX_VALUE);
        SNAKE_HEALTH=builder.comment("Hollow Snake Health").
                defineInRange("snakeHealth",150D,10,Double.MAX_VALUE);
        SPIDER_HEALTH=builder.comment("Hollow Spider Health").
                defineInRange("spiderHealth",150D,10,Double.MAX_VALUE);
        STALKER_HEALTH=builder.comment("Hollow Stalker Health").
                defineInRange("stalkerHealth",150D,10,Double.MAX_VALUE);
        WASP_HEALTH=builder.comment("Hollow Wasp Health").
                defineInRange("waspHealth",150D,10,Double.MAX_VALUE);
        WOLF_HEALTH=builder.comment("Hollow Wolf Health").
                defineInRange("wolfHealth",150D,10,Double.MAX_VALUE);
        MENOS_HEALTH=builder.comment("Hollow Menos Health").
                defineInRange("menosHealth",150D,10,Double.MAX_VALUE);
        builder.pop();
        builder.push("Mics");
        CREATIVE_CONSUME = builder.comment("Consume energy in creative")
                .define("consumeCreative", false);
        CREATIVE_EFFECT = builder.comment("Override effects for creative mode to have it").
                define("effectCreative", true);
        builder.pop();
    }
    @SubscribeEvent
    public void onConfigReloaded(ModConfigEvent event) {
        if(!(event.getConfig().getType() == ModConfig.Type.COMMON && event.getConfig().getSpec() == CommonConfig.SPEC)){
            return;
        }
        // Order does not matter here; each mirror depends only on its own entry.
        zanpakutoDamage = ZANPAKUTO_DAMAGE.get();
        shikaiDamage = SHIKAI_DAMAGE.get();
        bankaiDamage = BANKAI_DAMAGE.get();
        shinigamiRequiredSpirit = SHINIGAMI_REQUIRED_SPIRIT.get();
        shinigamiRequiredHollowKills = SHINIGAMI_REQUIRED_HOLLOW_KILLS.get();
        hollowToMenosRequiredSpirit = HOLLOW_TO_MENOS_REQUIRED_SPIRIT.get();
        hollowToMenosRequiredKills = HOLLOW_TO_MENOS_REQUIRED_KILLS.get();
        menosToAdjuchasRequiredSpirit = MENOS_TO_ADJUCHAS_REQUIRED_SPIRIT.get();
        menosToAdjuchasRequiredKills = MENOS_TO_ADJUCHAS_REQUIRED_KILLS.get();
        adjuchasToArrancarRequiredSpirit = ADJUCHAS_TO_ARRANCAR_REQUIRED_SPIRIT.get();
        adjuchasToArrancarRequiredKills = ADJUCHAS_TO_ARRANCAR_REQUIRED_KILLS.get();
        vizardRequiredSpirit = VIZARD_REQUIRED_SPIRIT.get();
        vizardRequiredHollowKills = VIZARD_REQUIRED_HOLLOW_KILLS.get();
        adaptiveHollowScaling = ADAPTIVE_HOLLOW_SCALING.get();
        adaptiveHollowScalingSpiritCeiling = ADAPTIVE_HOLLOW_SCALING_SPIRIT_CEILING.get();
        spiritXpGrowthPer1000Spirit = SPIRIT_XP_GROWTH_PER_1000_SPIRIT.get();
        letztStilDamage = LETZT_STIL_DAMAGE.get();
        vollstandigDamage = VOLLSTANDIG_DAMAGE.get();
        aizenHealth = AIZEN_HEALTH.get();
        aizenSP = ARIZEN_SP.get();
        fisherHealth = FISHER_HEALTH.get();
        grimmjowHealth = GRIMMJOW_HEALTH.get();
        batHealth = BAT_HEALTH.get();
        blazeHealth=BLAZE_HEALTH.get();
        golemHealth=GOLEM_HEALTH.get();
        oreHealth=ORE_HEALTH.get();
        snakeHealth=SNAKE_HEALTH.get();
        spiderHealth=SPIDER_HEALTH.get();
        stalkerHealth=STALKER_HEALTH.get();
        waspHealth=WASP_HEALTH.get();
        wolfHealth=WOLF_HEALTH.get();
        menosHealth=MENOS_HEALTH.get();
        consumeCreative = CREATIVE_CONSUME.get();
        effectCreative = CREATIVE_EFFECT.get();
    }

    /**
     * The floor covers the time before the first config event. Then zanpakutoDamage is still 0,
     * and this returns max(1, 0) = 1. After loading, the spec already enforces the minimum of 1,
     * so the value passes through unchanged.
     */
    public static double getZanpakutoDamage() {
        return Math.max(1, zanpakutoDamage);
    }

    public static double getShikaiDamage() {
        return Math.max(1, shikaiDamage);
    }

    /**
     * With the default of 3, this returns 3 after loading and 1 before it.
     */
    public static double getBankaiDamage() {
        return Math.max(1, bankaiDamage);
    }

    public static double getLetztStilDamage() {
        return Math.max(1, letztStilDamage);
    }

    /**
     * With the default of 6, this returns 6 after loading and 1 before it.
     */
    public static double getVollstandigDamage() {
        return Math.max(1, vollstandigDamage);
    }
}
