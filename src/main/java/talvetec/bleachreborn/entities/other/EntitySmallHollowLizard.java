/*
 * Passive animal that floats, keeps away from players, panics, looks around and strolls, with a
 * texture index that is a synced integer starting at 0 and saved with the entity. canSpawn admits
 * spawns only in the HOLLOW_SKY dimension above height 65, and only when the base animal spawn
 * check also passes; the offspring method returns null.
 */
package talvetec.bleachreborn.entities.other;

import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class EntitySmallHollowLizard extends Animal {

    /**
     * Synced so clients can read the texture choice; setTexture has to run on the server for
     * clients to receive it.
     */
    public static final EntityDataAccessor<Integer> TEXTURE = SynchedEntityData.m_135353_(EntitySmallHollowLizard.class,
            EntityDataSerializers.f_135028_);

    public EntitySmallHollowLizard(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Lower priority numbers run first: staying afloat, keeping away from players within 6 blocks,
     * panicking, then looking and strolling; gaps between the numbers have no effect.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, Player.class, 6.0F, 0.550000011920929D, 0.550000011920929D));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 0.6000000238418579D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.4D));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D);
    }

    public String getCreatureAttribute() {
        return "spirit";
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12421_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11732_;
    }

    protected void fall(float distance) {
    }

    public void setTexture(int tex) {
        f_19804_.m_135381_(TEXTURE, tex);
    }

    public int getTexture() {
        return f_19804_.m_135370_(TEXTURE);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // TEXTURE must be defined here before any get or set of it; super runs first so inherited
        // data is defined too.
        this.f_19804_.m_135372_(TEXTURE, 0);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Stored under "texture" and read back under the same key in the load override below.
        pCompound.m_128405_("texture", getTexture());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        setTexture(pCompound.m_128451_("texture"));
    }

    /**
     * Example: with the base check passing in HOLLOW_SKY, a position whose m_123342_ is 66 yields
     * true, while 65 yields false, as does any other dimension.
     */
    public static boolean canSpawn(EntityType<? extends EntitySmallHollowLizard> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        boolean r = Animal.m_217057_(pType, pLevel, pSpawnType, pPos, pRandom);
        return pLevel.m_6042_().f_63837_().equals(ModDimensions.HOLLOW_SKY) && r && pPos.m_123342_() > 65;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns no offspring entity for any partner.
        return null;
    }
}
