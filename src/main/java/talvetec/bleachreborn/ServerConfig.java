/*
 * Declares the mod's server-side settings as a Forge config spec and keeps one instance bound to
 * it. The static initializer builds the spec and the instance together. The constructor defines
 * each entry under a general section and subscribes the instance to mod events. onConfigReloaded
 * then copies the random-position flag into a static field whenever this server config loads or
 * reloads.
 */
package talvetec.bleachreborn;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

public final class ServerConfig {
	public static final ForgeConfigSpec SPEC;
	public static final ServerConfig INSTANCE;

	/**
	 * Plain static copy of the randomDivision entry; it stays false until the first matching
	 * config event arrives.
	 */
	public static boolean randomCaptains;

	private final ForgeConfigSpec.BooleanValue RANDOM_DIVISION_POSITION;
	public final ForgeConfigSpec.IntValue BASE_TERMINAL_CLAIM_RADIUS;
	public final ForgeConfigSpec.IntValue BASE_TERMINAL_ENERGY_PER_SECOND;
	public final ForgeConfigSpec.IntValue BASE_TERMINAL_GRACE_SECONDS;
	public final ForgeConfigSpec.IntValue CAPTAIN_CHALLENGE_RESPONSE_HOURS;
	public final ForgeConfigSpec.IntValue CAPTAIN_CHALLENGE_PREP_SECONDS;
	public final ForgeConfigSpec.IntValue DIVISION_BASE_RADIUS;

	static {
		// configure runs the constructor with the builder and returns the built spec paired with
		// that instance, so the value fields of INSTANCE read from SPEC.
		Pair<ServerConfig, ForgeConfigSpec> configSpecPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
		SPEC = configSpecPair.getRight();
		INSTANCE = configSpecPair.getLeft();
	}

	public ServerConfig(ForgeConfigSpec.Builder builder) {
		// Registering here is what lets onConfigReloaded receive ModConfigEvent from the mod bus.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);

		builder.push("general");
		RANDOM_DIVISION_POSITION = builder.comment("Server only config for random giving captain or lieutenant position if empty on first join")
				.define("randomDivision", true);
		// Each defineInRange takes a default, a minimum and a maximum, so this radius defaults to
		// 32 and is held between 8 and 256.
		BASE_TERMINAL_CLAIM_RADIUS = builder.comment("Horizontal and vertical protection radius around a powered Base Terminal")
				.defineInRange("baseTerminalClaimRadius", 32, 8, 256);
		BASE_TERMINAL_ENERGY_PER_SECOND = builder.comment("Reishi energy consumed by each Base Terminal per real-time second")
				.defineInRange("baseTerminalEnergyPerSecond", 10, 1, 100000);
		BASE_TERMINAL_GRACE_SECONDS = builder.comment("Seconds a Base Terminal stays protected after its connected network runs out of power")
				.defineInRange("baseTerminalNoPowerGraceSeconds", 300, 0, 86400);
		CAPTAIN_CHALLENGE_RESPONSE_HOURS = builder.comment("Real-time hours a Captain has to answer a Division challenge")
				.defineInRange("captainChallengeResponseHours", 168, 1, 720);
		CAPTAIN_CHALLENGE_PREP_SECONDS = builder.comment("Setup time before a Captain challenge duel allows damage")
				.defineInRange("captainChallengePrepSeconds", 60, 10, 600);
		DIVISION_BASE_RADIUS = builder.comment("Default cubic protection radius for a Captain's Division base")
				.defineInRange("divisionBaseRadius", 64, 16, 512);
		builder.pop();
	}

	@SubscribeEvent
	public void onConfigReloaded(ModConfigEvent event) {
		// Events for any other config of the mod also reach this handler, so only the server type
		// tied to this exact spec updates the flag.
		if (event.getConfig().getType() == ModConfig.Type.SERVER && event.getConfig().getSpec() == SPEC) {
			randomCaptains = RANDOM_DIVISION_POSITION.get();
		}
	}
}
