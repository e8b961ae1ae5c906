/*
 * Runs a three-phase trial fight tied to one owning player. OWNER and PHASE are synced entity
 * data, and they are saved under TrialOwner and TrialPhase. setPhase is the one place that
 * rescales health, attack, armor and the boss-bar title, and it opens a 40-tick window in which
 * the owner cannot hurt the spirit. A lethal owner hit, or a death through m_6667_, moves the
 * fight to the next phase instead. Once phase 3 is done, completeTrial grants the bankai unlock.
 * The held item is built from the owner's zanpakuto data and the current phase.
 */
package talvetec.bleachreborn.entities.other;

import java.util.Optional;
import java.util.UUID;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class EntityInnerSpirit extends BleachBaseMob {

    /**
     * An empty value means no trial owner, and damage then takes the parent's path unchanged.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(EntityInnerSpirit.class, EntityDataSerializers.f_135041_);
    /**
     * Always between 1 and 3, because setPhase clamps every write.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(EntityInnerSpirit.class, EntityDataSerializers.f_135028_);

    /**
     * setPhase retitles this bar. m_6457_ shows it only to the owner, while m_6452_ removes any
     * player.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Inner Self - Sealed Zanpakuto"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Counts down by one per m_8107_ call. While it is above zero, owner hits return false and
     * capIncomingDamage gives 0.
     */
    private int phaseTransitionTicks;

    public EntityInnerSpirit(EntityType<EntityInnerSpirit> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    /**
     * The owner is set before setPhase(1), so health is reset to 25000 for an owned spirit. The
     * spirit is placed 6 blocks along the owner's x axis with its yaw turned 180, and it is added
     * to the level before it targets the owner.
     */
    public static EntityInnerSpirit spawnTrial(ServerPlayer owner) {
        EntityInnerSpirit spirit = new EntityInnerSpirit(ModEntities.INNER_SPIRIT.get(), owner.m_9236_());
        spirit.setOwner(owner.m_20148_());
        spirit.setPhase(1);
        spirit.m_7678_(owner.m_20185_() + 6.0D, owner.m_20186_(), owner.m_20189_(), owner.m_146908_() + 180.0F, 0.0F);
        owner.m_9236_().m_7967_(spirit);
        spirit.m_6710_(owner);
        return spirit;
    }

    /**
     * No owner is set, so this spirit takes ordinary damage and m_8107_ never discards it.
     */
    public static EntityInnerSpirit spawn(Level level) {
        return new EntityInnerSpirit(ModEntities.INNER_SPIRIT.get(), level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(PHASE, 1);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.15D, false) {
            @Override
            protected double m_6639_(LivingEntity target) {
                // Reach grows with the square of the target's width. For example, a width of 0.6
                // gives 3 + 0.36 = 3.36.
                return 3.0D + target.m_20205_() * target.m_20205_();
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // These base values equal the phase 1 values in setPhase.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 25000.0D)
                .m_22268_(Attributes.f_22281_, 40.0D)
                .m_22268_(Attributes.f_22284_, 30.0D)
                .m_22268_(Attributes.f_22278_, 0.75D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22277_, 96.0D);
    }

    public Optional<UUID> getOwnerId() {
        return this.f_19804_.m_135370_(OWNER);
    }

    public void setOwner(UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setPhase(int phase) {
        // Out-of-range input is clamped. For example, setPhase(5) becomes phase 3 with 60000
        // health, and setPhase(0) becomes phase 1.
        phase = Math.max(1, Math.min(3, phase));
        this.f_19804_.m_135381_(PHASE, phase);
        double health = switch (phase) {
            case 2 -> 40000.0D;
            case 3 -> 60000.0D;
            default -> 25000.0D;
        };
        double attack = switch (phase) {
            case 2 -> 55.0D;
            case 3 -> 75.0D;
            default -> 40.0D;
        };
        double armor = switch (phase) {
            case 2 -> 40.0D;
            case 3 -> 50.0D;
            default -> 30.0D;
        };
        // Each attribute is updated only if the entity has it. The missing ones are skipped
        // silently.
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(health);
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(attack);
        }
        if (this.m_21051_(Attributes.f_22284_) != null) {
            this.m_21051_(Attributes.f_22284_).m_22100_(armor);
        }
        // Health is refilled to the new maximum, so each phase starts at full health.
        this.m_21153_((float) health);
        this.phaseTransitionTicks = 40;
        this.bossEvent.m_6456_(Component.m_237113_(switch (phase) {
            case 2 -> "Inner Self - Shikai";
            case 3 -> "Inner Self - Bankai";
            default -> "Inner Self - Sealed Zanpakuto";
        }));
    }

    /**
     * Returns false when there is no owner.
     */
    public boolean belongsTo(UUID player) {
        return this.getOwnerId().filter(player::equals).isPresent();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.phaseTransitionTicks > 0) {
            this.phaseTransitionTicks--;
        }
        // This block runs server-side only. If the owner is not found in this level, or is not
        // alive, m_146870_ is called and the tick stops there.
        if (!this.m_9236_().f_46443_ && this.getOwnerId().isPresent()) {
            Player owner = this.m_9236_().m_46003_(this.getOwnerId().get());
            if (owner == null || !owner.m_6084_()) {
                this.m_146870_();
                return;
            }
            // Re-targets the owner on every call, so other goals cannot keep the spirit on a
            // different target.
            if (this.m_5448_() != owner) {
                this.m_6710_(owner);
            }
            // Bar progress is current health divided by maximum. For example, 30000 of 40000 gives
            // 0.75.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        }
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        if (this.getOwnerId().isEmpty()) {
            return super.m_6469_(source, amount);
        }
        // Only the owner can hurt an owned spirit, and every other source returns false.
        if (source.m_7639_() instanceof Player player && this.belongsTo(player.m_20148_())) {
            if (this.phaseTransitionTicks > 0) {
                return false;
            }
            // A hit smaller than current health is applied normally. For example, 1000 against
            // 25000 health just lowers health.
            if (amount < this.m_21223_()) {
                return super.m_6469_(source, amount);
            }
            // A lethal hit in phase 1 or 2 is not applied. advancePhase refills health at the next
            // phase's values.
            if (this.getPhase() < 3) {
                this.advancePhase(player);
                return true;
            }
            this.completeTrial(player);
            this.m_146870_();
            return true;
        }
        return false;
    }

    /**
     * Gives 0 during a transition. Otherwise the amount is clamped between 0 and 8% of max health.
     * In phase 1 that cap is 25000 × 0.08 = 2000, and a negative amount becomes 0.
     */
    public float capIncomingDamage(float amount) {
        if (this.phaseTransitionTicks > 0) {
            return 0.0F;
        }
        return Math.min(Math.max(0.0F, amount), this.m_21233_() * 0.08F);
    }

    @Override
    public void m_6667_(@NotNull DamageSource source) {
        // The owner counts only if found in this level. In that case death also turns into a phase
        // advance or the trial's completion, and without an owner the parent's death handling
        // runs.
        Player owner = this.getOwnerId().flatMap(id -> java.util.Optional.ofNullable(this.m_9236_().m_46003_(id))).orElse(null);
        if (owner != null && this.getPhase() < 3) {
            this.advancePhase(owner);
            return;
        }
        if (owner != null) {
            this.completeTrial(owner);
            this.m_146870_();
            return;
        }
        super.m_6667_(source);
    }

    private void advancePhase(Player player) {
        // The message is picked after setPhase, so it reads the new phase. Phase 2 gets the Shikai
        // line and phase 3 gets the final line.
        this.setPhase(this.getPhase() + 1);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.BANKAI.get(), SoundSource.HOSTILE, 0.8F, 1.0F);
        player.m_213846_(Component.m_237113_(this.getPhase() == 2 ? "Your inner self releases Shikai!" : "Final phase: face your future Bankai!"));
    }

    private void completeTrial(Player player) {
        ExtendedPlayer props = ExtendedPlayer.get(player);
        props.setBankaiUnlock(true);
        player.m_213846_(Component.m_237113_("Bankai fully unlocked! You have defeated your inner self."));
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.BANKAINUMBER.get(), SoundSource.MASTER, 1.0F, 1.0F);
        // The sync message is sent only to a ServerPlayer, so the client learns of the unlock just
        // set.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
        }
    }

    @Override
    public @NotNull ItemStack m_21205_() {
        // Without an owner in this level, a default zanpakuto stack is returned.
        Player owner = this.getOwnerId().flatMap(id -> java.util.Optional.ofNullable(this.m_9236_().m_46003_(id))).orElse(null);
        if (owner == null) {
            return ModItems.ZANPAKUTO.get().m_7968_();
        }
        ExtendedPlayer props = ExtendedPlayer.get(owner);
        // The owner's stored values are clamped before use. For example, a type of 15 becomes 12
        // and a texture of -1 becomes 0.
        int type = Math.max(1, Math.min(12, props.getTypeZanpakuto()));
        int texture = Math.max(0, Math.min(4, props.getTextureZanpakuto()));
        ItemStack weapon = switch (this.getPhase()) {
            case 2 -> ItemShikai.getShikai(type, texture);
            case 3 -> ItemBankai.getBankai(type);
            default -> ItemZanpakuto.getZanapakuto(props.getNameZanpakuto(), type);
        };
        // A blank stored name leaves the weapon's own name in place.
        if (!props.getNameZanpakuto().isBlank()) {
            weapon.m_41714_(Component.m_237113_(props.getNameZanpakuto()));
        }
        return weapon;
    }

    @Override
    public int m_21230_() {
        return 12;
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        // Only the owner is added to the boss bar.
        if (this.belongsTo(player.m_20148_())) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // The owner is written only when present, and the phase is always written.
        this.getOwnerId().ifPresent(id -> tag.m_128362_("TrialOwner", id));
        tag.m_128405_("TrialPhase", this.getPhase());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("TrialOwner")) {
            this.setOwner(tag.m_128342_("TrialOwner"));
        }
        // A missing TrialPhase reads as 0 and is treated as phase 1. Because setPhase runs after
        // super.m_7378_, any health loaded there is replaced by the phase's full maximum, and a
        // 40-tick transition starts.
        this.setPhase(tag.m_128451_("TrialPhase") == 0 ? 1 : tag.m_128451_("TrialPhase"));
    }
}
