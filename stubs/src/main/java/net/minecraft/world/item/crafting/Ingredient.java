// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    /** of(items) */
    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toList()); }

    /**
     * An ingredient of no items never matches here; the game's matches an empty stack.
     */
    @Override
    public boolean test(ItemStack stack) { return stack != null && items.contains(stack.m_41720_()); }

    /** of(stacks): matches the items of the stacks */
    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(Arrays.stream(stacks).map(ItemStack::m_41720_).toList()); }

    /** of(tag): matches whatever is in the item tag when asked */
    public static Ingredient m_204132_(net.minecraft.tags.TagKey<Item> tag) { return new TagIngredient(tag); }

    private static final class TagIngredient extends Ingredient {
        private final net.minecraft.tags.TagKey<Item> tag;

        TagIngredient(net.minecraft.tags.TagKey<Item> tag) { super(List.of()); this.tag = tag; }

        @Override
        public boolean test(ItemStack stack) { return stack != null && !stack.m_41619_() && stack.m_204117_(tag); }
    }
}
