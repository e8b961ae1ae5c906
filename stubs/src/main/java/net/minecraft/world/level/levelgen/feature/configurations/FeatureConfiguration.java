// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

/** The settings a feature is placed with. */
public interface FeatureConfiguration {
    /** NONE */
    NoneFeatureConfiguration f_67737_ = NoneFeatureConfiguration.f_67816_;
}
