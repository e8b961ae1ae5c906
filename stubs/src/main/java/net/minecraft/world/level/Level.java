// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A level: its blocks (air where unset), its entities and its clock. */
public abstract class Level implements LevelAccessor {
    @SuppressWarnings("unchecked")
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    @SuppressWarnings("unchecked")
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    @SuppressWarnings("unchecked")
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    /** isClientSide */
    public final boolean f_46443_;
    /** isClientSide (the Mojang name, which some of the mod's code reads) */
    public final boolean isClientSide;
    /** the block entities, by position */
    protected final Map<BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntities = new HashMap<>();
    /** tickers of the block entities that asked for one */
    protected final Map<BlockPos, net.minecraft.world.level.block.entity.BlockEntityTicker<?>> blockEntityTickers = new HashMap<>();
    /** scheduled block ticks, in the order they were asked for */
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    public final net.minecraft.util.RandomSource f_46441_ = net.minecraft.util.RandomSource.m_216327_();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() { return clientSide; }

    /** the recipes every level of this game shares */
    private static final net.minecraft.world.item.crafting.RecipeManager RECIPES = new net.minecraft.world.item.crafting.RecipeManager();

    /** getRecipeManager */
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() { return RECIPES; }

    /** registryAccess */
    public net.minecraft.core.RegistryAccess m_9598_() { return net.minecraft.core.RegistryAccess.ALL; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getDayTime */
    public long m_46468_() { return dayTime; }

    /** getServer */
    public abstract MinecraftServer m_7654_();

    /** getMinBuildHeight */
    public int m_141937_() { return -64; }

    /** getMaxBuildHeight */
    public int m_151558_() { return 320; }

    /** isLoaded: inside the build height and in a loaded chunk */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_() && m_46805_(pos); }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /** getBrightness: light spreading is not rebuilt, so a position has the block light its own block gives and full sky light */
    public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.BLOCK ? m_8055_(pos).m_60791_() : layer.f_75578_; }

    /** getFluidState */
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * setBlock: stores the state; when the block changes, the old block's onRemove and the new
     * one's onPlace run, the block entity goes or comes with its block, and (unless flag 16 is
     * set) the neighbours' shapes are updated.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean moving = (flags & 64) != 0;
        old.m_60753_(this, pos, state, moving);
        if (!clientSide || !state.m_60713_(old.m_60734_())) {
            if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock eb) {
                net.minecraft.world.level.block.entity.BlockEntity be = blockEntities.get(pos);
                if (be == null || !be.m_58903_().m_155262_(state)) {
                    be = eb.m_142194_(pos, state);
                    if (be != null) m_151523_(be);
                } else {
                    be.m_155250_(state);
                    updateTicker(pos, state, be);
                }
            }
        }
        if (m_8055_(pos) == state) state.m_60696_(this, pos, old, moving);
        if ((flags & 16) == 0 && m_8055_(pos) == state) {
            for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
                BlockPos npos = pos.m_121945_(d);
                BlockState neighbour = m_8055_(npos);
                if (neighbour.m_60795_()) continue;
                BlockState updated = neighbour.m_60728_(d.m_122424_(), state, this, npos, pos);
                if (updated != neighbour) {
                    if (updated.m_60795_()) m_46961_(npos, true);
                    else m_7731_(npos, updated, flags & ~1);
                }
            }
            if ((flags & 1) != 0) m_6289_(pos, state.m_60734_());
        }
        return true;
    }

    /** getBlockEntity */
    @Override
    public net.minecraft.world.level.block.entity.BlockEntity m_7702_(BlockPos pos) {
        net.minecraft.world.level.block.entity.BlockEntity be = blockEntities.get(pos);
        return be == null || be.m_58901_() ? null : be;
    }

    /** setBlockEntity: puts a block entity in place of any other at its position */
    public void m_151523_(net.minecraft.world.level.block.entity.BlockEntity be) {
        BlockPos pos = be.m_58899_().m_7949_();
        if (!(m_8055_(pos).m_60734_() instanceof net.minecraft.world.level.block.EntityBlock)) return;
        be.m_142339_(this);
        be.m_155250_(m_8055_(pos));
        net.minecraft.world.level.block.entity.BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_6339_();
        be.onLoad();
        updateTicker(pos, m_8055_(pos), be);
    }

    private void updateTicker(BlockPos pos, BlockState state, net.minecraft.world.level.block.entity.BlockEntity be) {
        net.minecraft.world.level.block.entity.BlockEntityTicker<?> ticker = state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock eb
                ? eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) be.m_58903_()) : null;
        if (ticker == null) blockEntityTickers.remove(pos);
        else blockEntityTickers.put(pos, ticker);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        net.minecraft.world.level.block.entity.BlockEntity be = blockEntities.remove(pos);
        blockEntityTickers.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** destroyBlock: sets air; no loot tables are rolled in this stand-in, so nothing drops */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();

    /** damageSources */
    public net.minecraft.world.damagesource.DamageSources m_269111_() { return damageSources; }

    protected final GameRules gameRules = new GameRules();

    /** getGameRules */
    public GameRules m_46469_() { return gameRules; }

    /** scheduleTick(pos, block, delay) */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // as the game's tick lists, a block already waiting on its tick at that position is not asked again
        if (scheduledTicks.stream().anyMatch(t -> t.pos().equals(pos) && t.block() == block)) return;
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + Math.max(1, delay)));
    }

    /** a block tick waiting for its time */
    public record ScheduledTick(BlockPos pos, Block block, long triggerTick) {}

    /** runs the scheduled block ticks that are due, then the block entities' tickers */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlocks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (java.util.Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.triggerTick() <= gameTime) { due.add(t); it.remove(); }
        }
        if (this instanceof net.minecraft.server.level.ServerLevel server) {
            for (ScheduledTick t : due) {
                BlockState state = m_8055_(t.pos());
                if (state.m_60713_(t.block())) state.m_222963_(server, t.pos(), f_46441_);
            }
            int speed = m_46469_().m_46215_(GameRules.f_46143_);
            if (speed > 0) {
                for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet())) {
                    BlockState state = e.getValue();
                    if (state.m_60823_() && f_46441_.m_188503_(4096) < speed && m_8055_(e.getKey()) == state) state.m_222972_(server, e.getKey(), f_46441_);
                }
            }
        }
        for (Map.Entry<BlockPos, net.minecraft.world.level.block.entity.BlockEntityTicker<?>> e : new ArrayList<>(blockEntityTickers.entrySet())) {
            net.minecraft.world.level.block.entity.BlockEntity be = blockEntities.get(e.getKey());
            if (be == null || be.m_58901_() || blockEntityTickers.get(e.getKey()) != e.getValue()) continue;
            ((net.minecraft.world.level.block.entity.BlockEntityTicker) e.getValue()).m_155252_(this, e.getKey(), be.m_58900_(), be);
        }
    }

    /** blockUpdated / updateNeighborsAt */
    public void m_6289_(BlockPos pos, Block block) {
        for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
            BlockPos npos = pos.m_121945_(d);
            BlockState neighbour = m_8055_(npos);
            if (!neighbour.m_60795_()) neighbour.m_60690_(this, npos, block, pos, false);
        }
    }

    /** updateNeighbourForOutputSignal: each neighbour hears (Forge onNeighborChange) that this block's output changed */
    public void m_46717_(BlockPos pos, Block block) {
        for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
            BlockPos npos = pos.m_121945_(d);
            BlockState neighbour = m_8055_(npos);
            if (!neighbour.m_60795_()) neighbour.m_60734_().onNeighborChange(neighbour, this, npos, pos);
        }
    }

    /** sendBlockUpdated: the stand-in's client reads the server's block map, so nothing is sent */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    /** blockEvent: runs the block's triggerEvent at once */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(block)) state.m_60677_(this, pos, id, param);
    }

    /** gameEvent: game-event listeners (sculk) are not modelled */
    public void m_142346_(@javax.annotation.Nullable Entity source, net.minecraft.world.level.gameevent.GameEvent event, BlockPos pos) {
    }

    /** hasNeighborSignal: a neighbour whose state says it is powered */
    public boolean m_276867_(BlockPos pos) {
        for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
            BlockState s = m_8055_(pos.m_121945_(d));
            if (s.m_61138_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61448_) && s.m_61143_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61448_)) return true;
        }
        return false;
    }

    /** getRandom */
    @Override
    public net.minecraft.util.RandomSource m_213780_() { return f_46441_; }

    /** getCurrentDifficultyAt */
    public net.minecraft.world.DifficultyInstance m_6436_(BlockPos pos) { return new net.minecraft.world.DifficultyInstance(difficulty, gameTime, 0L, 1.0F); }

    /** getDifficulty */
    @Override
    public net.minecraft.world.Difficulty m_46791_() { return difficulty; }

    /** isStateAtPosition */
    @Override
    public boolean m_7433_(BlockPos pos, Predicate<BlockState> test) { return test.test(m_8055_(pos)); }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_46597_(pos, Blocks.f_50016_.m_49966_()); }

    /** isEmptyBlock */
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** getHeight: the first height above the highest block that counts for the heightmap */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    /** addParticle: particles are drawn only, so nothing is kept */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** addAlwaysVisibleParticle: particles are drawn only, so nothing is kept */
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** levelEvent: the numbered sound and particle effects clients show; nothing is shown here */
    public void m_5898_(@javax.annotation.Nullable net.minecraft.world.entity.player.Player player, int type, BlockPos pos, int data) {
    }

    /** how an explosion a caller sets off treats blocks */
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /** explode: hurts and pushes the entities around and breaks blocks as the interaction allows (MOB obeys mobGriefing) */
    public net.minecraft.world.level.Explosion m_254849_(@javax.annotation.Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        net.minecraft.world.level.Explosion.BlockInteraction blocks = switch (interaction) {
            case NONE -> net.minecraft.world.level.Explosion.BlockInteraction.KEEP;
            case MOB -> m_46469_().m_46207_(GameRules.f_46132_) ? net.minecraft.world.level.Explosion.BlockInteraction.DESTROY_WITH_DECAY : net.minecraft.world.level.Explosion.BlockInteraction.KEEP;
            case BLOCK, TNT -> net.minecraft.world.level.Explosion.BlockInteraction.DESTROY_WITH_DECAY;
        };
        net.minecraft.world.level.Explosion explosion = new net.minecraft.world.level.Explosion(this, source, x, y, z, radius, blocks);
        if (!clientSide) {
            explosion.m_46061_();
            explosion.m_46075_(true);
        }
        return explosion;
    }

    /** noCollision(box): no block's collision shape reaches into the box */
    public boolean m_45772_(AABB box) {
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        for (int bx = min.m_123341_(); bx <= max.m_123341_(); bx++)
            for (int by = min.m_123342_(); by <= max.m_123342_(); by++)
                for (int bz = min.m_123343_(); bz <= max.m_123343_(); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    BlockState state = m_8055_(p);
                    if (state.m_60795_()) continue;
                    for (AABB part : state.m_60812_(this, p).m_83299_()) if (part.m_82338_(p).m_82381_(box)) return false;
                }
        return true;
    }

    private net.minecraft.world.level.dimension.DimensionType dimensionType;

    /** dimensionType: what the host gave this level, else a plain one after its dimension (overworld, nether or end) */
    public net.minecraft.world.level.dimension.DimensionType m_6042_() {
        if (dimensionType == null) {
            boolean nether = dimension == f_46429_, end = dimension == f_46430_;
            net.minecraft.resources.ResourceLocation effects = nether ? net.minecraft.world.level.dimension.BuiltinDimensionTypes.f_223543_
                    : end ? net.minecraft.world.level.dimension.BuiltinDimensionTypes.f_223544_ : net.minecraft.world.level.dimension.BuiltinDimensionTypes.f_223542_;
            dimensionType = new net.minecraft.world.level.dimension.DimensionType(nether ? java.util.OptionalLong.of(18000L) : end ? java.util.OptionalLong.of(6000L) : java.util.OptionalLong.empty(),
                    !nether && !end, nether, nether, !nether && !end, nether ? 8.0 : 1.0, !nether && !end, nether, m_141937_(), m_151558_() - m_141937_(), m_151558_() - m_141937_(),
                    net.minecraft.tags.BlockTags.f_13058_, effects, nether ? 0.1F : 0.0F,
                    new net.minecraft.world.level.dimension.DimensionType.MonsterSettings(nether, !nether && !end, net.minecraft.util.valueproviders.UniformInt.m_146622_(0, 7), 0));
        }
        return dimensionType;
    }

    /** holderLookup: the level's view of one registry, by key */
    public <T> net.minecraft.core.HolderLookup<T> m_246945_(ResourceKey<? extends net.minecraft.core.Registry<? extends T>> key) {
        net.minecraft.core.Registry<T> registry = m_9598_().m_175515_(key);
        return new net.minecraft.core.HolderLookup<T>() {
            @Override
            public java.util.Optional<net.minecraft.core.Holder.Reference<T>> m_254926_(ResourceKey<T> k) {
                T value = registry.m_6246_(k);
                if (value == null) return java.util.Optional.empty();
                net.minecraft.core.Holder.Reference<T> ref = net.minecraft.core.Holder.Reference.m_255228_(registry, k);
                ref.m_247654_(value);
                return java.util.Optional.of(ref);
            }

            @Override
            public java.util.Optional<net.minecraft.core.HolderSet.Named<T>> m_254901_(net.minecraft.tags.TagKey<T> tag) {
                net.minecraft.core.HolderSet.Named<T> set = new net.minecraft.core.HolderSet.Named<>(registry, tag);
                List<net.minecraft.core.Holder<T>> members = new ArrayList<>();
                for (ResourceLocation id : net.minecraft.tags.TagManager.members(tag)) m_254926_(ResourceKey.m_135785_(registry.m_123023_(), id)).ifPresent(members::add);
                set.m_205835_(members);
                return java.util.Optional.of(set);
            }

            @Override
            public java.util.stream.Stream<net.minecraft.core.Holder.Reference<T>> m_214062_() {
                return registry.m_6566_().stream().map(id -> m_254926_(ResourceKey.m_135785_(registry.m_123023_(), id))).flatMap(java.util.Optional::stream);
            }
        };
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entity.m_284127_(this);
        if (entities.contains(entity)) return true;
        // the entity joins the level unless a listener of Forge's EntityJoinLevelEvent cancels it
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this))) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** the host removes an entity when it is discarded or dies */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    /** every entity in the level */
    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    /** getEntities */
    public net.minecraft.world.level.entity.LevelEntityGetter<Entity> m_142646_() { return this::getAllEntities; }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** getEntitiesOfClass with a filter */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** getEntities(except, box, filter) */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = m_6443_(Entity.class, box, filter);
        found.remove(except);
        return found;
    }

    /** getPlayerByUUID: a player in this level with that id, or null */
    @javax.annotation.Nullable
    public net.minecraft.world.entity.player.Player m_46003_(java.util.UUID id) {
        for (Entity e : entities) if (e instanceof net.minecraft.world.entity.player.Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    /** clip: walks the ray in small steps and stops at the first block with a shape */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        Vec3 step = to.m_82546_(from);
        double length = step.m_82553_();
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_82549_(step.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(at);
            BlockState state = m_8055_(pos);
            boolean hit = context.block() == ClipContext.Block.OUTLINE || context.block() == ClipContext.Block.VISUAL
                    ? !state.m_60795_() : !state.m_60812_(this, pos).m_83281_();
            if (hit || context.fluid() != ClipContext.Fluid.NONE && !state.m_60819_().m_76178_()) {
                // the face the ray came in through: of the block's faces turned towards it, the one it crosses last
                net.minecraft.core.Direction face = net.minecraft.core.Direction.UP;
                double entered = Double.NEGATIVE_INFINITY;
                double[] along = {step.f_82479_, step.f_82480_, step.f_82481_}, start = {from.f_82479_, from.f_82480_, from.f_82481_}, corner = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
                net.minecraft.core.Direction[][] faces = {{net.minecraft.core.Direction.EAST, net.minecraft.core.Direction.WEST}, {net.minecraft.core.Direction.UP, net.minecraft.core.Direction.DOWN}, {net.minecraft.core.Direction.SOUTH, net.minecraft.core.Direction.NORTH}};
                for (int axis = 0; axis < 3; axis++) {
                    if (along[axis] == 0) continue;
                    double t = (corner[axis] + (along[axis] > 0 ? 0 : 1) - start[axis]) / along[axis];
                    if (t > entered) {
                        entered = t;
                        face = faces[axis][along[axis] > 0 ? 1 : 0];
                    }
                }
                return new BlockHitResult(at, face, pos, false);
            }
        }
        return BlockHitResult.m_82426_(to, net.minecraft.core.Direction.UP, BlockPos.m_274446_(to));
    }

    /** playSound(player, pos, sound, source, volume, pitch): sound is not played */
    public void m_5594_(@javax.annotation.Nullable net.minecraft.world.entity.player.Player player, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** playSound(entity, pos, sound, source, volume, pitch): sound is not played */
    public void m_245803_(@javax.annotation.Nullable Entity entity, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** playSound(player, pos, sound, source): sound is not played */
    public void m_247517_(@javax.annotation.Nullable net.minecraft.world.entity.player.Player player, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source) {
    }

    /** playSound(player, x, y, z, sound, source, volume, pitch): sound is not played */
    public void m_6263_(@javax.annotation.Nullable net.minecraft.world.entity.player.Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** isDay: the sun is up from time 0 (sunrise) until 13000 (dusk) of each 24000-tick day */
    public boolean m_46461_() { return Math.floorMod(dayTime, 24000L) < 13000L; }

    protected boolean raining;

    /** isRaining */
    public boolean m_46471_() { return raining; }

    /** getEntities(except, box): every entity but the one given whose box touches the area */
    public List<Entity> m_45933_(@javax.annotation.Nullable Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    /** players */
    public List<? extends net.minecraft.world.entity.player.Player> m_6907_() {
        List<net.minecraft.world.entity.player.Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof net.minecraft.world.entity.player.Player p) players.add(p);
        return players;
    }

    /** isUnobstructed(state, pos, context): no living, present entity stands inside the state's collision shape placed at pos */
    public boolean m_45752_(BlockState state, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        net.minecraft.world.phys.shapes.VoxelShape shape = state.m_60742_(this, pos, context);
        if (shape.m_83281_()) return true;
        for (AABB part : shape.m_83299_()) {
            AABB placed = part.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            for (Entity e : entities) {
                if (e.m_213877_() || !(e instanceof net.minecraft.world.entity.LivingEntity) || e.m_5833_()) continue;
                if (e.m_20191_().m_82381_(placed)) return false;
            }
        }
        return true;
    }

    /** enabledFeatures: the stand-in's worlds run with the vanilla features only */
    public net.minecraft.world.flag.FeatureFlagSet m_246046_() { return new net.minecraft.world.flag.FeatureFlagSet(java.util.Set.of(net.minecraft.world.flag.FeatureFlags.VANILLA)); }

    protected BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    /** getSharedSpawnPos */
    public BlockPos m_220360_() { return sharedSpawnPos; }

    /** advances the level's clock; the host calls it each tick */
    public void tickTime() {
        tickBlocks();
        gameTime++;
        dayTime++;
    }
}
