// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

/** The entries of one tag as a data provider collects them (in order, each once). */
public class TagBuilder {
    private final List<TagEntry> entries = new ArrayList<>();
    private boolean replace;

    public static TagBuilder create() { return new TagBuilder(); }

    public List<TagEntry> build() { return List.copyOf(entries); }

    public TagBuilder add(TagEntry entry) {
        // Skips repeats, unlike Minecraft, which keeps them all.
        if (!entries.contains(entry)) entries.add(entry);
        return this;
    }

    public TagBuilder addElement(net.minecraft.resources.ResourceLocation id) { return add(TagEntry.element(id)); }

    public boolean isReplace() { return replace; }
}
