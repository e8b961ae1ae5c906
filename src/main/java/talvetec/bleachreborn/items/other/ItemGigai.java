package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemGigai extends Item {

	public ItemGigai() {
		super(new Properties());
	}
	
	/**
	 * While soul-disconnected, returns a shinigami's gigai or creates a new gigai for other factions.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand pUsedHand) {
		ItemStack heldItem = player.m_21120_(pUsedHand);
		// The client only reports success, and all changes happen on the server.
		if (world.m_5776_()) return InteractionResultHolder.m_19092_(heldItem, true);
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
			// Without the soul disconnect effect nothing changes and the item is kept.
			if (player.m_21023_(ModEffects.SOUL_DISCONNECT.get())) {
				boolean shinigamiFaction = props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.isFaction(BleachFaction.SHINIGAMI);
				//If a shinigami removes the disconnect state, Their gigai should instead be returned to them
				if (shinigamiFaction) {
					// Shinigami return early, so this path neither removes the disconnect effect
					// nor sets the return-body flag.
					props.returnGigai(false);
					if (!player.m_7500_()) heldItem.m_41774_(1);
					player.m_150109_().m_6596_();
					return;
				//If they are not a shinigami and have no gigai yet, create a new one for them
				} else if (!shinigamiFaction && props.getBodyID().isEmpty()) {
					EntityGigai gigai = EntityGigai.spawn(world);
					gigai.m_7105_(true);
					gigai.m_21816_(player.m_20148_());
					gigai.setLocationAndAngles(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0);
					world.m_7967_(gigai);
					props.setBodyID(gigai.m_20149_());
					player.m_213846_(Component.m_237115_("text.bleachreborn.gigai.success"));
				} else if (!shinigamiFaction) {
					player.m_213846_(Component.m_237115_("text.bleachreborn.gigai.already_have"));
				}
				// Both non-shinigami paths clear the effect, set the return-body flag and use one
				// item unless the player is in creative.
				player.m_21195_(ModEffects.SOUL_DISCONNECT.get());
				props.setReturnBody(true);
				if (!player.m_7500_()) heldItem.m_41774_(1);
				player.m_150109_().m_6596_();
			}
		});
		return InteractionResultHolder.m_19090_(heldItem);
	}
	
}
