/*
 * An item that, when m_5776_ is true, opens the faction GUI for players whose capability reports
 * the DEFAULT faction or for whom m_7500_ is true. It then sets a cooldown of 64 on itself through
 * m_36335_ and returns the base m_7203_ result.
 */
package talvetec.bleachreborn.items.unused;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.GuiHandler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ItemFactionSelector extends Item
{
	public ItemFactionSelector()
	{
		super(new Properties().m_41487_(1).m_41503_(32));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand interactionHand)
	{
		if (world.m_5776_()) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
				// The FMLEnvironment.dist check keeps the GuiHandler call to the CLIENT
				// distribution even after the m_5776_ test has passed.
				if ((props.isFaction(BleachFaction.DEFAULT, false) || player.m_7500_())
						&& FMLEnvironment.dist == Dist.CLIENT)
					GuiHandler.openFaction(player, player.m_21120_(interactionHand));
			});
		}

		// Set cooldown
		player.m_36335_().m_41524_(this, 64);
		// By this point the cooldown has been set whether or not the GUI opened.
		return super.m_7203_(world, player, interactionHand);
	}
}
