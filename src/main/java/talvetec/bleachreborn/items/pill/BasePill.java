/*
 * Base for edible pills that restore a Bleach player's energy when eaten. Players of the QUINCY
 * faction get energy_1, everyone else energy_2. On finishing, the amount is worked out for the
 * eater through replenishAmount, then a sound plays before the normal finish handling. The energy
 * field is only for display: it starts as energy_2, each inventory tick overwrites it from the
 * holder's faction, and the tooltip shows it.
 */
package talvetec.bleachreborn.items.pill;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BasePill extends Item
{
	public int itemUseDuration;
	public int energy_1, energy_2;
	/**
	 * There is one value per item instance, not per stack or player, so the tooltip shows whatever
	 * the most recent inventory tick wrote.
	 */
	private int energy;

	public BasePill(Properties properties, int itemUseDuration, int energy_1, int energy_2)
	{
		super(properties);
		this.itemUseDuration = itemUseDuration;
		this.energy_1 = energy_1;
		this.energy_2 = energy_2;
		this.energy = this.energy_2;
	}

	public BasePill(int itemUseDuration, int energy_1, int energy_2)
	{
		// Every pill subclass shown goes through this constructor and its food properties.
		this(new Properties().m_41489_(new FoodProperties.Builder().m_38766_().m_38765_().m_38767_()), itemUseDuration, energy_1, energy_2);
	}

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced)
	{
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		pTooltipComponents.add(Component.m_237110_(String.format("text.%s.item.pill", "bleachreborn"), this.energy));
	}

	public BasePill(int itemUseDuration)
	{
		// The defaults are 175 energy for QUINCY players and 150 for others.
		this(itemUseDuration, 175, 150);
	}
	public BasePill(Properties properties)
	{
		this(properties, 48, 175, 150);
	}

	/**
	 * Subclasses can override this check to change who receives energy_1; here only QUINCY does.
	 */
	protected boolean validFactions(ExtendedPlayer props)
	{
		return props.isFaction(BleachFaction.QUINCY);
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level level, LivingEntity entity)
	{
		if (entity instanceof Player player)
		{
			// The amount is worked out for the eating player; the shared field only feeds the tooltip.
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->
					props.replenishEnergy(this.replenishAmount(props)));
		}
		// The sound plays for any entity that finishes the pill, including non-players that gain
		// no energy.
		level.m_245803_(entity, entity.m_20097_(), SoundEvents.f_12321_, SoundSource.PLAYERS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
		return super.m_5922_(itemstack, level, entity);
	}

	/**
	 * Returns the use duration given to the constructor; every subclass shown passes 48.
	 */
	public int m_8105_(ItemStack pStack)
	{
		return this.itemUseDuration;
	}

	@Override
	public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex)
	{
		// Any player holding this item rewrites the shared field, so with several players it ends
		// up showing the last one processed.
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> this.energy = this.replenishAmount(props));
		super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
	}

	/**
	 * For example, with ItemReiatsuPillD a QUINCY player gets 1050 and anyone else gets 1000.
	 */
	public int replenishAmount(ExtendedPlayer props)
	{
		if (this.validFactions(props))
			return energy_1;
		else
			return energy_2;
	}

}
