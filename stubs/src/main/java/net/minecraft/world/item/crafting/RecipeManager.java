// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** The known recipes by id; finds the first of a type that matches a container. */
public class RecipeManager {
    /**
     * This class never fills it, so lookups find nothing; the game loads data-pack recipes.
     */
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    /** getRecipeFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : List.copyOf(byName.values())) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

    /** getRemainingItemsFor: the matching recipe's leftovers, or the grid's own stacks when none matches */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, Level level) {
        Optional<T> found = m_44015_(type, container, level);
        if (found.isPresent()) return found.get().m_7457_(container);
        NonNullList<ItemStack> same = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < same.size(); i++) same.set(i, container.m_8020_(i));
        return same;
    }
}
