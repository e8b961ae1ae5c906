/*
 * Handles a client request to name a zanpakuto on the server. The buffer constructor and toBytes
 * define the wire format: an int, then a string, in that order. handle checks the name and picks a
 * type. It then either turns a held Asauchi into a named zanpakuto while promoting the player to
 * Substitute Shinigami, or renames and retypes a zanpakuto already in hand. Each successful path
 * stores the name and type on the player capability and syncs them back with a ClientSyncMessage.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ZanpkautoNameMessage
{
	/**
	 * Type requested by the client, used only when the name itself maps to no shikai type.
	 */
	private int id;
	private String name;
	
	public ZanpkautoNameMessage() {}
	
	public ZanpkautoNameMessage(int id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Reads the fields in the same order toBytes writes them, so changing one side means changing
	 * the other.
	 */
	public ZanpkautoNameMessage (FriendlyByteBuf buf)
	{
		this.id = buf.readInt();
		this.name = buf.m_130277_();
	}
	//Encoder
	public void toBytes(FriendlyByteBuf buf)
	{
		buf.writeInt(this.id);
		buf.m_130070_(this.name);
	}

	/**
	 * Returns true at once; the queued work runs later on the main server thread, where the player
	 * and world may be touched.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> supplier)
	{
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() ->{
			ServerPlayer player = context.getSender();
			
			if(player != null) {
				// Surrounding spaces are dropped before the length check, so "  Zangetsu  "
				// becomes "Zangetsu" (8 characters); a blank or over-32-character name is ignored
				// with no reply.
				String submittedName = this.name.trim();
				if (submittedName.isEmpty() || submittedName.length() > 32) {
					return;
				}
				// Captured before anything changes; the Asauchi path later puts a new stack in the
				// hand, but this variable still refers to the Asauchi, so the rename block below
				// does not fire for it.
				ItemStack mainHandItemStack = player.m_21120_(InteractionHand.MAIN_HAND);
				player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
					int namedType = ExtendedPlayer.getNamedShikaiType(submittedName);
					// A name with a known shikai type overrides the client's id; for example, a
					// lookup result of 0 with id 3 selects type 3.
					int selectedType = namedType > 0 ? namedType : this.id;

					if(mainHandItemStack.m_150930_(ModItems.ASAUCHI.get())) {
						// Checks run left to right and stop at the first failure, so
						// envolveFaction changes the faction only once the faction, effect and cap
						// checks pass; if it returns false, the error message is sent instead.
						if (props.isFaction(BleachFaction.HUMAN) && player.m_21023_(ModEffects.SOUL_DISCONNECT.get())
							&& props.getCurrentCap() >= BleachFaction.SUBSTITUTE_SHINIGAMI.getRequirementCap()
							&& props.envolveFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)) {
							props.setTypeZanpakuto(selectedType);
							props.setNameZanpakuto(submittedName);
							ItemStack zanpakutoStack = ItemZanpakuto.getZanapakuto(submittedName, selectedType, true);
							zanpakutoStack.m_41714_(Component.m_237113_(submittedName));
							CompoundTag tag = zanpakutoStack.m_41784_();
							tag.m_128359_("name", submittedName);
							tag.m_128359_("ztype", BleachZanpakutoType.getName(selectedType));
							player.m_21011_(InteractionHand.MAIN_HAND, true);
							ServerLevel world = player.m_284548_();
							world.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 36, 0.65D, 0.9D, 0.65D, 0.025D);
							world.m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 60, 1.1D, 1.2D, 1.1D, 0.35D);
							world.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
							world.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.2F, 0.75F);
							world.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8F, 1.35F);

							// The new stack replaces the Asauchi only after its name and tags are
							// set.
							player.m_21008_(InteractionHand.MAIN_HAND, zanpakutoStack);
							EntityGigai.equipShihakusho(player);
							player.m_150109_().m_6596_();

							PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
							player.m_213846_(Component.m_237113_("You have become a Substitute Shinigami."));
						} else {
							player.m_213846_(Component.m_237113_("You must be a Human in soul form with at least 750 Spirit."));
						}
					} else if(mainHandItemStack.m_150930_(ModItems.ZANPAKUTO.get())) {
						props.setTypeZanpakuto(selectedType);
						props.setNameZanpakuto(submittedName);
						CompoundTag tag = mainHandItemStack.m_41784_();
						tag.m_128359_("ztype", BleachZanpakutoType.getName(selectedType));
						PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
					}
				});

				// Runs outside the capability callback, so a held zanpakuto gets its display name
				// and tags even when the player has no capability.
				if (mainHandItemStack.m_150930_(ModItems.ZANPAKUTO.get())) {
					mainHandItemStack.m_41714_(Component.m_237113_(submittedName));
					CompoundTag tag = mainHandItemStack.m_41784_();
					tag.m_128359_("name", submittedName);
					int namedType = ExtendedPlayer.getNamedShikaiType(submittedName);
					int selectedType = namedType > 0 ? namedType : this.id;
					tag.m_128359_("ztype", BleachZanpakutoType.getName(selectedType));
					player.m_150109_().m_6596_();
				}
			}
		});
		return true;
	}
}
