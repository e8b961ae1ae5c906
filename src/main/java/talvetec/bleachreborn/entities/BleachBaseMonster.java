/*
 * Adds an angry flag and fixed spawn and movement hooks to BleachBaseMob. Being hurt by one damage
 * type sets the flag. The spawn check passes by default because m_5610_ scores every position 0.
 */
package talvetec.bleachreborn.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;

public class BleachBaseMonster extends BleachBaseMob {

    /**
     * Set to true in m_6469_, and nothing in this class sets it back to false.
     */
    protected boolean angry;
    protected static final float DEFAULT_WALK_TARGET_VALUE = 0.0F;

    protected BleachBaseMonster(EntityType<? extends BleachBaseMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public boolean isAngry() {
        return this.angry;
    }

    protected void setAngry(boolean angry) {this.angry = angry;}

    /**
     * Scores the position against the entity's own level through m_5610_. Overriding m_5610_
     * therefore changes both this method and m_5545_.
     */
    public float m_21692_(BlockPos pPos) {
        return this.m_5610_(pPos, this.m_9236_());
    }

    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        return 0.0F;
    }

    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
        // With the base score of 0, the test 0 >= 0 holds, so this returns true for any position.
        // A subclass that returns a negative score makes it false.
        return this.m_5610_(this.m_20183_(), pLevel) >= 0.0F;
    }

    public boolean m_21691_() {
        return !this.m_21573_().m_26571_();
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // The flag is set before super.m_6469_ runs, so it stays set even when that call returns
        // false.
        if (pSource.m_276093_(DamageTypes.f_268464_)) {this.setAngry(true);}
        return super.m_6469_(pSource, pAmount);
    }

    protected boolean m_213814_() {return true;}

    protected double m_5823_() {
        return 1.0;
    }

    /**
     * The empty body means the superclass version never runs for these mobs.
     */
    protected void m_7880_(float pDistance) {}

    @Override
    public void setLocationAndAngles(double x, double y, double z, float yrot, float xrot) {
        // Repeats the BleachBaseMob steps in the same order: position first, then yrot, then xrot.
        this.m_6034_(x, y, z);
        this.m_146922_(yrot);
        this.m_146926_(xrot);
    }

    @Override
    public void setLocationAndAngles(BlockPos pos, float yrot, float xrot) {
        this.setLocationAndAngles(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), yrot, xrot);
    }
}
