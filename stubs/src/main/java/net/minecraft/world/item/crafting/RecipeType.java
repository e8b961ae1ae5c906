// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");

    /** simple: a type known by its name */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        // Not registered, unlike the game's.
        return new RecipeType<T>() {
            @Override public String toString() { return name; }
        };
    }
}
