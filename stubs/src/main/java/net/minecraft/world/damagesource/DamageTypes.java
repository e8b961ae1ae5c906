// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The keys of the game's damage types. */
public class DamageTypes {
    @SuppressWarnings("unchecked")
    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name)); }

    /** GENERIC */
    public static final ResourceKey<DamageType> f_268433_ = key("generic");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");
    /** IN_WALL */
    public static final ResourceKey<DamageType> f_268612_ = key("in_wall");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    /** LIGHTNING_BOLT */
    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    public static final ResourceKey<DamageType> THROWN = key("thrown");
    public static final ResourceKey<DamageType> WITHER = key("wither");
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
}
