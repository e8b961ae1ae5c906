// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the registries the mod names. The values behind them are typed loosely here. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Registries {
    public static final ResourceKey f_256747_ = key("block");
    public static final ResourceKey f_256913_ = key("item");
    public static final ResourceKey f_256939_ = key("entity_type");
    public static final ResourceKey f_256894_ = key("sound_event");
    public static final ResourceKey f_256890_ = key("particle_type");
    public static final ResourceKey f_256922_ = key("block_entity_type");
    public static final ResourceKey f_256798_ = key("menu");
    public static final ResourceKey f_256929_ = key("mob_effect");
    public static final ResourceKey f_256973_ = key("potion");
    public static final ResourceKey f_256982_ = key("command_argument_type");
    public static final ResourceKey f_279569_ = key("creative_mode_tab");
    public static final ResourceKey f_256833_ = key("worldgen/feature");
    public static final ResourceKey f_256963_ = key("worldgen/trunk_placer_type");
    public static final ResourceKey f_256905_ = key("worldgen/foliage_placer_type");
    public static final ResourceKey f_256952_ = key("worldgen/biome");
    public static final ResourceKey f_256911_ = key("worldgen/configured_feature");
    public static final ResourceKey f_256988_ = key("worldgen/placed_feature");
    public static final ResourceKey f_257003_ = key("worldgen/configured_carver");
    public static final ResourceKey f_256932_ = key("worldgen/noise_settings");
    public static final ResourceKey f_256787_ = key("dimension_type");
    public static final ResourceKey f_256862_ = key("dimension");
    public static final ResourceKey f_256858_ = key("dimension");
    public static final ResourceKey f_268580_ = key("damage_type");

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
    }
}
