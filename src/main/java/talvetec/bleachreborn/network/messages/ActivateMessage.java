package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server press of the activate key (X): releases or seals the player's sword, or, when
 * there is nothing to release, uses the selected skill.
 */
public class ActivateMessage {

	public ActivateMessage() {
	}

	public ActivateMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		// The work runs later on the server thread, not on the network thread that calls handle.
		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			// With no sending player there is no one to act on.
			if (player == null) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {

				if (release(player, props)) {
					// Others see the released form, so everyone tracking the player is synced.
					PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
				} else {
					// Skill use is reached whenever release returns false. That includes holding a
					// Zanpakuto with Shikai still locked, after its refusal message.
					BleachSkillUse.use(props, player.m_9236_(), player);
				}
			});
		});

		// The packet counts as handled even when the capability is absent and nothing happened.
		context.setPacketHandled(true);
		return true;
	}

	/**
	 * Arrancar toggle Resurreccion. Shinigami step their held sword from sealed to Shikai, from
	 * Shikai to Bankai once Bankai is unlocked, and back to sealed. Returns false when nothing was
	 * released or sealed.
	 */
	private static boolean release(ServerPlayer player, ExtendedPlayer props) {
		// Arrancar are checked first, so whatever they hold is ignored.
		if (props.isArrancarFactions()) {
			props.arrancarResurrect();
			return true;
		}
		if (!props.isShinigamiFactions()) {
			return false;
		}

		// Only the main hand is looked at.
		ItemStack held = player.m_21205_();
		if (held.m_150930_(ModItems.ZANPAKUTO.get())) {
			if (!props.hasShikai()) {
				player.m_5661_(Component.m_237113_("Your Shikai is not unlocked yet."), true);
				return false;
			}
			equipReleased(player, props, ItemShikai.getShikai(props.getTypeZanpakuto(), props.getTextureZanpakuto()));
			player.m_213846_(Component.m_237113_("Shikai released."));
			return true;
		}
		// A Shikai held without Bankai unlocked fails this check and is sealed by the next one.
		if (held.m_41720_() instanceof ItemShikai && props.getBankaiUnlock()) {
			equipReleased(player, props, ItemBankai.getBankai(props.getTypeZanpakuto(), props.getTextureZanpakuto()));
			player.m_213846_(Component.m_237113_("Bankai!"));
			return true;
		}
		if (held.m_41720_() instanceof ItemShikai || held.m_41720_() instanceof ItemBankai) {
			props.deactivate(held);
			return true;
		}
		return false;
	}

	/**
	 * The released stack carries the Zanpakuto's name, as the sealed sword and the inscription do.
	 */
	private static void equipReleased(ServerPlayer player, ExtendedPlayer props, ItemStack released) {
		String name = props.getNameZanpakuto();
		// With a blank name the released stack keeps its default name and gets no "name" tag.
		if (!name.isBlank()) {
			released.m_41714_(Component.m_237113_(name));
			released.m_41784_().m_128359_("name", name);
		}
		// This overwrites the main-hand stack that was held when the key was pressed.
		player.m_21008_(InteractionHand.MAIN_HAND, released);
	}
}
