/*
 * Arrow base whose behaviour changes while its player owner has the Letzt Stil or Vollstandig
 * skill active: the arrow is forced to crit, emits a particle on each update and is launched
 * faster. Each override looks up the owner's ExtendedPlayer capability and adds nothing when the
 * owner is not a player or the capability does not resolve.
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class BaseQuincyArrow extends BaseArrow {
    protected BaseQuincyArrow(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected BaseQuincyArrow(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel) {
        super(pEntityType, pX, pY, pZ, pLevel);
    }

    protected BaseQuincyArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel) {
        super(pEntityType, pShooter, pLevel);
    }


    @Override
    public void setCritArrow(boolean pCritArrow) {
        // Can only turn crit on: a false argument is kept when neither skill is active, and a true
        // one is never cleared.
        if(m_19749_() instanceof Player player){
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(cap.resolve().isPresent()){
                ExtendedPlayer props = cap.resolve().get();
                if(props.isSkillActivate(BleachSkill.QCY_LETZT_STIL)||props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG))
                    pCritArrow = true;
            }
        }
        super.setCritArrow(pCritArrow);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The particle is emitted after the parent update, at offsets from m_20208_(0.6D) and
        // m_20262_(0.6D) with zero speed, once per call.
        if(m_19749_() instanceof Player player){
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(cap.resolve().isPresent()){
                ExtendedPlayer props = cap.resolve().get();
                if(props.isSkillActivate(BleachSkill.QCY_LETZT_STIL)||props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG))
                    m_9236_().m_7106_(ParticleTypes.f_175827_, this.m_20208_(0.6D), this.m_20187_(), this.m_20262_(0.6D), 0,0,0);
            }
        }
    }

    @Override
    public void m_37251_(Entity pShooter, float pX, float pY, float pZ, float pVelocity, float pInaccuracy) {
        // The owner is read through m_19749_, not pShooter, so the boost applies only if the owner
        // is already set when this runs.
        if(m_19749_() instanceof Player player) {
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                // The two multipliers stack: velocity 3.0 becomes 6.0 with Letzt Stil, 12.0 with
                // Vollstandig and 24.0 with both.
                if (props.isSkillActivate(BleachSkill.QCY_LETZT_STIL))
                    pVelocity *= 2.0F;
                if (props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG))
                    pVelocity *= 4.0F;
            }
        }
        super.m_37251_(pShooter, pX, pY, pZ, pVelocity, pInaccuracy);
    }
}
