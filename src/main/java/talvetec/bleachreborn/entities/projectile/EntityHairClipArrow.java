/*
 * A BaseArrow variant that hooks into the shared arrow logic and supplies its own damage formula.
 * Each tick runs the inherited tick and then onUpdate. An entity hit runs the inherited handler,
 * then bleachHitEntity, then doHitEntity, in that order. calculatedBleachDamage reads the
 * shooter's ExtendedPlayer capability, grants 5 SXP and returns the boost fields plus a spirit
 * term built from current cap times current energy.
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.items.Types;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.util.LazyOptional;

public class EntityHairClipArrow extends BaseArrow
{

    public EntityHairClipArrow(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public EntityHairClipArrow(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel) {
        super(pEntityType, pX, pY, pZ, pLevel);
    }

    public EntityHairClipArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel) {
        super(pEntityType, pShooter, pLevel);
    }
    
    public EntityHairClipArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel, float damage) {
        super(pEntityType, pShooter, pLevel);
        // The other constructors leave base damage at whatever BaseArrow sets.
        this.setBaseDamage(damage);
    }
	
	
	@Override
	public void m_8119_()
	{		
		super.m_8119_();
		this.onUpdate();
	}
	
	

    @Override
    protected void m_5790_(EntityHitResult pResult)
    {
        super.m_5790_(pResult);
        this.bleachHitEntity(pResult);
        this.doHitEntity(pResult);
    }
    
    
    
    @Override
	protected void bleachHitBleachEntity(LivingEntity entity)
	{
    	if (this.m_19749_() instanceof Player player)
    	{
    	}		
	}
    
	@Override
	protected float calculatedBleachDamage(Player player, LivingEntity entity)
	{
		
		LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
		
		// When the capability is absent, the parent's formula decides the damage and no SXP is
		// granted.
		if (cap.resolve().isPresent())
		{
			ExtendedPlayer props = cap.resolve().get();
			
			float spirit = 0;
			float ddamage = 0;
			
			// SPIRIT targets use a divisor of 28 and others 30, each plus 10. For example, with
			// cap 100 and energy 56: SPIRIT gives 10 + 5600/28 = 210, plus 3 plus the armour
			// boosts. Others give 10 + 5600/30 ≈ 196.7, plus the boosts.
			if (entity.m_6336_().equals(Types.SPIRIT))
				{
					// damageboost is a field, so this value stays on the arrow after the call. The
					// non-SPIRIT path resets it to 0.
					this.damageboost = 3;
					spirit = (float) (10.0 + ((props.getCurrentCap()*props.getCurrentEnergy())/28.0));
					props.addSXP(5);
					ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit;
					return ddamage;
				}

			this.damageboost = 0; 
			props.addSXP(5);
			spirit = (float) (10.0 + ((props.getCurrentCap()*props.getCurrentEnergy())/30.0));
			ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit;
			return ddamage;

		}
		return super.calculatedBleachDamage(player, entity);
	}

}
