/*
 * Defines a water shikai built on the SHIKAI tool material. Its tooltip adds one yellow line when
 * the stack's share tag has bleachid 1. hurtSpecial sets rainboost from the attacker's level
 * before handing on to the parent. The passive hook pushes the holder along their own motion while
 * m_20069_() is true and keeps one effect refreshed, and the value 12 links onUpdate to its type
 * check.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.items.BleachToolMaterials;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ShikaiWater extends ItemShikai {

	public ShikaiWater() {
		// The second argument is 5 plus the material's m_6631_() truncated to int; for example,
		// 3.5 gives 8.
		super(BleachToolMaterials.SHIKAI, 5 + (int) BleachToolMaterials.SHIKAI.m_6631_(), 5.0F, 40);
	}

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		final CompoundTag tag = pStack.m_41720_().getShareTag(pStack);
		// A missing tag, a missing bleachid key or any value other than 1 adds no line.
		if(tag != null && tag.m_128441_("bleachid")) {
			if(tag.m_128451_("bleachid") == 1) {
				pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_water.desc1").m_130940_(ChatFormatting.YELLOW));
			}
		}
	}

	@Override
	public int getShikaiVariant() {
		return 6;
	}

	@Override
	public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage) {
		// Non-player attackers skip the parent hurtSpecial entirely, so no base special effect
		// runs for them.
		if(attacker instanceof Player) {
			final Player player = (Player) attacker;
			// rainboost is a field on the item instance and is set before the parent call. It
			// reads 2 when m_46471_() is true and 0 otherwise, and that value stays for any later
			// sum on this instance.
			if (player.m_9236_().m_46471_()) {
				rainboost = 2.0F;
			} else {
				rainboost = 0.0F;
			}
			super.hurtSpecial(itemStack, target, attacker, damage);
		}
	}

	@Override
	public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
		super.shikaiPassiveSpecial(pStack, pLevel, player, pSlotId, pIsSelected);
		final ItemStack heldItem = player.m_21205_();
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
			if (heldItem != null && heldItem == pStack) {
				if (props.getCurrentEnergy() <= 0) {
					deactivate(props, pStack);
				}
				
				if (player.m_20069_()) {
					// The push follows the player's current motion and scales with energy × cap; e.g.
					// full energy on a cap of 1000 adds 0.1 to the base 0.05.
					player.m_6478_(MoverType.PLAYER, player.m_20184_().m_82541_().m_82490_(0.05F + props.getCurrentEnergy()*props.getCurrentCap()/10000F));
				}
				
				// Refreshed to 40 ticks at amplifier 0 on each pass while held.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0));
				
				if (props.getTypeZanpakuto() != 12) {
					deactivate(props, pStack);
				}
			}
		});
	}

	@Override
	public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean flag) {
		// The 12 must match the type value checked in shikaiPassiveSpecial, or the item
		// deactivates itself.
		super.onUpdate(stack, level, entity, slot, flag, 12);
	}

	@Override
	public BleachZanpakutoType getType() {
		return BleachZanpakutoType.WATER;
	}
}
