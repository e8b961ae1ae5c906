// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The brewing recipes added by mods; the first one that matches gives the output. */
public class BrewingRecipeRegistry {
    private static final List<BrewingRecipe> recipes = new ArrayList<>();

    public static boolean addRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        return addRecipe(new BrewingRecipe(input, ingredient, output));
    }

    public static synchronized boolean addRecipe(BrewingRecipe recipe) { return recipes.add(recipe); }

    /** the output of brewing input with ingredient, empty when no recipe matches */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1 || ingredient.m_41619_()) return ItemStack.f_41583_;
        for (BrewingRecipe r : recipes) {
            ItemStack out = r.getOutput(input, ingredient);
            if (!out.m_41619_()) return out;
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasOutput(ItemStack input, ItemStack ingredient) { return !getOutput(input, ingredient).m_41619_(); }

    public static boolean isValidIngredient(ItemStack stack) {
        for (BrewingRecipe r : recipes) if (r.isIngredient(stack)) return true;
        return false;
    }

    public static boolean isValidInput(ItemStack stack) {
        for (BrewingRecipe r : recipes) if (r.isInput(stack)) return true;
        return false;
    }

    public static List<BrewingRecipe> getRecipes() { return Collections.unmodifiableList(recipes); }
}
