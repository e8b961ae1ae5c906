// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Effects built here carry only the modifiers chained on below: Minecraft's haste and mining
     * fatigue also change attack speed, and its absorption grants absorption hearts when applied.
     */
    private static MobEffect of(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color) {
            @Override
            public boolean m_6584_(int duration, int amplifier) {
                int interval = name.equals("regeneration") ? 50 >> amplifier : name.equals("poison") ? 25 >> amplifier : name.equals("wither") ? 40 >> amplifier : -1;
                if (name.equals("instant_health") || name.equals("instant_damage")) return duration >= 1;
                return interval > 0 ? duration % interval == 0 : interval == 0;
            }
        };
        effect.vanillaName = name;
        return effect;
    }

    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = of("speed", MobEffectCategory.BENEFICIAL, 3402751).m_19472_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = of("slowness", MobEffectCategory.HARMFUL, 9154528).m_19472_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = of("haste", MobEffectCategory.BENEFICIAL, 14270531);
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = of("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = of("strength", MobEffectCategory.BENEFICIAL, 16762624).m_19472_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION);
    /** HEAL */
    public static final MobEffect f_19601_ = of("instant_health", MobEffectCategory.BENEFICIAL, 16262179);
    /** HARM */
    public static final MobEffect f_19602_ = of("instant_damage", MobEffectCategory.HARMFUL, 11101546);
    /** JUMP */
    public static final MobEffect f_19603_ = of("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    /** CONFUSION */
    public static final MobEffect f_19604_ = of("nausea", MobEffectCategory.HARMFUL, 5578058);
    /** REGENERATION */
    public static final MobEffect f_19605_ = of("regeneration", MobEffectCategory.BENEFICIAL, 13458603);
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = of("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = of("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848);
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = of("water_breathing", MobEffectCategory.BENEFICIAL, 10017472);
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = of("invisibility", MobEffectCategory.BENEFICIAL, 16185078);
    /** BLINDNESS */
    public static final MobEffect f_19610_ = of("blindness", MobEffectCategory.HARMFUL, 2039587);
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = of("night_vision", MobEffectCategory.BENEFICIAL, 12779366);
    /** WEAKNESS */
    public static final MobEffect f_19613_ = of("weakness", MobEffectCategory.HARMFUL, 4738376).m_19472_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION);
    /** POISON */
    public static final MobEffect f_19614_ = of("poison", MobEffectCategory.HARMFUL, 8889187);
    /** WITHER */
    public static final MobEffect f_19615_ = of("wither", MobEffectCategory.HARMFUL, 7561558);
    /** ABSORPTION */
    public static final MobEffect f_19617_ = of("absorption", MobEffectCategory.BENEFICIAL, 2445989);
    /** GLOWING */
    public static final MobEffect f_19619_ = of("glowing", MobEffectCategory.NEUTRAL, 9740385);
}
