/*
 * Human-like mob that keeps away from twelve hollow types, follows players holding the zanpakuto,
 * and can be turned into reiatsu items. Right-clicking it with any BleachShinigamiItem drops 4 to
 * 6 REIATSU, plays a sound and removes it. In m_6667_, a player source of faction 3 gains 5 SXP,
 * and a BaseHollowMob source makes spawnHollows run at this position with a random index below 12
 * and that hollow passed as excludedHollow. At spawn setup it picks a texture index from 0 to 8.
 */
package talvetec.bleachreborn.entities.other;

import java.util.Random;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.BleachBaseMonster;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.entities.hollow.EntityHollowHound;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.entities.human.BaseHumanMob;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachShinigamiItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class EntityWhole extends BaseHumanMob {

    /**
     * Shared by all instances for the hollow index and the spawn texture, so every call draws from
     * one sequence.
     */
    private static Random rand = new Random();
    /**
     * Exclusive upper bound for the texture roll and the value getMaxTex reports; it is not final,
     * so changing it affects both.
     */
    protected static int MAX_TEX = 9;

    public EntityWhole(@SuppressWarnings("rawtypes") EntityType<? extends BleachBaseMonster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        // The float literal widens to about 0.4499999881 as a double; the same speed is used for
        // walking and sprinting away.
        double walkSprint = 0.45F;
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // All twelve avoid goals share priority 1, each keeping away from its own hollow class
        // within 6 blocks.
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowBat.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowBlaze.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowSpider.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowGolem.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowSnake.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowWasp.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowStalker.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowWolf.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowHound.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityHollowOre.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityFisher.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, EntityMenosGrande.class, 6.0F, walkSprint, walkSprint));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 0.5D));
        // Only the ZANPAKUTO item draws it toward a player; other items, including other shinigami
        // items, do not.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 0.4F, Ingredient.m_43929_(new ItemLike[]{ModItems.ZANPAKUTO.get()}), false));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.38F));
    }

    protected boolean isAIEnabled() {
        return true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }


    @Override
    protected InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack heldItem = pPlayer.m_21120_(pHand);

        // Any item whose class extends BleachShinigamiItem qualifies, not one specific item.
        if (heldItem != null && heldItem.m_41720_() instanceof BleachShinigamiItem) {
            // m_188503_(3) yields 0, 1 or 2, so the dropped stack holds 4, 5 or 6 REIATSU.
            int count = 4 + (this.f_19796_.m_188503_(3));
            this.m_5552_(new ItemStack(ModItems.REIATSU.get(), count), 0.0F);
            this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
            // The entity is removed, yet super.m_6071_ still runs afterwards and its result is
            // returned in both branches.
            this.m_146870_();
        }
        return super.m_6071_(pPlayer, pHand);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11899_;
    }

    protected SoundEvent getHurtSound() {
        return SoundEvents.f_11899_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11852_;
    }

    public int getBrightnessForRender(float partialTick) {
        return 0xF000F0;
    }

    public float getBrightness(float partialTick) {
        return 1.0F;
    }

    public void initCreature() {
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        Level level = this.m_9236_();
        // Rolled on every call, before the source is checked, so the shared rand advances even
        // when no hollow is involved; values run 0 to 11.
        int randomHollow = rand.nextInt(12);
        if (damageSource.m_7639_() instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Only faction 3 earns the 5 SXP; other factions and non-player sources get
                // nothing here.
                if (props.getFaction() == 3) {
                    props.addSXP(5F);
                }
            });
        }
        if (damageSource.m_7639_() instanceof BaseHollowMob) {
            Entity excludedHollow = damageSource.m_7639_();
            // The source's own hollow is passed as excludedHollow, together with this mob's
            // coordinates and the rolled index.
            spawnHollows(level, randomHollow, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, excludedHollow);
        }
        // The parent logic runs last, after the SXP reward and hollow spawning.
        super.m_6667_(damageSource);
    }

    @Override
    public int getMaxTex() {
        return MAX_TEX;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // nextInt(0, MAX_TEX) returns 0 to 8, and the texture is set before the parent finishes
        // spawn setup.
        this.setTexture(rand.nextInt(0, MAX_TEX));
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }
}
