// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod plays, registered under their minecraft: ids. */
public class SoundEvents {
    /** ARMOR_EQUIP_GOLD */
    public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
    /** ARROW_HIT */
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    /** ARROW_SHOOT */
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    /** BAT_DEATH */
    public static final SoundEvent f_11732_ = register("entity.bat.death");
    /** BEACON_ACTIVATE */
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    /** BEACON_DEACTIVATE */
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    /** BEACON_POWER_SELECT */
    public static final SoundEvent f_11739_ = register("block.beacon.power_select");
    /** BEE_POLLINATE */
    public static final SoundEvent f_11745_ = register("entity.bee.pollinate");
    /** ENDERMAN_TELEPORT */
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    /** FIRECHARGE_USE */
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    /** ENDERMAN_AMBIENT */
    public static final SoundEvent f_11899_ = register("entity.enderman.ambient");
    /** GENERIC_DRINK */
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** GHAST_SHOOT */
    public static final SoundEvent f_11923_ = register("entity.ghast.shoot");
    /** LIGHTNING_BOLT_THUNDER */
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.thunder");
    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    /** PLAYER_BURP */
    public static final SoundEvent f_12321_ = register("entity.player.burp");
    /** SILVERFISH_HURT */
    public static final SoundEvent f_12421_ = register("entity.silverfish.hurt");
    /** AMETHYST_BLOCK_CHIME */
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        // Vanilla registers each sound once, into its built-in registry, when the class loads;
        // this stub first looks the id up in the Forge registry and reuses any event already
        // registered under it.
        SoundEvent existing = ForgeRegistries.SOUND_EVENTS.getValue(location);
        if (existing != null) return existing;
        SoundEvent event = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, event);
        return event;
    }
}
