// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A block with values for its properties; states are interned, so == compares them. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** is(Block) */
    public boolean m_60713_(Block other) { return block == other; }

    /** is(TagKey) */
    public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) { return net.minecraft.tags.TagManager.isIn(tag, block); }

    /** isAir */
    public boolean m_60795_() { return block.isAirBlock(); }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.m_49965_().state(next);
    }

    /** the property values */
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    /** getFluidState */
    public FluidState m_60819_() { return block.m_5888_(this); }

    /** getShape */
    public VoxelShape m_60808_(Level level, BlockPos pos) { return block.m_5940_(this, level, pos, null); }

    /** getCollisionShape */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return block.m_5939_(this, level, pos, null); }

    /** canOcclude */
    public boolean m_60815_() { return block.properties().canOcclude && !m_60795_(); }

    /** isSolid */
    public boolean m_280296_() { return !m_60795_() && block.properties().hasCollision && m_60819_().m_76178_(); }

    /** leaves count as non-blocking for MOTION_BLOCKING_NO_LEAVES */
    public boolean isLeaves() { return block.isLeaves(); }

    /** getLightEmission */
    public int m_60791_() { return block.properties().lightEmission.applyAsInt(this); }

    /** getDestroySpeed */
    public float m_60800_(Level level, BlockPos pos) { return block.properties().destroyTime; }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
