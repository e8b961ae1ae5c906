/*
 * A BaseQuincyArrow variant that renders at full brightness with no shadow. Its tick and
 * entity-hit order matches the other arrows: the inherited logic, then onUpdate, or
 * bleachHitEntity followed by doHitEntity. Damage comes from the shooter's ExtendedPlayer
 * capability as current cap times current energy over 100, plus a flat 3 against SPIRIT targets.
 * SPIRIT hits grant 3 SXP and other hits 1. unlockSub can set a sub-unlock flag on a struck Player
 * when both players pass capability thresholds. Pickup yields
 * ItemSeeleschneider.getSeeleStack(false).
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.items.Types;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.util.LazyOptional;

public class EntitySanreiArrow extends BaseQuincyArrow
{
	
	public EntitySanreiArrow(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public EntitySanreiArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel) {
        super(pEntityType, pShooter, pLevel);
    }
    
    public EntitySanreiArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel, float f) {
        this(pEntityType, pShooter, pLevel);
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
    
    // Full block and sky light
    public int getBrightnessForRender(float partialTick)
    {
        // The value 240 sits in the low 16 bits and 240 shifted left by 16 in the high bits, which
        // packs to 15728880.
        return 240 | 240 << 16;
    }

    public float getBrightness(float partialTick)
    {
        return 1.0F;
    }

	   @Override
	   protected void bleachHitBleachEntity(LivingEntity entity)
		{	}
	    
		@Override
		protected float calculatedBleachDamage(Player player, LivingEntity entity)
		{
			
			LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			
			if (cap.resolve().isPresent())
			{
				ExtendedPlayer props = cap.resolve().get();
				
				float spirit = 0;
				float ddamage = 0;
				
				// Both branches use the same spirit term. For example, cap 200 and energy 50 give
				// 10000/100 = 100. SPIRIT targets then get 103 plus the boosts, and others get 100
				// plus the boosts.
				if (entity.m_6336_().equals(Types.SPIRIT))
					{
						this.damageboost = 3;
						spirit = (float) ((props.getCurrentCap()*props.getCurrentEnergy())/100.0);
						props.addSXP(3);
						ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit;
						return ddamage;
					}

				this.damageboost = 0; 
				props.addSXP(1);
				spirit = (float) ((props.getCurrentCap()*props.getCurrentEnergy())/100.0);
				ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit;
				return ddamage;

			}
			// This fallback is reached only when the shooter has no ExtendedPlayer capability.
			return super.calculatedBleachDamage(player, entity);
		}

		protected boolean canTriggerWalking() {
			return false;
		}
		
	/**
	 * All conditions must hold for the unlock. The shooter's cap must be at least 1000. The target
	 * must be a Player with the capability whose m_21205_() stack is Items.f_42411_, with cap at
	 * least 250 and faction 6. If any check fails, both players are left unchanged.
	 */
	protected void unlockSub(Player player, Entity entity)
	{
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->
		{

			if (props.getCurrentCap() >= 1000)
			{
				if (entity instanceof Player target)
				{
		    		target.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(tprops ->
					{
						
						if (target.m_21205_() != null && target.m_21205_().m_41720_() == Items.f_42411_ && tprops.getCurrentCap() >= 250)
						{
							// Checking getSubUnlocked first makes repeat hits do nothing once the
							// target is unlocked.
							if (tprops.getFaction() == 6 && tprops.getSubUnlocked() == false)
							{
								tprops.setSubUnlocked(true, 2);
							}
						}
					});	
				}
			}
		});
	}
	
	public float getShadowSize()
	{
		return 0.0F;
	}
	@Override
	protected ItemStack getPickupItem() {
		return ItemSeeleschneider.getSeeleStack(false);
	}

}
