/*
 * EntityBlock subclass that adds its own constructors and redeclares several fields. The private
 * blockState, the public blockData and the static STRING accessor here hide EntityBlock's members
 * of the same names, so inherited methods such as getBlockState and the NBT code keep using the
 * parent's copies.
 */
package talvetec.bleachreborn.entities.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EntityBlockShot extends EntityBlock{
    private int inData;
    private boolean inGround;
    public int canBePickedUp;
    public int arrowShake;
    public Entity shootingEntity;
    @Nullable
    public CompoundTag blockData;
    public static final EntityDataAccessor<String> STRING = SynchedEntityData.m_135353_(EntityBlockShot.class, EntityDataSerializers.f_135030_);
    private double posX;
    private double posY;
    private double posZ;
    private BlockState blockState;
    boolean isDirt;

    public EntityBlockShot(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Sets only this class's blockState; the parent constructor has already given
        // EntityBlock's own field its default.
        blockState = Blocks.f_50493_.m_49966_();
    }

    public EntityBlockShot(EntityType<? extends EntityBlockShot> pEntityType, double pX, double pY, double pZ, Level pLevel, BlockState blockState) {
        // The given state goes to EntityBlock's field; with this constructor and the next one,
        // this class's blockState stays null.
        super(pEntityType, pX, pY, pZ, pLevel, blockState);
    }

    public EntityBlockShot(EntityType<? extends EntityBlockShot> pEntityType, LivingEntity pShooter, Level pLevel, BlockState blockState) {
        super(pEntityType, pShooter, pLevel, blockState);
    }
}
