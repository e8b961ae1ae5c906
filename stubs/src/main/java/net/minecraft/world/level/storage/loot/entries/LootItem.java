// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** An entry that drops one stack of an item. */
public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, Builder builder) {
        super(builder.weight, builder.quality, builder.getConditions(), builder.getFunctions());
        this.item = item;
    }

    /** lootTableItem */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { return new Builder(item.m_5456_()); }

    @Override
    protected String type() { return "minecraft:item"; }

    @Override
    protected void writeFields(JsonObject json) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) throw new IllegalStateException("Loot entry names an unregistered item: " + item);
        json.addProperty("name", id.toString());
        super.writeFields(json);
    }

    public static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) { this.item = item; }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return new LootItem(item, this); }
    }
}
