/*
 * A skill scroll whose skill is stored as a float under the "bleachid" tag and mapped back through
 * BleachSkill.getFromId. The tooltip shows that skill's name in yellow. Using the scroll either
 * unlocks Bankai or raises that skill's level by one in the player's Bleach capability, then
 * consumes one scroll and plays a sound. A scroll without a nonzero id only returns m_19098_ with
 * the stack.
 */
package talvetec.bleachreborn.items.other;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemSkill extends Item {
	public ItemSkill(Properties pProperties) {
		super(pProperties);
	}

	public ItemSkill() {
		this(new Properties());
	}

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
						TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		if (pLevel == null)
			return;
		
		CompoundTag nbt = pStack.m_41784_();
		if (nbt == null || pStack.m_41783_() == null)
			return;
		
		// The float is scaled by 10 and rounded: a stored 1.2F gives about 12.000001, which
		// Math.round turns into 12.
		BleachSkill skill = BleachSkill.getFromId(Math.round(pStack.m_41783_().m_128457_("bleachid")*10));
		pTooltipComponents.add(skill.getDisplayName().m_6881_().m_130940_(ChatFormatting.YELLOW));
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		ItemStack pStack = pPlayer.m_21120_(pUsedHand);
		CompoundTag nbt = pStack.m_41784_();
		
		// A scaled id of 0 counts as no skill, so such a scroll is not spent.
		if (nbt.m_128441_("bleachid") && nbt.m_128457_("bleachid")*10 != 0) {
			if (nbt != null && pStack.m_41783_() != null) {
				BleachSkill skill = BleachSkill.getFromId(Math.round(pStack.m_41783_().m_128457_("bleachid")*10));
				
				pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
					
					// Bankai is a separate flag rather than a skill level, so reading Bankai
					// scrolls again never raises any level.
					if (skill.is(BleachSkill.SHI_BANKAI)) {
						props.setBankaiUnlock(true);
					} else {
						// Each scroll adds exactly one level, with no upper bound checked here.
						props.setSkillLevel(skill, props.getSkillLevel(skill) + 1);
					}
				});
			}
			
			pStack.m_41774_(1);
			pPlayer.m_150109_().m_6596_();
			pLevel.m_247517_(pPlayer, pPlayer.m_20183_(), SoundEvents.f_12321_, SoundSource.PLAYERS);
			return super.m_7203_(pLevel, pPlayer, pUsedHand);
		}

		return InteractionResultHolder.m_19098_(pStack);
	}

	/**
	 * Keyed on this Item instance rather than on a stack, with a length of 64.
	 */
	protected void doSkillCoolDown(Player player) {
		player.m_36335_().m_41524_(this, 64);
	}
}
