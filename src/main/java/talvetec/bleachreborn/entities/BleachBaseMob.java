/*
 * Base class for the mod's monsters. It reports Types.SPIRIT as its mob type and keeps a texture
 * index in synced entity data, which is saved to and loaded from the entity's tag under the key
 * "texture". Subclasses adjust pushing, pressure-plate behaviour and per-chunk spawn count by
 * overriding small methods that return constants. spawnHollows picks one hollow type by number and
 * passes the new entity to spawnMob, which positions it and adds it to the level.
 */
package talvetec.bleachreborn.entities;

import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.items.Types;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PressurePlateBlock;

import org.jetbrains.annotations.NotNull;

public class BleachBaseMob extends Monster {

    public static final MobType SPIRIT =  new MobType();
    /**
     * Key for the texture index in the synced data. m_8097_ registers it with 0, so getTexture
     * returns 0 until a value is set or loaded.
     */
    public static final EntityDataAccessor<Integer> TEXTURE = SynchedEntityData.m_135353_(BleachBaseMob.class, EntityDataSerializers.f_135028_);

    /**
     * Passed with 0 to Mth.m_14045_ on every setTexture call. Subclasses change that limit by
     * assigning MAX_TEX or overriding getMaxTex.
     */
    protected int MAX_TEX = 3;

    public BleachBaseMob(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public @NotNull MobType m_6336_() {
        // Returns Types.SPIRIT, not this class's SPIRIT; isSpirit compares against the same one.
        return Types.SPIRIT;
    }

    @Deprecated
    public String getCreatureAttribute() { return "spirit";}

    /**
     * True when the mob type is Types.SPIRIT, the one m_6336_ returns.
     */
    public boolean isSpirit(){return this.m_6336_().equals(Types.SPIRIT);}

    public int getMaxTex() {return MAX_TEX;}

    @Deprecated
    public void onDeath(DamageSource cause) {
    }

    /**
     * Delegates to getMaxSpawnedInChunk, so subclasses override that method instead of this one.
     * The base value is 4.
     */
    public int m_5792_() {
        return this.getMaxSpawnedInChunk();
    }

    public int getMaxSpawnedInChunk() {
        return 4;
    }

    @Override
    public void m_6074_() {
        super.m_6074_();
    }

    @Override
    public boolean m_6094_() {
        // The base canBePushed returns true, so this yields true unless a subclass makes
        // canBePushed false. Only then does the superclass decide.
        return this.canBePushed() || super.m_6094_();
    }

    public boolean canBePushed() {
        return true;
    }

    @Override
    protected int m_5639_(float pDistance, float pDamageMultiplier) {
        return super.m_5639_(pDistance, pDamageMultiplier);
    }

    @Override
    protected void m_6153_(){super.m_6153_();}

    @Override
    public void m_6667_(DamageSource pCause){onDeath(pCause);super.m_6667_(pCause);}

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The key is registered here, after super.m_8097_(), because getTexture and setTexture
        // read and write it on f_19804_ from then on.
        this.f_19804_.m_135372_(TEXTURE,0);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // The current index is written under "texture", and m_7378_ reads the same key back.
        pCompound.m_128405_("texture",getTexture());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The loaded value goes through setTexture, so it passes through the same Mth.m_14045_
        // step with 0 and getMaxTex() as any other write.
        setTexture(pCompound.m_128451_("texture"));
    }

    public void setTexture(int tex){
        // The stored value is whatever Mth.m_14045_ returns for tex, 0 and getMaxTex(). With the
        // base MAX_TEX of 3, those bounds are 0 and 3.
        f_19804_.m_135381_(TEXTURE,Mth.m_14045_(tex,0,this.getMaxTex()));
    }

    public int getTexture(){return f_19804_.m_135370_(TEXTURE);}

    public void setLocationAndAngles(double x, double y, double z, float yrot, float xrot) {
        this.m_6034_(x, y, z);
        this.m_146922_(yrot);
        this.m_146926_(xrot);
    }

    public void setLocationAndAngles(BlockPos pos, float yrot, float xrot) {
        this.setLocationAndAngles(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), yrot, xrot);
    }

    /**
     * Arguments come in the order xrot then yrot, the reverse of setLocationAndAngles. The entity
     * is positioned and rotated before m_7967_ adds it to the level.
     */
    public void spawnMob(Level level, Entity entity, double x, double y, double z, float xrot, float yrot) {
        entity.m_6027_(x,y,z);
        entity.m_146926_(xrot);
        entity.m_146922_(yrot);
        level.m_7967_(entity);
    }

    /**
     * Numbers 1 to 9 each map to one hollow class, in branch order, and any other number spawns
     * nothing. If excludedHollow is an instance of the chosen class, nothing spawns and no other
     * number is tried. For example, randomHollow 3 with an EntityHollowSpider as excludedHollow
     * spawns no mob, while 3 with null or an EntityHollowBat spawns a spider.
     */
    public void spawnHollows(Level level, int randomHollow, double x, double y, double z, float xrot, float yrot, Entity excludedHollow){
        if (randomHollow == 1 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowBat))) {
            spawnMob(level, EntityHollowBat.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 2 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowBlaze))) {
            spawnMob(level, EntityHollowBlaze.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 3 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowSpider))) {
            spawnMob(level, EntityHollowSpider.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 4 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowGolem))) {
            spawnMob(level, EntityHollowGolem.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 5 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowSnake))) {
            spawnMob(level, EntityHollowSnake.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 6 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowWasp))) {
            spawnMob(level, EntityHollowWasp.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 7 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowStalker))) {
            spawnMob(level, EntityHollowStalker.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 8 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowOre))) {
            spawnMob(level, EntityHollowOre.spawn(level), x, y, z, xrot, yrot);
        } else if (randomHollow == 9 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowWolf))) {
            spawnMob(level, EntityHollowWolf.spawn(level), x, y, z, xrot, yrot);
        }
    }

    public boolean doesEntityNotTriggerPressurePlate() {
        return false;
    }

    // When standing in a pressure plate, subclasses decide whether it triggers
    @Override
    public boolean m_6090_() {
        // On a pressure plate the result is exactly doesEntityNotTriggerPressurePlate(), and the
        // superclass check is skipped. With the base value of false, the result there is false.
        if (this.m_146900_().m_60734_() instanceof PressurePlateBlock) {return doesEntityNotTriggerPressurePlate();}
        else {return super.m_6090_();}
    }
}
