/*
 * Blocks inventory clicks on the three shinigami uniform items while the clicking player is both
 * in the shinigami faction and disconnected. The handler runs at the head of
 * AbstractContainerMenu.clicked and applies its checks in order: the player's own InventoryMenu, a
 * valid slot index, the slot's item, and finally the capability flags. Cancelling skips the whole
 * click.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public abstract class SpiritArmorLockMixin
{

	@Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
	private void bleachreborn$lockSpiritArmor(final int slotId, final int button, final ClickType clickType, final Player player, final CallbackInfo ci)
	{
		final AbstractContainerMenu menu = (AbstractContainerMenu) (Object) this;
		// The bounds check comes before f_38839_.get, so negative ids and ids past the end return
		// early instead of throwing. Menus other than player.f_36095_ are never touched.
		if (!(menu instanceof InventoryMenu) || menu != player.f_36095_ || slotId < 0 || slotId >= menu.f_38839_.size())
		{
			return;
		}

		final Slot slot = menu.f_38839_.get(slotId);
		ItemStack stack = slot.m_7993_();
		if (!isSpiritUniform(stack))
		{
			return;
		}

		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->
		{
			// Both flags are required, and with no capability the click proceeds. Cancelling
			// ignores button and clickType, so every kind of click on that slot is blocked.
			if (props.isShinigamiFactions() && props.isDisconnected())
			{
				ci.cancel();
			}
		});
	}

	/**
	 * Compares with m_150930_ against the three registered items; any other stack returns false.
	 */
	private static boolean isSpiritUniform(ItemStack stack)
	{
		return stack.m_150930_(ModItems.SHINI_ROBE.get())
			|| stack.m_150930_(ModItems.SHINI_PANTS.get())
			|| stack.m_150930_(ModItems.SANDALS.get());
	}
}
