// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.functions;

/** A builder that collects item functions. */
public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    /** apply */
    T m_79078_(LootItemFunction.Builder function);
}
