// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A living entity: health and what it holds and wears. */
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    /** getHealth */
    public float m_21223_() { return health; }

    /** setHealth */
    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(value, m_21233_())); }

    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_); }

    /** heal */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0.0F; }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /** getExperienceReward */
    public int m_213860_() { return 0; }

    /** getMobType */
    public MobType m_6336_() { return MobType.f_21640_; }

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private boolean dead;
    @Nullable private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private float lastHurt;
    private int arrowCount;
    private boolean swinging;
    private InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    /** lastHurtByPlayer */
    @Nullable protected Player f_20888_;
    /** lastHurtByPlayerTime */
    protected int f_20889_;
    /** yBodyRot */
    public float f_20883_;
    /** yHeadRot */
    public float f_20885_;
    /** xxa, yya, zza: the wanted strafe, up and forward movement */
    public float f_20902_;
    /** swingTime */
    public int f_20913_;
    /** hurtTime */
    public int f_20916_;
    /** deathTime */
    public int f_20919_;
    /** jumping */
    protected boolean f_20899_;

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    /** getArmorValue */
    public int m_21230_() { return net.minecraft.util.Mth.m_14107_(m_21133_(Attributes.f_22284_)); }

    // ---- effects ----

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    /** addEffect (the Mojang name, which some of the mod's code calls) */
    public boolean addEffect(MobEffectInstance effect) { return m_7292_(effect); }

    /** curePotionEffects (Forge): removes every effect the given item cures; true when one was removed */
    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean removed = false;
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            for (ItemStack cure : effect.m_19544_().getCurativeItems()) {
                if (ItemStack.m_41656_(cure, curativeItem)) { removed |= m_21195_(effect.m_19544_()); break; }
            }
        }
        return removed;
    }

    /** broadcastBreakEvent(slot): the break animation is drawn only, so nothing is sent */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** broadcastBreakEvent(hand) */
    public void m_21190_(InteractionHand hand) { m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /** addEffect(effect, source) */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // No Forge MobEffectEvent (Applicable or Added) is posted when an effect is added in this
        // stub, unlike Forge, which lets listeners deny or watch it.
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
            return true;
        }
        if (old.m_19558_(effect)) {
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
            old.m_19544_().m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    /** canBeAffected */
    public boolean m_7301_(MobEffectInstance effect) {
        if (m_6336_() == MobType.f_21641_) return effect.m_19544_() != MobEffects.f_19605_ && effect.m_19544_() != MobEffects.f_19614_;
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** getActiveEffectsMap */
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.m_6386_(this, attributes, old.m_19564_());
        return true;
    }

    /** tickEffects: each effect acts when due and counts down; run-out ones are removed */
    protected void m_21217_() {
        for (MobEffect e : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(e);
            if (inst != null && !inst.m_19552_(this, () -> {})) m_21195_(e);
        }
    }

    // ---- damage and death ----

    /** hurt: fires LivingAttackEvent, keeps the hurt cool-down, then actuallyHurt */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        // Fire Resistance here blocks only ON_FIRE damage taken while burning, unlike the game,
        // which blocks every fire-tagged damage (lava, standing in fire) for an entity with that
        // effect.
        if (m_6060_() && source.m_276093_(DamageTypes.ON_FIRE) && m_21023_(MobEffects.f_19607_)) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player p) { f_20888_ = p; f_20889_ = 100; }
        f_19864_ = true;
        // The game checks for a Totem of Undying before dying, blocks with a raised shield and
        // knocks the victim back from the attacker inside hurt; this stub does none of these.
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** actuallyHurt: fires LivingHurtEvent; the (possibly changed) amount lowers health */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0) return;
        // Only Resistance lowers damage in this stub, unlike the game, which also takes off armor,
        // armor toughness, protection enchantments and absorption hearts before health drops.
        if (m_21023_(MobEffects.f_19606_) && !source.m_276093_(DamageTypes.FELL_OUT_OF_WORLD)) {
            amount = Math.max(amount * (25 - (m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5) / 25.0F, 0.0F);
        }
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    /** die: fires LivingDeathEvent; unless cancelled drops loot and leaves the level */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        Entity killer = source.m_7639_();
        if (killer instanceof LivingEntity k) k.m_5993_(this, 0, source);
        if (!m_9236_().f_46443_) m_6668_(source);
        m_6153_();
    }

    /** awardKillScore */
    public void m_5993_(Entity killed, int score, DamageSource source) {
    }

    /** dropAllDeathLoot: collects the drops and fires LivingDropsEvent before they enter the level */
    protected void m_6668_(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        captureDrops = drops;
        // dropFromLootTable, when mob loot is on
        net.minecraft.resources.ResourceLocation typeId = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        if (typeId != null && !(this instanceof net.minecraft.world.entity.player.Player) && m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46135_)) {
            boolean byPlayer = f_20889_ > 0 || source.m_7639_() instanceof net.minecraft.world.entity.player.Player;
            for (net.minecraft.world.item.ItemStack stack : net.minecraft.world.level.storage.loot.EntityLootRoller.roll(typeId, byPlayer, m_217043_())) m_5552_(stack, 0.0F);
        }
        // Looting is always passed as 0 here and in the LivingDropsEvent, unlike Forge, which
        // reads the killer's looting level, so Looting never raises drops in this stub.
        m_7472_(source, 0, f_20889_ > 0);
        captureDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, f_20889_ > 0))) {
            for (ItemEntity item : drops) m_9236_().m_7967_(item);
        }
    }

    @Nullable private List<ItemEntity> captureDrops;

    @Override
    public ItemEntity m_5552_(net.minecraft.world.item.ItemStack stack, float yOffset) {
        if (captureDrops == null) return super.m_5552_(stack, yOffset);
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        captureDrops.add(item);
        return item;
    }

    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** tickDeath: a dead non-player leaves the level */
    protected void m_6153_() {
        f_20919_++;
        // The entity is removed on the first death tick in this stub and no experience is dropped,
        // unlike the game, which plays a 20-tick death animation before removing it and dropping
        // experience.
        if (dead && !m_213877_() && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    /** isAlive */
    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    /** isPickable: a living entity can be hit while it is not removed */
    @Override
    public boolean m_6087_() { return !m_213877_(); }

    /** the entity itself (Forge's IForgeLivingEntity) */
    public LivingEntity self() { return this; }

    /** kill */
    @Override
    public void m_6074_() { m_6469_(m_269291_().fellOutOfWorld(), Float.MAX_VALUE); }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() { return lastHurtByMobTimestamp; }

    /** getLastHurtMob */
    @Nullable
    public LivingEntity m_21214_() { return lastHurtMob; }

    /** setLastHurtMob */
    public void m_21335_(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity l ? l : null;
        lastHurtMobTimestamp = f_19797_;
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() { return lastHurtMobTimestamp; }

    /** canAttack(target) */
    public boolean m_6779_(LivingEntity target) {
        return !(target instanceof Player p && m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL) && target.m_6084_() && !(target instanceof Player p2 && (p2.m_5833_() || p2.m_7500_()));
    }

    /** doHurtTarget: hits with the ATTACK_DAMAGE attribute where it has one */
    public boolean m_7327_(Entity target) {
        m_21335_(target);
        AttributeInstance dmg = m_21051_(Attributes.f_22281_);
        float amount = dmg == null ? 1.0F : (float) dmg.m_22135_();
        return target.m_6469_(this instanceof Player p ? m_269291_().m_269075_(p) : m_269291_().m_269333_(this), amount);
    }

    /** getArrowCount */
    public int m_21234_() { return arrowCount; }
    /** setArrowCount */
    public void m_21317_(int count) { arrowCount = count; }

    /** knockback */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - (m_21051_(Attributes.f_22278_) == null ? 0.0 : m_21133_(Attributes.f_22278_));
        if (strength <= 0) return;
        f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        // No Forge LivingKnockBackEvent is posted in this stub, so listeners cannot change or
        // cancel knockback as they can in Forge.
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
    }

    /** causeFallDamage: fires LivingFallEvent, then hurts by the fall damage */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = m_5639_(event.getDistance(), event.getDamageMultiplier());
        if (damage > 0) { m_6469_(source, damage); return true; }
        return false;
    }

    /** calculateFallDamage */
    protected int m_5639_(float distance, float multiplier) {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduce = jump == null ? 0.0F : jump.m_19564_() + 1;
        return net.minecraft.util.Mth.m_14167_((distance - 3.0F - reduce) * multiplier);
    }

    /** getArmorSlots */
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> list = new ArrayList<>();
        for (EquipmentSlot s : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) list.add(m_6844_(s));
        return list;
    }

    /** getMainArm */
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** swing(hand) */
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }

    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The updateSelf argument is ignored and no swing animation is sent to watchers. The swing
        // length is fixed at 6 ticks, unlike the game, where Haste and Mining Fatigue change it.
        if (!swinging || f_20913_ >= 3 || f_20913_ < 0) { f_20913_ = -1; swinging = true; swingingArm = hand; }
    }

    /** updateSwingTime */
    protected void m_21203_() {
        if (swinging) { if (++f_20913_ >= 6) { f_20913_ = 0; swinging = false; } }
        else f_20913_ = 0;
    }

    /** isBaby */
    public boolean m_6162_() { return false; }

    /** getVoicePitch */
    public float m_6100_() { return m_6162_() ? (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.5F : (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }

    /** getSoundVolume */
    protected float m_6121_() { return 1.0F; }

    /** getHurtSound */
    @Nullable
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    @Nullable
    protected net.minecraft.sounds.SoundEvent m_5592_() { return null; }

    /** canStandOnFluid */
    public boolean m_203441_(net.minecraft.world.level.material.FluidState fluid) { return false; }

    /** onClimbable */
    public boolean m_6147_() { return false; }

    /** isAlwaysExperienceDropper */
    protected boolean m_213814_() { return false; }

    /** setJumping */
    public void m_6862_(boolean jumping) { f_20899_ = jumping; }

    /** jumpFromGround: fires LivingJumpEvent */
    protected void m_6135_() {
        Vec3 v = m_20184_();
        // The jump speed is always 0.42 in this stub, unlike the game, which scales it by the
        // block's jump factor, adds Jump Boost and gives a forward push when sprinting.
        m_20334_(v.f_82479_, 0.42, v.f_82481_);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** setSpeed */
    public void m_7910_(float s) { speed = s; }
    private float speed;

    /** hasLineOfSight: nothing blocks sight here except distance */
    public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0 * 128.0; }

    /** getBedOrientation: a sleeper lies facing the way it turned; null when not sleeping */
    @Nullable
    public net.minecraft.core.Direction m_21259_() {
        return m_217003_(Pose.SLEEPING) ? net.minecraft.core.Direction.m_122364_(m_146908_()) : null;
    }

    /** tick: fires LivingTickEvent, ticks effects, the item in use, then aiStep */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (f_20889_ > 0) f_20889_--; else f_20888_ = null;
        if (!m_9236_().f_46443_) m_21217_();
        m_142106_();
        m_8107_();
        if (m_21224_()) m_6153_();
    }

    /** useItem: the stack being used (drawn, eaten...), empty when none */
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    /** useItemRemaining */
    protected int f_20936_;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // No Forge LivingEntityUseItemEvent (Start, Tick, Stop or Finish) is posted by this stub's
        // item-use methods, unlike Forge, where listeners can change the duration or cancel use.
        if (stack.m_41619_() || m_6117_()) return;
        f_20935_ = stack;
        f_20936_ = stack.m_41779_();
        usingHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() { return !f_20935_.m_41619_(); }

    /** getUseItem */
    public ItemStack m_21211_() { return f_20935_; }

    /** getUseItemRemainingTicks */
    public int m_21212_() { return f_20936_; }

    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usingHand; }

    /** stopUsingItem */
    public void m_5810_() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    /** releaseUsingItem: the item is told how long was left (a bow shoots) */
    public void m_21253_() {
        if (m_6117_()) {
            ItemStack used = f_20935_;
            used.m_41674_(m_9236_(), this, f_20936_);
            used.m_41720_().onStopUsing(used, this, f_20936_);
        }
        m_5810_();
    }

    /** updatingUsingItem: one tick of use; when the time runs out the item finishes (food is eaten) */
    protected void m_142106_() {
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(usingHand);
        if (!ItemStack.m_41656_(inHand, f_20935_)) { m_5810_(); return; }
        f_20935_ = inHand;
        f_20935_.m_41731_(m_9236_(), this, f_20936_);
        if (--f_20936_ <= 0 && !m_9236_().m_5776_()) m_8095_();
    }

    /** completeUsingItem */
    protected void m_8095_() {
        if (!m_6117_()) return;
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        if (result != f_20935_) m_8061_(usingHand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, result);
        m_5810_();
    }

    /** eat: one of the stack is used up (not by creative players) */
    public ItemStack m_5584_(net.minecraft.world.level.Level level, ItemStack food) {
        // Only the stack shrinks in this stub. Unlike the game, the food's effects (such as those
        // of a golden apple) are not applied and no eating sound is played.
        if (food.m_41614_() && !(this instanceof net.minecraft.world.entity.player.Player p && p.m_7500_())) food.m_41774_(1);
        return food;
    }

    /** aiStep; its travel moves by the motion against the blocks' boxes and ends, as Entity.move does, by telling the blocks the entity stands in (a portal) */
    public void m_8107_() {
        m_21203_();
        if (!m_9236_().f_46443_) m_6140_();
        if (f_20899_ && m_20096_()) m_6135_();
        if (!m_20184_().equals(Vec3.f_82478_)) m_6478_(MoverType.SELF, m_20184_());
        if (!m_9236_().f_46443_ && !m_213877_()) m_20101_();
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    /** save: health and effects */
    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Health", m_21223_());
        net.minecraft.nbt.ListTag effects = new net.minecraft.nbt.ListTag();
        for (MobEffectInstance e : activeEffects.values()) effects.add(e.m_19555_(new net.minecraft.nbt.CompoundTag()));
        if (!effects.isEmpty()) tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        // Only Health is read back in this stub, unlike the game, which also restores the saved
        // ActiveEffects, attributes and hurt and death timers, so effects are lost on load here.
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }

    /** yBodyRotO, yHeadRotO */
    public float f_20884_, f_20886_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    /** attackAnim, oAttackAnim */
    public float f_20921_, f_20920_;
    /** getAttackAnim */
    public float m_21324_(float partialTick) { return f_20920_ + (f_20921_ - f_20920_) * partialTick; }
}
