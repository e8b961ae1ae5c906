/*
 * A single-stack item, with 32 passed to m_41503_. When used while m_5776_ is true and the running
 * distribution is the client, it opens the book screen through GuiHandler, then defers to the base
 * use behaviour.
 */
package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.cilent.GuiHandler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ItemHollowBook extends Item {

	public ItemHollowBook() {
		super(new Properties().m_41487_(1).m_41503_(32));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
		if (level.m_5776_() && FMLEnvironment.dist == Dist.CLIENT) {
			GuiHandler.openBook(player);
		}
		return super.m_7203_(level, player, interactionHand);
	}
}
