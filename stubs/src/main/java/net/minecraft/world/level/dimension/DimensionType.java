// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.Block;

import java.nio.file.Path;
import java.util.OptionalLong;

/** The rules of a kind of dimension: its height, light, time and beds. */
public record DimensionType(OptionalLong f_63854_, boolean f_63855_, boolean f_63856_, boolean f_63857_, boolean f_63858_, double f_63859_,
                            boolean f_63862_, boolean f_63863_, int f_156647_, int f_156648_, int f_63865_, TagKey<Block> f_63836_,
                            ResourceLocation f_63837_, float f_63838_, MonsterSettings f_223549_) {
    /** minY */
    public int f_156647_() { return f_156647_; }

    /** height */
    public int f_156648_() { return f_156648_; }

    /** getStorageFolder: where a dimension's data lives below the world folder */
    public static Path m_196975_(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> key, Path worldFolder) {
        if (key == net.minecraft.world.level.Level.f_46428_) return worldFolder;
        if (key == net.minecraft.world.level.Level.f_46429_) return worldFolder.resolve("DIM-1");
        if (key == net.minecraft.world.level.Level.f_46430_) return worldFolder.resolve("DIM1");
        return worldFolder.resolve("dimensions").resolve(key.m_135782_().m_135827_()).resolve(key.m_135782_().m_135815_());
    }

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {}
}
