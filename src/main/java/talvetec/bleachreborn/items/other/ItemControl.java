package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Item that opens the control menu on use.
 */
public class ItemControl extends Item {

	/**
	 * Sets default item properties.
	 */
	public ItemControl() {
		super(new Item.Properties());
	}

	/**
	 * Adds the item to the player's inventory so long as they dont already have the item.
	 * @param player the player obtaining the item.
	 */
	public static void addItem(Player player){
		// Adds the item only if no stack of it is already in the inventory, so repeat calls never
		// duplicate it.
		if (!player.m_150109_().m_216874_(itemStack -> itemStack.m_41720_().equals(ModItems.CONTROL.get()))) {
			player.m_150109_().m_36054_(new ItemStack(ModItems.CONTROL.get())); //spawn in item
		}
		// Marks the inventory changed even when nothing was added.
		player.m_150109_().m_6596_(); //update player inventory
	}

	/**
	 * Opens the control screen on the client and puts the item on a 32 tick cooldown.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		if (pLevel.m_5776_() && FMLEnvironment.dist == Dist.CLIENT) {
			GuiHandler.openControl(pPlayer);
		}
		// Applied on both sides, so the menu cannot reopen for 32 ticks, which is 1.6 seconds at
		// 20 ticks per second.
		pPlayer.m_36335_().m_41524_(this, 32);

		return super.m_7203_(pLevel, pPlayer, pUsedHand);
	}
}
