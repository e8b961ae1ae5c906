// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

@SuppressWarnings("unchecked")
public class ItemTags {
    /** MUSIC_DISCS */
    public static final TagKey<Item> f_13158_ = create(new ResourceLocation("minecraft", "music_discs"));
    /** CREEPER_DROP_MUSIC_DISCS */
    public static final TagKey<Item> f_13159_ = create(new ResourceLocation("minecraft", "creeper_drop_music_discs"));

    /** AXES */
    public static final TagKey<Item> f_271207_ = create(new ResourceLocation("minecraft", "axes"));

    public static TagKey<Item> create(ResourceLocation name) { return TagKey.m_203882_(Registries.f_256913_, name); }
}
