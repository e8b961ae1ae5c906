// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** One brewing step: a bottle matching input, brewed with a matching ingredient, becomes the output. */
public class BrewingRecipe {
    private final Ingredient input;
    private final Ingredient ingredient;
    private final ItemStack output;

    public BrewingRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    public boolean isInput(ItemStack stack) { return input.test(stack); }

    public boolean isIngredient(ItemStack stack) { return ingredient.test(stack); }

    /** the output when both match, else empty */
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        return isInput(input) && isIngredient(ingredient) ? output.m_41777_() : ItemStack.f_41583_;
    }

    public Ingredient getInput() { return input; }

    public Ingredient getIngredient() { return ingredient; }

    public ItemStack getOutput() { return output; }
}
