package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.init.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client request to show the particles of one skill or shikai effect at a position.
 * Senders give the effect either as a MessageType or as its int id.
 */
public class ParticleMessage {

	/**
	 * The effects by id. Senders using the int form rely on these ids: 0 Getsuga breaking blocks,
	 * 1 poison, 2 earth ring, 3 wind, 4 heal, 5 ice ring, 6 Bankai earth, 7 bite ring.
	 */
	public enum MessageType {
		GETSUGA(0, ModParticles.SPIRIT),
		POISON(1, ModParticles.POISON),
		EARTH(2, ModParticles.SOUL),
		WIND(3, ModParticles.WIND),
		HEAL(4, ModParticles.TENSHO),
		/**
		 * ICE and GETSUGA share the spirit particle, while EARTH, BANKAI_EARTH and BLEEDING share
		 * the soul one. They differ only by id.
		 */
		ICE(5, ModParticles.SPIRIT),
		BANKAI_EARTH(6, ModParticles.SOUL),
		BLEEDING(7, ModParticles.SOUL);

		private final int id;
		/**
		 * Held as a Supplier so the particle type is fetched only when spawned, not when the enum
		 * loads.
		 */
		private final Supplier<SimpleParticleType> particle;

		MessageType(int id, Supplier<SimpleParticleType> particle) {
			this.id = id;
			this.particle = particle;
		}

		public int getId() {
			return this.id;
		}

		/**
		 * Returns null for an id no effect has.
		 */
		public static MessageType byId(int id) {
			// Matches on the stored id, not the ordinal, so reordering the constants keeps ids
			// stable as long as each keeps its number.
			for (MessageType type : values()) {
				if (type.id == id) {
					return type;
				}
			}
			return null;
		}
	}

	/** Particles spawned for one message. */
	private static final int COUNT = 4;

	/**
	 * Kept as the raw int so both sender forms share one wire format. An id with no effect is
	 * dropped on receipt.
	 */
	private final int type;
	private final double x, y, z;

	public ParticleMessage(int type, double x, double y, double z) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public ParticleMessage(MessageType type, double x, double y, double z) {
		this(type.getId(), x, y, z);
	}

	public ParticleMessage(int type, Vec3 pos) {
		this(type, pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	/**
	 * A block position is shown at the middle of the block's bottom face.
	 */
	public ParticleMessage(int type, BlockPos pos) {
		// Example: block (10, 64, -3) is shown at (10.5, 64, -2.5).
		this(type, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
	}

	public ParticleMessage(MessageType type, BlockPos pos) {
		this(type.getId(), pos);
	}

	public ParticleMessage(FriendlyByteBuf buf) {
		// A VarInt type first, then three doubles, matching toBytes.
		this.type = buf.m_130242_();
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.type);
		buf.writeDouble(this.x);
		buf.writeDouble(this.y);
		buf.writeDouble(this.z);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			// Runs on the client, in the level the local player is in.
			final Level level = Minecraft.m_91087_().f_91073_;
			final MessageType effect = MessageType.byId(this.type);
			// An unknown id, or no level yet, draws nothing.
			if (level == null || effect == null) {
				return;
			}

			// Each particle is scattered up to half a block around the point and drifts upwards.
			for (int i = 0; i < COUNT; i++) {
				ModParticles.spawnParticle(level, effect.particle.get(),
						this.x + level.f_46441_.m_188501_() - 0.5D,
						this.y + level.f_46441_.m_188501_() * 0.5D,
						this.z + level.f_46441_.m_188501_() - 0.5D,
						0.0D, 0.05D, 0.0D);
			}
		});

		context.setPacketHandled(true);
		return true;
	}
}
