/*
 * A sword base class whose stacks carry an integer id and a name in the tag returned by
 * getShareTag. It also has an empty onUpdate hook, which the overridden m_6883_ calls after its
 * super call so subclasses can act there.
 */
package talvetec.bleachreborn.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class BleachSwordItem extends SwordItem{
    	protected int bleachid = 0;
    	
		public BleachSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
			super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
		}
		public BleachSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier)
		{
			this(pTier, pAttackDamageModifier, pAttackSpeedModifier, new Item.Properties().m_41487_(1).m_41503_(pTier.m_6609_()));
		}
		
		public int getBleachID(ItemStack stack)
	    {
	        // Both getters fall back to a default, 0 and "Unnamed", when the tag is null or lacks
	        // the key, so a fresh stack never yields null.
	        CompoundTag compound = getShareTag(stack);
	        if(compound != null && compound.m_128441_("bleachid"))
	        {
	        	return compound.m_128451_("bleachid");
	        }
	        return 0;
	    }
	    
	    public String getBleachName(ItemStack stack)
	    {
	        CompoundTag compound = getShareTag(stack);
	        if(compound != null && compound.m_128441_("name"))
	        {
	        	return compound.m_128461_("name");
	        }
	        return "Unnamed";
	    }

	    public void setBleachTag(ItemStack stack, String tag, String value)
	    {
	    	CompoundTag compound = getShareTag(stack);
	    	// This only overwrites a key that already exists. If the tag is null or has no such
	    	// key, the call does nothing, so it never creates a new entry.
	    	if(compound != null && compound.m_128441_(tag))
	    	{
	    		compound.m_128359_(tag, value);
	    	}
	    }   
	    
	    /**
	     * Empty here; subclasses override it to act whenever m_6883_ runs.
	     */
	    public void onUpdate(ItemStack stackIn, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) 
	    {
	        // nothing
	    }
	    
	    @Override
	    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
	        // Super runs first, so the base behaviour always happens before the subclass hook.
	        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
	        this.onUpdate(pStack, pLevel, pEntity, pSlotId, pIsSelected);
	    }
}
