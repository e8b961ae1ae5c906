/*
 * A BaseQuincyArrow that turns back into its pickup item. Each tick runs the inherited tick, then
 * a slow-flight drop check, then onUpdate, then onBleachDestroyBlock at its block position. An
 * entity hit removes 20 health from spirit BleachBaseMobs and causes a strength-1 explosion at a
 * struck Player that passes m_7500_(). It then runs bleachHitEntity and doHitEntity. Hitting a
 * block drops the item only when the shooter cannot keep the arrow, and calculatedBleachDamage
 * scales with the shooter's cap times energy.
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.items.Types;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.util.LazyOptional;

public class EntitySeeleArrow extends BaseQuincyArrow {
	public EntitySeeleArrow(EntityType<EntitySeeleArrow> entityType, Level world) {
		super(entityType, world);
	}
	
	public EntitySeeleArrow(EntityType<EntitySeeleArrow> entityType, LivingEntity shooter, Level world) {
		super(entityType, shooter, world);
	}

	/**
	 * Casts the registered type to a raw EntityType so it matches the constructor's
	 * EntityType<EntitySeeleArrow> parameter.
	 */
	public static EntitySeeleArrow spawn(LivingEntity shooter, Level level) {
		return new EntitySeeleArrow((EntityType) ModEntities.SEELE_ARROW.get(), shooter, level);
	}
	
	@Override
	public void m_8119_() {
		super.m_8119_();
		// A drop needs three things: m_20184_().m_82556_() below 1.8, more than 40 ticks in the
		// air, and m_20068_() false. It passes false, so the arrow drops even while not inGround.
		if (this.m_20184_().m_82556_() < 1.8d && ticksInAir > 40 && !m_20068_()) {
			dropSeeleItem(false);
		}
		this.onUpdate();
		this.onBleachDestroyBlock(this.m_20183_());
	}

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        Entity entity = pResult.m_82443_();
        if (entity != null) {
            if (entity instanceof BleachBaseMob) {
                BleachBaseMob bleachMob = (BleachBaseMob) entity;
                if (bleachMob.isSpirit()) {
                    // Health is rewritten directly from m_21223_() minus 20, on top of whatever
                    // damage the later calls deal.
                    bleachMob.m_21153_(bleachMob.m_21223_() - 20.0f);
                }
            }
            if (entity instanceof Player && ((Player) entity).m_7500_()) {
                // The explosion uses BLOCK interaction when the GameRules.f_46132_ rule is on and
                // NONE otherwise. It is centred on the arrow, not on the player.
                Level.ExplosionInteraction explode = ((GameRules.BooleanValue)this.m_9236_().m_46469_().m_46170_(GameRules.f_46132_)).m_46223_() ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
                this.m_9236_().m_254849_((Entity)this, this.m_20185_(), this.m_20186_(), this.m_20189_(), (float)1, explode);
            }
        }
        this.bleachHitEntity(pResult);
        this.doHitEntity(pResult);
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
			
			// For example, cap 100 and energy 20 give a product of 2000. SPIRIT targets get
			// 2000/10 + 10 = 210, plus 3 plus the boosts. Others get 2000/40 + 10 = 60, plus the
			// boosts and getBaseDamage().
			if (entity.m_6336_().equals(Types.SPIRIT))
				{
					this.damageboost = 3;
					spirit = (float) ((props.getCurrentCap()*props.getCurrentEnergy())/10.0 + 10.0);
					props.addSXP(5);
					ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit;
					return ddamage;
				}

			this.damageboost = 0; 
			props.addSXP(3);
			spirit = (float) ((props.getCurrentCap()*props.getCurrentEnergy())/40.0 + 10.0);
			ddamage = this.damageboost + this.robeboost + this.sandalboost + this.pantboost + spirit + (float) this.getBaseDamage();
			return ddamage;

		}
		return super.calculatedBleachDamage(player, entity);
	}

	@Override
    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        // The item drops when the owner is not a Player, has no capability, or has a seele count
        // of -1 or lower. Otherwise the arrow is left as it is.
        if (!(m_19749_() instanceof Player) || !((Player) m_19749_()).getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().isPresent()
        		|| ((Player) m_19749_()).getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().get().getQuincySeeleCount() <= -1) {
            dropSeeleItem();
        }
    }

    private void dropSeeleItem() {
        dropSeeleItem(true);
    }
    /**
     * With needOnGround true, nothing happens unless inGround is set, and the built ItemEntity is
     * dropped unspawned. The arrow is discarded whatever m_5776_() returns, but the item is added
     * to the level only when it is false.
     */
    private void dropSeeleItem(boolean needOnGround) {
        Level level = m_9236_();
        ItemEntity item = new ItemEntity(EntityType.f_20461_, level);
        item.m_146884_(this.m_20183_().m_252807_());
        item.m_32045_(getPickupItem());
        if (this.inGround || !needOnGround) {
            this.m_142687_(RemovalReason.DISCARDED);
            if (!level.m_5776_()) {
            	level.m_7967_(item);
            }
        }
    }

    @Override
    protected ItemStack getPickupItem() {
        return ItemSeeleschneider.getSeeleStack(false);
    }
}
