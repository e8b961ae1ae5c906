// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

/** A creative tab: a title, an icon and the items its generator puts in when the contents are built. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    /**
     * No method here ever runs this generator or the icon supplier; the game's tab calls both when
     * building.
     */
    private final DisplayItemsGenerator displayItemsGenerator;

    CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** builder (Forge) */
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        /** title */
        public Builder m_257941_(Component title) { displayName = title; return this; }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) { iconGenerator = icon; return this; }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) { displayItemsGenerator = generator; return this; }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    /** the parameters a tab is filled with: here only whether the viewer is an operator (hasPermissions) */
    public record ItemDisplayParameters(boolean f_268429_) { }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public interface Output {
        /** accept(stack, visibility) */
        void m_246267_(ItemStack stack, TabVisibility visibility);

        /** accept(stack) */
        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        /** accept(item) */
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }
}
