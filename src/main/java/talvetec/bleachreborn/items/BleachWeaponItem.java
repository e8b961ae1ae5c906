/*
 * A sword weapon that sums equipment and condition boosts into a bonus on each hit. For faction-1
 * attackers it deals that bonus as an extra hit, and it always hands the bonus to the overridable
 * hurtSpecial. On use it starts the hand for items whose animation is BLOCK or BOW, and
 * getPowerForTime maps a charge count onto a power curve. The boost fields live on the item
 * itself, so every stack of this item shares them and each hit overwrites them.
 */
package talvetec.bleachreborn.items;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import talvetec.bleachreborn.bleach.BleachEquipment;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

public class BleachWeaponItem extends BleachSwordItem implements BleachEquipment
{
	
	public float damageBoost = 0;
	
	public float robeboost = 0;
	public float pantboost = 0;
	public float sandalboost = 0;
	public float waspboost = 0;
	public float darkboost = 0;
	public float lightboost = 0;
	public float coldboost = 0;
	public float waterboost = 0;
	public float rainboost = 0;
	
	// Used for randomness
	protected Random rand = new Random();
	/**
	 * Seconds, as set by setShikaiTimer; the three-argument constructor passes 0.
	 */
	protected int shikaiTimer;
	protected float weaponDamage;
	protected float damage;
	/**
	 * Stack tag keeping the bonus damage of that stack's last hit, so each stack's attack modifier
	 * is its own.
	 */
	protected static final String HIT_DAMAGE_TAG = "bleachHitDamage";
	/**
	 * One fixed id, so the game can take the modifier off again when the item leaves the hand.
	 */
	protected static final UUID BLEACH_MODIFIER_UUID = UUID.nameUUIDFromBytes("Bleach modifier".getBytes(StandardCharsets.UTF_8));
	public BleachWeaponItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, int shikaiTimer, Properties pProperties)
	{
		super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
		
		this.shikaiTimer = shikaiTimer;
		
		damageBoost = 0;
		
		robeboost = 0;
		pantboost = 0;
		sandalboost = 0;
		waspboost = 0;
		darkboost = 0;
		coldboost = 0;
	}
	public BleachWeaponItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, int shikaiTimer) {
		this(pTier, pAttackDamageModifier, pAttackSpeedModifier, shikaiTimer, new Item.Properties().m_41487_(1).m_41503_(pTier.m_6609_()));
	}
	public BleachWeaponItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier) {
		this(pTier, pAttackDamageModifier, pAttackSpeedModifier, 0);
	}
	
	@Override
	public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
	{
		// Assumes the attacker is a Player; any other LivingEntity makes this cast throw.
		Player player = (Player)attacker;


		// The sandal, pants and robe boosts are recomputed on every hit, but the cold, water, rain
		// and light fields are added as they stand.
		sandalboost = shoeEquipmentBoost(player, 1, true);
		
		pantboost  = pantsEquipmentBoost(player, 2, -1);
		
		robeboost  = robeEquipmentBoost(player, 3, -2);

		damageBoost = damageBoostRequire(player, target, 2, 0);
		
		// Example: damageBoost 2, sandalboost 1 and all other terms 0 give a damage of 3.
		float damage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;
		
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) ->
        {
        	// The extra hit needs a positive bonus, faction 1, and a bonus no greater than
        	// target.m_21223_(). With damage 3, a value of 2.5 there skips it.
        	if(damage>0 && (props.getFaction()==1) && (damage <= target.m_21223_()))
        	{
        		//special skill
        		target.m_6469_(attacker.m_269291_().m_269264_(), damage);
        	}
        });
		// hurtSpecial receives the bonus whether or not the extra hit landed.
		hurtSpecial(itemStack, target, attacker, damage);	
		return super.m_7579_(itemStack, target, attacker);
	}

	public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
	{
		hurtSpecial(itemStack, target, attacker, 0);
	}
	
	public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage)
	{
		
		// Override this for even more boosted damage
		
	}

	public void setShikaiTimer(int seconds)
	{
		shikaiTimer = seconds;
	}
	
	public void deactivate(ExtendedPlayer props, ItemStack sword)
	{
		// Deactivation is skipped when the player's m_7500_() is true.
		if(!props.getPlayer().m_7500_())
			props.deactivate(sword);
	}
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) 
	{
		ItemStack itemstack = pPlayer.m_21120_(pHand);
		// Only BLOCK or BOW animations take this path; every other item falls through to the
		// sword's default use.
		if(this.m_6164_(itemstack).equals(UseAnim.BLOCK) || this.m_6164_(itemstack).equals(UseAnim.BOW))
		{
	    	boolean flag =  true;
	        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, flag);
	        // A non-null result from the Forge arrow-nock event replaces the normal outcome.
	        if (ret != null) return ret;
		
	        // Because flag is true, this condition is false and the else branch runs.
	        if (!(pPlayer.m_150110_().f_35937_ || flag)) {
	            return InteractionResultHolder.m_19100_(itemstack);
	        } else {
	            pPlayer.m_6672_(pHand);
	            return InteractionResultHolder.m_19096_(itemstack);
	        }
		}
		return super.m_7203_(pLevel, pPlayer, pHand);
	}
	
	public static float getPowerForTime(int pCharge, boolean clamped) {
	      // Example: a charge of 10 gives f 0.5, then (0.25 + 1) / 3 ≈ 0.417. A charge of 20 gives
	      // exactly 1, and 40 gives about 2.667, cut to 1 only when clamped.
	      float f = (float)pCharge / 20.0F;
	      f = (f * f + f * 2.0F) / 3.0F;
	      if (f > 1.0F && clamped) {
	         f = 1.0F;
	      }

	      return f;
	   }

	/**
	 * This is the clamped form, so the result never exceeds 1.
	 */
	public static float getPowerForTime(int pCharge) {
		return getPowerForTime(pCharge, true);
	}
}
