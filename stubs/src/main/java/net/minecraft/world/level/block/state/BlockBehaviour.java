// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, A argument);
    }

    public static class Properties {
        public boolean hasCollision = true;
        public boolean canOcclude = true;
        public boolean isAir;
        public boolean noLootTable;
        public boolean randomTicks;
        public boolean requiresTool;
        public float destroyTime;
        public float explosionResistance;
        public float friction = 0.6F;
        public net.minecraft.world.level.block.SoundType soundType = net.minecraft.world.level.block.SoundType.f_56742_;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        /** whether a mob may spawn on the block; by default on any full, solid block */
        public StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_280296_();

        /** of */
        public static Properties m_284310_() { return new Properties(); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            // Minecraft's copy also carries settings this stub has no fields for, such as map
            // colour and the speed and jump factors.
            Properties from = block.properties, p = new Properties();
            p.hasCollision = from.hasCollision; p.canOcclude = from.canOcclude; p.isAir = from.isAir;
            p.noLootTable = from.noLootTable; p.randomTicks = from.randomTicks; p.requiresTool = from.requiresTool;
            p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance; p.friction = from.friction;
            p.soundType = from.soundType; p.lightEmission = from.lightEmission; p.isValidSpawn = from.isValidSpawn;
            return p;
        }

        /** strength(float) */
        public Properties m_60978_(float v) { return m_60913_(v, v); }
        /** strength(float, float) */
        public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0, resist); return this; }
        /** explosionResistance */
        public Properties m_155956_(float v) { explosionResistance = Math.max(0, v); return this; }
        /** sound */
        public Properties m_60918_(net.minecraft.world.level.block.SoundType s) { soundType = s; return this; }
        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        /** noCollission */
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        /** noOcclusion */
        public Properties m_60955_() { canOcclude = false; return this; }
        /** instabreak */
        public Properties m_60966_() { return m_60913_(0, 0); }
        /** noLootTable */
        public Properties m_222994_() { noLootTable = true; return this; }
        /** air */
        public Properties m_280658_() { isAir = true; return this; }
        /** isValidSpawn */
        public Properties m_60922_(StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> predicate) { isValidSpawn = predicate; return this; }
    }
}
