package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.FlashOptions;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server key action for one FlashOptions entry, sent as its int id: flash step,
 * meditation, spirit pressure, Hollow bite, ending Resurreccion, or using the selected skill.
 */
public class FlashMessage {

	/** Spirit spent on one flash step. */
	private static final int FLASH_STEP_COST = 50;
	/** How long spirit pressure lasts once raised, in ticks. */
	private static final int SPIRIT_PRESSURE_TICKS = 200;

	private int id;

	public FlashMessage(FlashOptions option) {
		this.id = option.getId();
	}

	public FlashMessage(FriendlyByteBuf buf) {
		// This is a fixed four-byte int, matching writeInt in toBytes.
		this.id = buf.readInt();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeInt(this.id);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				final Level level = player.m_9236_();

				// Each id is compared on its own; an id matching no option changes nothing.
				if (this.id == FlashOptions.FLASH.getId()) {
					flashStep(player, props);
				}

				if (this.id == FlashOptions.MEDITATION.getId()) {
					props.setMeditation(!props.getMeditation());
					// The meditation pose is drawn for other players too.
					PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
				}

				if (this.id == FlashOptions.SPIRIT_PRESSURE.getId()) {
					// A second press lowers the pressure again before its time runs out.
					props.setPressTimer(props.getPressure() ? 0 : SPIRIT_PRESSURE_TICKS);
					// Unlike meditation, the pressure state is sent only to the player who raised
					// it.
					PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
				}

				if (this.id == FlashOptions.HOLLOW_BITE.getId()) {
					// The dedicated key may bite without Bite being the selected skill.
					BleachSkillUse.def_Bite(props, level, player, true);
				}

				if (this.id == FlashOptions.ZANPAKATO_DOWN.getId()) {
					// Only the Resurreccion form drops back to Arrancar; any other faction is left
					// as it is.
					if (props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
						props.setFaction(BleachFaction.ARRANCAR);
						PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
					}
				}

				if (this.id == FlashOptions.KIDO.getId()) {
					BleachSkillUse.use(props, level, player);
				}
			});
		});

		context.setPacketHandled(true);
		return true;
	}

	/**
	 * Moves the player along the look direction, one block at a time, stopping before the first
	 * block that would not leave room for feet and head. Needs the flash step skill or the
	 * Zanpakuto flash step technique; each level of the skill adds two blocks.
	 */
	private static void flashStep(ServerPlayer player, ExtendedPlayer props) {
		int skillLevel = props.getSkillLevel(BleachSkill.ALL_FLASH_STEP);
		// Either the skill at level 1 or more, or the technique, is enough. With only the
		// technique the distance stays at the base 5 blocks.
		if (skillLevel < 1 && !props.isZanpakutoFlashStepUnlocked()) {
			return;
		}
		// The 50 spirit is spent before the path is checked, so a step blocked at once still costs
		// it and leaves the player in place.
		if (!props.consumeEnergy(FLASH_STEP_COST)) {
			return;
		}

		Level level = player.m_9236_();
		Vec3 look = player.m_20154_();
		Vec3 target = player.m_20182_();
		// Skill level 3 gives 5 + 3 * 2 = 11 steps of one look-vector length each.
		int distance = 5 + skillLevel * 2;
		for (int i = 0; i < distance; i++) {
			Vec3 next = target.m_82549_(look);
			BlockPos feet = BlockPos.m_274446_(next);
			// Both the feet block and the one above it need an empty collision shape; the player
			// stops at the last position that had both.
			if (!level.m_8055_(feet).m_60812_(level, feet).m_83281_()
					|| !level.m_8055_(feet.m_7494_()).m_60812_(level, feet.m_7494_()).m_83281_()) {
				break;
			}
			target = next;
		}

		player.m_6021_(target.f_82479_, target.f_82480_, target.f_82481_);
		player.f_19789_ = 0.0F;
	}
}
