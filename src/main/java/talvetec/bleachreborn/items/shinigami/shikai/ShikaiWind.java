/*
 * Wind-type shikai weapon. On a hit it sums equipment and requirement boosts into bonus damage.
 * While the item is drawn like a bow, it shoves nearby non-player living entities outward, plays a
 * throttled wind sound and broadcasts particles. While it is held, it keeps the wielder's effects
 * up and drains spirit energy. The per-hit boost fields inherited from ItemShikai are overwritten
 * on every hit before they are summed, and the windSound field carries a random countdown from one
 * use tick to the next.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ShikaiWind extends ItemShikai {
	
	/**
	 * Countdown for the wind sound. Each use tick subtracts 0 to 2 (1 on average). Once it reaches
	 * zero or below under the m_5776_ check, the sound plays and the countdown resets to 30, so
	 * the sound repeats roughly every 30 ticks of use.
	 */
	int windSound = 4;

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		
		// The yellow extra line appears only when the share tag exists and holds bleachid equal to
		// 2.
		CompoundTag tag = pStack.m_41720_().getShareTag(pStack);
		if (tag != null && tag.m_128441_("bleachid") && tag.m_128451_("bleachid") == 2) {
			pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_wind.desc2").m_130940_(ChatFormatting.YELLOW));
		}
		
	}
	
	public ShikaiWind() {
		super();
	}

	@Override
	public int getShikaiVariant() {return 8;}
	
	@Override
	public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
		Player player = (Player) attacker;
		
		// Each boost call stores into an inherited field, so all four must run before the sum
		// below. The values left from the previous hit are replaced.
		sandalboost = shoeEquipmentBoost(player, 1F, true); //shoe equip
		pantboost = pantsEquipmentBoost(player, 2F, -1F); //pnt equip
		robeboost = robeEquipmentBoost(player, 3F, -2F); //robe equip
		damageBoost = damageBoostRequire(player, target, 2F, 0F, 5, 2);
		float damage = damageBoost + sandalboost + pantboost + robeboost;
		
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
			// Bonus damage is dealt only when it is positive, the attacker's faction is 1, and it
			// does not exceed the target's m_21223_ value. For example, a bonus of 6 against a
			// target at 4 is skipped.
			if (damage > 0 && props.getFaction() == 1 && damage <= target.m_21223_()) target.m_6469_(attacker.m_269291_().m_269264_(), damage);
		});
		
		// hurtSpecial receives the same summed damage whether or not the bonus hit above was
		// applied.
		hurtSpecial(itemStack, target, attacker, damage);
		
		return super.m_7579_(itemStack, target, attacker);
	}
	
	@Override
	public void m_5551_(ItemStack itemStack, Level level, LivingEntity pEntityLiving, int pTimeLeft) {
		if (pEntityLiving instanceof Player) {			
			Player player = (Player) pEntityLiving;
			
			// Draw time in ticks becomes seconds at 20 ticks each, then is mapped by (c*c + 2c)/3.
			// One second gives exactly 1, and half a second gives about 0.417.
			int ticksUsed = this.m_8105_(itemStack) - pTimeLeft;
			float charge = ((float) ticksUsed) / 20;

			charge = (charge * charge + charge * 2) / 3;
			
			// A release after 2 ticks gives a charge of 0.07 and does nothing. The earliest
			// release that passes is after 3 ticks, giving 0.1075.
			if(charge < 0.1) {return;}
			// A draw longer than one second passes the main hand to m_6674_.
			if(charge > 1) {player.m_6674_(InteractionHand.MAIN_HAND); 
				if(charge > 2) charge = 2;}
				
		}
	}
	
	@Override
	public UseAnim m_6164_(ItemStack pStack) {
		return UseAnim.BOW;
	}
	
	@Override
	public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
		super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
		
		if (pLivingEntity instanceof Player) {
			Player player = (Player) pLivingEntity;
			
			double push = 0.008D;
			Vec3 di = new Vec3(push, push, push);
			di = di.m_82541_();
			
			// Each extent passed to m_82377_ is the absolute di component times 3, plus 3. Because
			// di starts with three equal components, all three extents come out equal.
			List<LivingEntity> list = player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82377_(Math.abs(di.f_82479_ * (3)) + 3, Math.abs(di.f_82480_ * (3)) + 3, Math.abs(di.f_82481_ * (3)) + 3));
	      
			for (LivingEntity entity : list) {
			   // Players are skipped, so other players are never moved by the wind.
			   if (!(entity instanceof Player)) {
				     double moveX = entity.m_20185_() - player.m_20185_();
				     double moveY = entity.m_20185_() - player.m_20186_();
				     double moveZ = entity.m_20189_() - player.m_20189_();
				     // Only the horizontal direction from the player to the entity is kept. The
				     // result is a fixed 0.4 outward speed plus 0.3 upward, so an entity due east
				     // (+X) gets (0.4, 0.3, 0).
				     double angle = Math.atan2(moveZ, moveX);
				     
				     moveX = (0.4 * Math.cos(angle));
				     moveZ = (0.4 * Math.sin(angle));
				     moveY = 0.3f;
				     
				     // only knock back occasionally
				     if(rand.nextInt(10) == 0) {entity.m_20334_(moveX, moveY, moveZ);}
				     
			   }
			}
	      
			windSound -= rand.nextInt(3);
	      
			// The countdown is decremented on every call, but the sound plays and the countdown
			// resets only when m_5776_ is true.
			if (player.m_9236_().m_5776_() && windSound <= 0) {
			     player.m_9236_().m_5594_(player, player.m_20183_(), ModSounds.WIND.get(), SoundSource.MASTER, 0.4F, 1.0F + rand.nextFloat());
			     windSound = 30;
			}
			
			// Sends particle message 3, placed one block above the player, to everyone on every
			// use tick.
			PacketDispatcher.sendToAll(new ParticleMessage(3, player.m_20183_().m_7918_(0, 1, 0)));      
			
		}
	}
	
	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {return false;}
	
    @Override 
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean flag) { 
        // The extra argument 6 selects ItemShikai's six-argument onUpdate overload.
        super.onUpdate(stack, level, entity, slot, flag, 6);
 
        if (entity instanceof Player) { 
            final Player player = (Player)entity;
            
            ItemStack item = player.m_21205_();
            ItemStack sheaf = new ItemStack(ModItems.ZANPAKUTO.get(), 1);
            
            // Every 40 ticks of the world clock, server side only, 3 energy is taken.
            if (level.m_46467_() % 40 == 0 && !player.m_9236_().m_5776_()) {
            	player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
    				props.consumeEnergy(3);	
    			});
            }     
            
        } 
    } 

	@Override public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
		ItemStack item = player.m_21205_();
		
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
			
        	    if (item != null) {
			   // Reference comparison: this runs only when the main-hand stack is this exact stack
			   // instance.
			   if (item == pStack) {
				// Running out of energy, or a zanpakuto type other than 6, calls deactivate.
				// f_19789_ is reset and both 20-tick effects (amplifiers 3 and 0) are reapplied on
				// each call, so they lapse soon after this stops passing.
				if(props.getCurrentEnergy() <= 0) {deactivate(props, pStack);}
				    player.f_19789_ = 0;
				    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 3));
				    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 0));
				   
				    if(props.getTypeZanpakuto() != 6) {
				     deactivate(props, pStack);
				    }
			   }
		}
		});
		
	}

	@Override
	public BleachZanpakutoType getType() {return BleachZanpakutoType.WIND;}
	
}
