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
        // Here a state is made the first time its combination of values is asked for, while
        // Minecraft builds every state of a block when its definition is created; either way equal
        // values give the same instance.
        return block.m_49965_().state(next);
    }

    /** the property values */
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    /** getFluidState */
    public FluidState m_60819_() { return block.m_5888_(this); }

    /** getShape */
    public VoxelShape m_60808_(net.minecraft.world.level.BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, net.minecraft.world.phys.shapes.CollisionContext.m_82749_()); }

    /** getCollisionShape */
    public VoxelShape m_60812_(net.minecraft.world.level.BlockGetter level, BlockPos pos) { return block.m_5939_(this, level, pos, net.minecraft.world.phys.shapes.CollisionContext.m_82749_()); }

    /** getCollisionShape(level, pos, context) */
    public VoxelShape m_60742_(net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) { return block.m_5939_(this, level, pos, context); }

    /** onPlace */
    public void m_60696_(Level level, BlockPos pos, BlockState old, boolean moving) { block.m_6807_(this, level, pos, old, moving); }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState now, boolean moving) { block.m_6810_(this, level, pos, now, moving); }

    /** updateShape */
    public BlockState m_60728_(net.minecraft.core.Direction d, BlockState neighbour, net.minecraft.world.level.LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return block.m_7417_(this, d, neighbour, level, pos, neighbourPos);
    }

    /** neighborChanged */
    public void m_60690_(Level level, BlockPos pos, net.minecraft.world.level.block.Block from, BlockPos fromPos, boolean moving) { block.m_6861_(this, level, pos, from, fromPos, moving); }

    /** canSurvive */
    public boolean m_60710_(net.minecraft.world.level.LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }

    /** tick */
    public void m_222963_(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) { block.m_213897_(this, level, pos, random); }

    /** randomTick */
    public void m_222972_(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) { block.m_213898_(this, level, pos, random); }

    /** isRandomlyTicking */
    public boolean m_60823_() { return block.m_6724_(this); }

    /** triggerEvent */
    public boolean m_60677_(Level level, BlockPos pos, int id, int param) { return block.m_8133_(this, level, pos, id, param); }

    /** entityInside */
    public void m_60682_(Level level, BlockPos pos, net.minecraft.world.entity.Entity entity) { block.m_7892_(this, level, pos, entity); }

    /** use */
    public net.minecraft.world.InteractionResult m_60664_(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** getRenderShape */
    public net.minecraft.world.level.block.RenderShape m_60799_() { return block.m_7514_(this); }

    /** canBeReplaced */
    public boolean m_247087_() { return block.m_247087_(this); }

    /** Forge: getSoundType(level, pos, entity) */
    public net.minecraft.world.level.block.SoundType getSoundType(net.minecraft.world.level.LevelReader level, BlockPos pos, @javax.annotation.Nullable net.minecraft.world.entity.Entity entity) { return block.getSoundType(this, level, pos, entity); }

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

    /**
     * Minecraft prints the values as [name=value,...] through each property's value names; this
     * stub prints Java's map form, {name=value, ...}, using each value's own toString.
     */
    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
