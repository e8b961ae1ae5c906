// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Block loot tables: the subclass declares one table per block in generate(); every known block
 * (except those made with noLootTable) must have one, and no table may be for an unknown block.
 */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected static final LootItemCondition.Builder HAS_SILK_TOUCH = MatchTool.enchantedWith(Enchantment.idOf(Enchantments.f_44985_), 1);

    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    /** generate: declares the tables */
    protected abstract void m_245660_();

    /** the blocks that need a table (Forge: every registered block by default) */
    protected Iterable<Block> getKnownBlocks() { return ForgeRegistries.BLOCKS.getValues(); }

    /** the id of a block's loot table: NAMESPACE:blocks/PATH, or null for a block without one */
    public static ResourceLocation lootTableId(Block block) {
        if (block.properties().noLootTable) return null;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) throw new IllegalStateException("Loot table asked for an unregistered block: " + block);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        map.clear();
        m_245660_();
        Set<ResourceLocation> done = new HashSet<>();
        // Unlike the game, blocks are not filtered by enabledFeatures, so a block outside the
        // enabled feature set still needs a table.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = lootTableId(block);
            if (id == null || !done.add(id)) continue;
            LootTable.Builder table = map.remove(id);
            if (table == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", id, ForgeRegistries.BLOCKS.getKey(block)));
            output.accept(id, table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    /** applyExplosionDecay: the drop shrinks in explosions, unless the item resists them */
    @SuppressWarnings("unchecked")
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.m_5456_()) ? (T) builder : builder.m_79078_(ApplyExplosionDecay.explosionDecay());
    }

    /** applyExplosionCondition: the drop only happens if it survives the explosion, unless the item resists them */
    @SuppressWarnings("unchecked")
    protected <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return explosionResistant.contains(item.m_5456_()) ? (T) builder : builder.m_79080_(ExplosionCondition.m_81661_());
    }

    /** createSingleItemTable: one pool dropping one of the item */
    protected LootTable.Builder m_247033_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(applyExplosionCondition(item, LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(item))));
    }

    /** createSelfDropDispatchTable: the block itself when the condition holds, otherwise the given entry */
    protected static LootTable.Builder createSelfDropDispatchTable(Block block, LootItemCondition.Builder condition, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(block).m_79080_(condition).otherwise(otherwise)));
    }

    /** createSilkTouchDispatchTable: the block with silk touch, otherwise the given entry */
    protected static LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return createSelfDropDispatchTable(block, HAS_SILK_TOUCH, otherwise);
    }

    /** createSilkTouchOnlyTable: drops only when mined with silk touch */
    protected static LootTable.Builder createSilkTouchOnlyTable(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79080_(HAS_SILK_TOUCH).m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(item)));
    }

    /** dropSelf */
    protected void m_245724_(Block block) { m_246125_(block, block); }

    /** dropOther */
    protected void m_246125_(Block block, ItemLike drop) { add(block, m_247033_(drop)); }

    /** dropWhenSilkTouch */
    protected void m_245644_(Block block) { add(block, createSilkTouchOnlyTable(block)); }

    /** add(Block, Function) */
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) { add(block, factory.apply(block)); }

    protected void add(Block block, LootTable.Builder table) {
        ResourceLocation id = lootTableId(block);
        // The game accepts this call and fails only later in generate, when the table is left
        // over.
        if (id == null) throw new IllegalStateException("Block " + ForgeRegistries.BLOCKS.getKey(block) + " has no loot table to fill");
        map.put(id, table);
    }
}
