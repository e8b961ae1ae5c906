/*
 * Lets a client rename its Zanpakuto and set custom Shikai and Bankai phrases. All three strings
 * are cleaned and cut to length whenever the message is built, on both the sending and the
 * receiving side. The server requires a non-blank name and either a Shinigami faction or creative
 * mode. It then stores the texts on ExtendedPlayer, renames the matching swords in the inventory,
 * syncs the client and confirms in chat.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ZanpakutoInscriptionMessage {

	private final String name;
	private final String shikaiPhrase;
	private final String bankaiPhrase;

	public ZanpakutoInscriptionMessage(String name, String shikaiPhrase, String bankaiPhrase) {
		this.name = sanitize(name, 32);
		this.shikaiPhrase = sanitize(shikaiPhrase, 64);
		this.bankaiPhrase = sanitize(bankaiPhrase, 64);
	}

	public ZanpakutoInscriptionMessage(FriendlyByteBuf buf) {
		// Decoding calls the cleaning constructor, so received text is cleaned again; the read
		// order and bounds must match toBytes.
		this(buf.m_130136_(32), buf.m_130136_(64), buf.m_130136_(64));
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130072_(this.name, 32);
		buf.m_130072_(this.shikaiPhrase, 64);
		buf.m_130072_(this.bankaiPhrase, 64);
	}

	private static String sanitize(String value, int max) {
		if (value == null) {
			return "";
		}
		// Strips control characters and the § sign, then trims and caps at max characters; e.g. "
		// §aBlade " with max 32 becomes "aBlade".
		String clean = value.replaceAll("[\\p{Cntrl}§]", "").trim();
		return clean.substring(0, Math.min(max, clean.length()));
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			// An empty name after cleaning aborts without a message, so the phrases cannot be
			// changed on their own.
			if (player == null || this.name.isBlank()) {
				return;
			}

			final ExtendedPlayer props = ExtendedPlayer.get(player);
			if (!props.isShinigamiFactions() && !player.m_7500_()) {
				player.m_213846_(Component.m_237113_("Only a Zanpakuto user can alter these inscriptions."));
				return;
			}

			props.setNameZanpakuto(this.name);
			props.setCustomShikaiPhrase(this.shikaiPhrase);
			props.setCustomBankaiPhrase(this.bankaiPhrase);

			// The Zanpakuto item and any ItemShikai or ItemBankai get the name both as display
			// name and as a "name" string in their tag.
			for (ItemStack stack : player.m_150109_().f_35974_) {
				if (stack.m_150930_(ModItems.ZANPAKUTO.get()) || stack.m_41720_() instanceof ItemShikai || stack.m_41720_() instanceof ItemBankai) {
					stack.m_41714_(Component.m_237113_(this.name));
					stack.m_41784_().m_128359_("name", this.name);
				}
			}

			player.m_150109_().m_6596_();
			PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
			player.m_213846_(Component.m_237113_("Your Zanpakuto inscription has been rewritten."));
		});

		context.setPacketHandled(true);
		return true;
	}
}
