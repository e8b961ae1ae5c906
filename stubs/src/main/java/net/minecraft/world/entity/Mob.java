// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import javax.annotation.Nullable;
import java.util.EnumMap;
import java.util.Map;

/** A mob: goals, target, navigation and controls, drop chances and persistence. */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** lookControl */
    protected LookControl f_21365_;
    /** moveControl */
    protected MoveControl f_21342_;
    /** jumpControl */
    protected JumpControl f_21343_;
    /** navigation */
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = m_6037_(level);
        this.sensing = new Sensing(this);
        for (EquipmentSlot s : EquipmentSlot.values()) dropChances.put(s, 0.085F);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_); }

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    /** getNavigation */
    public PathNavigation m_21573_() { return f_21344_; }
    /** getLookControl */
    public LookControl m_21563_() { return f_21365_; }
    /** getMoveControl */
    public MoveControl m_21566_() { return f_21342_; }
    /** getJumpControl */
    public JumpControl m_21569_() { return f_21343_; }
    /** getSensing */
    public Sensing m_21574_() { return sensing; }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** setTarget: fires LivingChangeTargetEvent as Forge does */
    public void m_6710_(@Nullable LivingEntity target) {
        net.minecraftforge.event.entity.living.LivingChangeTargetEvent event = new net.minecraftforge.event.entity.living.LivingChangeTargetEvent(this, target);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }

    /** isPathFinding */
    public boolean m_21691_() { return !f_21344_.m_26571_(); }

    /** setPersistenceRequired */
    public void m_21530_() { persistenceRequired = true; }

    /** removeWhenFarAway */
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    /** requiresCustomPersistence */
    public boolean m_8023_() { return false; }

    /** checkDespawn: far from every player a despawnable mob leaves */
    public void m_6043_() {
        // This stub only removes mobs beyond 128 blocks. The game also despawns idle mobs at
        // random between 32 and 128 blocks and posts Forge's despawn event, and this stub has
        // neither.
        if (m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL && this instanceof net.minecraft.world.entity.monster.Enemy && !persistenceRequired) { m_146870_(); return; }
        if (persistenceRequired || m_8023_()) return;
        double closest = Double.MAX_VALUE;
        for (Player p : m_9236_().getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList()) closest = Math.min(closest, p.m_20280_(this));
        if (closest != Double.MAX_VALUE && closest > 128.0 * 128.0 && m_6785_(closest)) m_146870_();
    }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    /** getEquipmentDropChance */
    protected float m_21519_(EquipmentSlot slot) { return dropChances.get(slot); }

    /** setItemSlotAndDropWhenKilled */
    protected void m_21468_(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); m_21508_(slot); persistenceRequired = true; }

    /** setGuaranteedDrop */
    public void m_21508_(EquipmentSlot slot) { dropChances.put(slot, 2.0F); }

    /** dropCustomDeathLoot: equipment drops by its drop chance */
    @Override
    protected void m_7472_(net.minecraft.world.damagesource.DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = m_21519_(slot);
            // Unlike the game, this stub does not skip items with Curse of Vanishing, does not add
            // looting to the chance and does not damage non-guaranteed drops at random.
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && f_19796_.m_188501_() < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    /** spawnAtLocation(stack) */
    @Nullable
    public net.minecraft.world.entity.item.ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }

    /** finalizeSpawn */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    /** checkSpawnRules */
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }

    /** checkMobSpawnRules: spawns only on a solid block */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, net.minecraft.core.BlockPos pos, RandomSource random) {
        net.minecraft.core.BlockPos below = pos.m_7495_();
        // Any non-air block below allows the spawn in this stub, unlike the game, which asks the
        // block state whether it is a valid spawn for this type.
        return reason == MobSpawnType.SPAWNER || !level.m_8055_(below).m_60795_();
    }

    /** getMaxSpawnClusterSize */
    public int m_5792_() { return 4; }

    /** getAmbientSound */
    @Nullable
    protected net.minecraft.sounds.SoundEvent m_7515_() { return null; }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** interact: a mob answers through mobInteract */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // The game's Mob.interact also handles leashing and spawn-egg use before mobInteract; this
        // stub goes straight to mobInteract.
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    /** serverAiStep: sensing, targets, goals, path, custom step, controls */
    @Override
    protected void m_6140_() {
        sensing.m_26789_();
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        f_21343_.m_8124_();
    }

    /** aiStep: also checks despawning on the server */
    @Override
    public void m_8107_() {
        super.m_8107_();
        // The game has the server level call checkDespawn on every tick; this stub checks from
        // aiStep only when the mob's age is a multiple of 20.
        if (!m_9236_().f_46443_ && f_19797_ % 20 == 0) m_6043_();
    }

    /** getMaxHeadXRot */
    public int m_8132_() { return 40; }
    /** getMaxHeadYRot */
    public int m_8085_() { return 75; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
