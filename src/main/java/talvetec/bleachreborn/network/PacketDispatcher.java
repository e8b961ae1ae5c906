/*
 * Sets up a single Forge SimpleChannel for the mod's networking and provides static helpers for
 * sending messages on it. register() builds the channel and stores it in INSTANCE. It then binds
 * each message class to a numeric discriminator from id(), a direction, a buffer-reading
 * constructor, a toBytes encoder and a handle method that runs on the receiving side. Every send
 * helper goes through INSTANCE, so register() must run before any of them; until then INSTANCE is
 * null and any send fails with a NullPointerException. Discriminators follow registration order,
 * so client and server must perform the same sequence of messageBuilder calls.
 */
package talvetec.bleachreborn.network;

import talvetec.bleachreborn.network.messages.ActivateMessage;
import talvetec.bleachreborn.network.messages.ArrancarResurrectionMessage;
import talvetec.bleachreborn.network.messages.BagSearchMessage;
import talvetec.bleachreborn.network.messages.BankaiTrialMessage;
import talvetec.bleachreborn.network.messages.BaseTerminalActionMessage;
import talvetec.bleachreborn.network.messages.BlockbenchOverlayAssetChunkMessage;
import talvetec.bleachreborn.network.messages.BlockbenchOverlayAssetRequestMessage;
import talvetec.bleachreborn.network.messages.BlockbenchOverlayCacheInvalidateMessage;
import talvetec.bleachreborn.network.messages.CeroMessage;
import talvetec.bleachreborn.network.messages.ChangeSkillMessage;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.network.messages.CustomReleaseMessage;
import talvetec.bleachreborn.network.messages.DeactivateMessage;
import talvetec.bleachreborn.network.messages.FlashMessage;
import talvetec.bleachreborn.network.messages.FullbringChoiceMessage;
import talvetec.bleachreborn.network.messages.FullbringChoiceOpenMessage;
import talvetec.bleachreborn.network.messages.GenderMessage;
import talvetec.bleachreborn.network.messages.GoteiMessage;
import talvetec.bleachreborn.network.messages.GuiMessage;
import talvetec.bleachreborn.network.messages.GuidebookLanguageMessage;
import talvetec.bleachreborn.network.messages.HealthMessage;
import talvetec.bleachreborn.network.messages.HollowPieceMessage;
import talvetec.bleachreborn.network.messages.HollowRenderableMessage;
import talvetec.bleachreborn.network.messages.HollowRewardListMessage;
import talvetec.bleachreborn.network.messages.HollowRewardRequestMessage;
import talvetec.bleachreborn.network.messages.HollowRewardSetMessage;
import talvetec.bleachreborn.network.messages.HollowSkinMessage;
import talvetec.bleachreborn.network.messages.KidoTrainingMessage;
import talvetec.bleachreborn.network.messages.MessageHealth;
import talvetec.bleachreborn.network.messages.MobDamagePoolMessage;
import talvetec.bleachreborn.network.messages.MoveMessage;
import talvetec.bleachreborn.network.messages.OpenCustomReleaseMessage;
import talvetec.bleachreborn.network.messages.OpenZanpakutoInscriptionMessage;
import talvetec.bleachreborn.network.messages.ParticleMessage;
import talvetec.bleachreborn.network.messages.PartySyncMessage;
import talvetec.bleachreborn.network.messages.PartyTargetSelectionMessage;
import talvetec.bleachreborn.network.messages.QuincyBowToggleMessage;
import talvetec.bleachreborn.network.messages.ReishiTerminalScrollMessage;
import talvetec.bleachreborn.network.messages.RetreiveHollowMessage;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlayListMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlayRequestMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlaySelectMessage;
import talvetec.bleachreborn.network.messages.ToggleHollowMessage;
import talvetec.bleachreborn.network.messages.ToggleMessage;
import talvetec.bleachreborn.network.messages.ToggleModelSyncMessage;
import talvetec.bleachreborn.network.messages.VizardEvolveScreenMessage;
import talvetec.bleachreborn.network.messages.VizardMaskMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoElementMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoInscriptionMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoStatMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoTechniqueMessage;
import talvetec.bleachreborn.network.messages.ZanpkautoNameMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketDispatcher {

    /**
     * The channel that every send helper uses. It is null until register() assigns it, and nothing
     * else in this class reassigns it.
     */
    private static SimpleChannel INSTANCE;
    /**
     * The next discriminator to hand out. It starts at 0 and only grows, by one for each
     * registered message.
     */
    private static int packetId = 0;
    /**
     * Returns the current counter and then increments it, so the first call yields 0 and the
     * second yields 1. Each registration below calls it exactly once, which gives
     * ServerSyncMessage 0, GenderMessage 1, ClientSyncMessage 2, and HollowRenderableMessage, the
     * fifty-third and last, 52.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * Must run on both client and server before any packet is sent or received, because the
     * channel and its message table exist only after this call.
     */
    public static void register() {
        // The channel is identified by the resource location bleachreborn:messages and reports
        // protocol "1.0". Both acceptance predicates return true for any string, so neither side
        // refuses the other over the protocol value it reports.
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("bleachreborn", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

		// The builder calls below work through the local variable net, which refers to the same
		// channel object now held in INSTANCE.
		INSTANCE = net;

		// Every block follows the same shape. The constructor reference reads the message from the
		// incoming buffer, and toBytes writes it. consumerMainThread queues handle onto the
		// receiving side's main game thread and marks the packet handled, so handlers can touch
		// world and player state. PLAY_TO_SERVER means this type is accepted only when it arrives
		// at the server.
		net.messageBuilder(ServerSyncMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ServerSyncMessage::new)
		.encoder(ServerSyncMessage::toBytes)
		.consumerMainThread(ServerSyncMessage::handle)
		.add();
		
		net.messageBuilder(GenderMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(GenderMessage::new)
		.encoder(GenderMessage::toBytes)
		.consumerMainThread(GenderMessage::handle)
		.add();
		
		// This is the first client-bound type. With PLAY_TO_CLIENT, the message is accepted only
		// when it arrives at a client, so it is meant for the sendTo, sendTracking and sendToAll
		// helpers rather than sendToServer.
		net.messageBuilder(ClientSyncMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(ClientSyncMessage::new)
		.encoder(ClientSyncMessage::toBytes)
		.consumerMainThread(ClientSyncMessage::handle)
		.add();
		
		net.messageBuilder(ToggleHollowMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(ToggleHollowMessage::new)
		.encoder(ToggleHollowMessage::toBytes)
		.consumerMainThread(ToggleHollowMessage::handle)
		.add();
		
		net.messageBuilder(RetreiveHollowMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(RetreiveHollowMessage::new)
		.encoder(RetreiveHollowMessage::toBytes)
		.consumerMainThread(RetreiveHollowMessage::handle)
		.add();

		// Each block takes the next number in sequence. Moving or deleting any block renumbers
		// every block after it, while appending new types at the end leaves existing numbers as
		// they are.
		net.messageBuilder(ActivateMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ActivateMessage::new)
		.encoder(ActivateMessage::toBytes)
		.consumerMainThread(ActivateMessage::handle)
		.add();
		
		net.messageBuilder(DeactivateMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(DeactivateMessage::new)
		.encoder(DeactivateMessage::toBytes)
		.consumerMainThread(DeactivateMessage::handle)
		.add();
		
		net.messageBuilder(FlashMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(FlashMessage::new)
		.encoder(FlashMessage::toBytes)
		.consumerMainThread(FlashMessage::handle)
		.add();
		
		// Client-bound with discriminator 8, so its handle runs on the client's main thread after
		// a server-side send.
		net.messageBuilder(ParticleMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(ParticleMessage::new)
		.encoder(ParticleMessage::toBytes)
		.consumerMainThread(ParticleMessage::handle)
		.add();
		
		net.messageBuilder(MoveMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(MoveMessage::new)
		.encoder(MoveMessage::toBytes)
		.consumerMainThread(MoveMessage::handle)
		.add();
		
		net.messageBuilder(GuiMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(GuiMessage::new)
		.encoder(GuiMessage::toBytes)
		.consumerMainThread(GuiMessage::handle)
		.add();
		
		net.messageBuilder(HollowPieceMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(HollowPieceMessage::new)
		.encoder(HollowPieceMessage::toBytes)
		.consumerMainThread(HollowPieceMessage::handle)
		.add();
		
		net.messageBuilder(HollowSkinMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(HollowSkinMessage::new)
		.encoder(HollowSkinMessage::toBytes)
		.consumerMainThread(HollowSkinMessage::handle)
		.add();
		
		net.messageBuilder(CeroMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(CeroMessage::new)
		.encoder(CeroMessage::toBytes)
		.consumerMainThread(CeroMessage::handle)
		.add();
		
		// MessageHealth is server-bound while HealthMessage further down is client-bound. They are
		// separate classes with separate discriminators, 14 and 16.
		net.messageBuilder(MessageHealth.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(MessageHealth::new)
		.encoder(MessageHealth::toBytes)
		.consumerMainThread(MessageHealth::handle)
		.add();
		
		net.messageBuilder(ToggleMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ToggleMessage::new)
		.encoder(ToggleMessage::toBytes)
		.consumerMainThread(ToggleMessage::handle)
		.add();
		
		net.messageBuilder(HealthMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(HealthMessage::new)
		.encoder(HealthMessage::toBytes)
		.consumerMainThread(HealthMessage::handle)
		.add();
		
		net.messageBuilder(ToggleModelSyncMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(ToggleModelSyncMessage::new)
		.encoder(ToggleModelSyncMessage::toBytes)
		.consumerMainThread(ToggleModelSyncMessage::handle)
		.add();
		
		net.messageBuilder(ZanpkautoNameMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ZanpkautoNameMessage::new)
		.encoder(ZanpkautoNameMessage::toBytes)
		.consumerMainThread(ZanpkautoNameMessage::handle)
		.add();
		
		net.messageBuilder(ZanpakutoStatMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ZanpakutoStatMessage::new)
		.encoder(ZanpakutoStatMessage::toBytes)
		.consumerMainThread(ZanpakutoStatMessage::handle)
		.add();
		
		net.messageBuilder(ZanpakutoElementMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ZanpakutoElementMessage::new)
		.encoder(ZanpakutoElementMessage::toBytes)
		.consumerMainThread(ZanpakutoElementMessage::handle)
		.add();
		
		net.messageBuilder(ZanpakutoTechniqueMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ZanpakutoTechniqueMessage::new)
		.encoder(ZanpakutoTechniqueMessage::toBytes)
		.consumerMainThread(ZanpakutoTechniqueMessage::handle)
		.add();
		
		// GoteiMessage is client-bound with discriminator 22, and ChangeSkillMessage right after
		// it is server-bound with 23.
		net.messageBuilder(GoteiMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(GoteiMessage::new)
		.encoder(GoteiMessage::toBytes)
		.consumerMainThread(GoteiMessage::handle)
		.add();
		
		net.messageBuilder(ChangeSkillMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ChangeSkillMessage::new)
		.encoder(ChangeSkillMessage::toBytes)
		.consumerMainThread(ChangeSkillMessage::handle)
		.add();
		
		// VizardEvolveScreenMessage (24) travels to the client, while VizardMaskMessage (25)
		// travels to the server.
		net.messageBuilder(VizardEvolveScreenMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(VizardEvolveScreenMessage::new)
		.encoder(VizardEvolveScreenMessage::toBytes)
		.consumerMainThread(VizardEvolveScreenMessage::handle)
		.add();
		
		net.messageBuilder(VizardMaskMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(VizardMaskMessage::new)
		.encoder(VizardMaskMessage::toBytes)
		.consumerMainThread(VizardMaskMessage::handle)
		.add();
		
		net.messageBuilder(ArrancarResurrectionMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ArrancarResurrectionMessage::new)
		.encoder(ArrancarResurrectionMessage::toBytes)
		.consumerMainThread(ArrancarResurrectionMessage::handle)
		.add();
		
		net.messageBuilder(QuincyBowToggleMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(QuincyBowToggleMessage::new)
		.encoder(QuincyBowToggleMessage::toBytes)
		.consumerMainThread(QuincyBowToggleMessage::handle)
		.add();

		net.messageBuilder(BaseTerminalActionMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(BaseTerminalActionMessage::new)
		.encoder(BaseTerminalActionMessage::toBytes)
		.consumerMainThread(BaseTerminalActionMessage::handle)
		.add();

		net.messageBuilder(PartySyncMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(PartySyncMessage::new)
		.encoder(PartySyncMessage::toBytes)
		.consumerMainThread(PartySyncMessage::handle)
		.add();

		// FullbringChoiceOpenMessage (30) is client-bound and FullbringChoiceMessage (31) is
		// server-bound. Each handle runs only on the side its direction names.
		net.messageBuilder(FullbringChoiceOpenMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(FullbringChoiceOpenMessage::new)
		.encoder(FullbringChoiceOpenMessage::toBytes)
		.consumerMainThread(FullbringChoiceOpenMessage::handle)
		.add();

		net.messageBuilder(FullbringChoiceMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(FullbringChoiceMessage::new)
		.encoder(FullbringChoiceMessage::toBytes)
		.consumerMainThread(FullbringChoiceMessage::handle)
		.add();

		net.messageBuilder(PartyTargetSelectionMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(PartyTargetSelectionMessage::new)
		.encoder(PartyTargetSelectionMessage::toBytes)
		.consumerMainThread(PartyTargetSelectionMessage::handle)
		.add();

		net.messageBuilder(ReishiTerminalScrollMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ReishiTerminalScrollMessage::new)
		.encoder(ReishiTerminalScrollMessage::toBytes)
		.consumerMainThread(ReishiTerminalScrollMessage::handle)
		.add();

		net.messageBuilder(KidoTrainingMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(KidoTrainingMessage::new)
		.encoder(KidoTrainingMessage::toBytes)
		.consumerMainThread(KidoTrainingMessage::handle)
		.add();

		net.messageBuilder(BagSearchMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(BagSearchMessage::new)
		.encoder(BagSearchMessage::toBytes)
		.consumerMainThread(BagSearchMessage::handle)
		.add();

		net.messageBuilder(BankaiTrialMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(BankaiTrialMessage::new)
		.encoder(BankaiTrialMessage::toBytes)
		.consumerMainThread(BankaiTrialMessage::handle)
		.add();

		// OpenZanpakutoInscriptionMessage (37) is client-bound, while ZanpakutoInscriptionMessage
		// (38) below is server-bound.
		net.messageBuilder(OpenZanpakutoInscriptionMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(OpenZanpakutoInscriptionMessage::new)
		.encoder(OpenZanpakutoInscriptionMessage::toBytes)
		.consumerMainThread(OpenZanpakutoInscriptionMessage::handle)
		.add();

		net.messageBuilder(ZanpakutoInscriptionMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ZanpakutoInscriptionMessage::new)
		.encoder(ZanpakutoInscriptionMessage::toBytes)
		.consumerMainThread(ZanpakutoInscriptionMessage::handle)
		.add();

		// OpenCustomReleaseMessage (39) travels to the client and CustomReleaseMessage (40)
		// travels to the server, the same split as the inscription pair above.
		net.messageBuilder(OpenCustomReleaseMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(OpenCustomReleaseMessage::new)
		.encoder(OpenCustomReleaseMessage::toBytes)
		.consumerMainThread(OpenCustomReleaseMessage::handle)
		.add();

		net.messageBuilder(CustomReleaseMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(CustomReleaseMessage::new)
		.encoder(CustomReleaseMessage::toBytes)
		.consumerMainThread(CustomReleaseMessage::handle)
		.add();

		// The Shikai overlay types split by direction: the request (41) and the select (43) are
		// server-bound, and the list (42) is client-bound.
		net.messageBuilder(ShikaiOverlayRequestMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ShikaiOverlayRequestMessage::new)
		.encoder(ShikaiOverlayRequestMessage::toBytes)
		.consumerMainThread(ShikaiOverlayRequestMessage::handle)
		.add();

		net.messageBuilder(ShikaiOverlayListMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(ShikaiOverlayListMessage::new)
		.encoder(ShikaiOverlayListMessage::toBytes)
		.consumerMainThread(ShikaiOverlayListMessage::handle)
		.add();

		net.messageBuilder(ShikaiOverlaySelectMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(ShikaiOverlaySelectMessage::new)
		.encoder(ShikaiOverlaySelectMessage::toBytes)
		.consumerMainThread(ShikaiOverlaySelectMessage::handle)
		.add();

		net.messageBuilder(MobDamagePoolMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(MobDamagePoolMessage::new)
		.encoder(MobDamagePoolMessage::toBytes)
		.consumerMainThread(MobDamagePoolMessage::handle)
		.add();

		// The hollow reward types split the same way: the request (45) and the set (47) go to the
		// server, and the list (46) goes to the client.
		net.messageBuilder(HollowRewardRequestMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(HollowRewardRequestMessage::new)
		.encoder(HollowRewardRequestMessage::toBytes)
		.consumerMainThread(HollowRewardRequestMessage::handle)
		.add();

		net.messageBuilder(HollowRewardListMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(HollowRewardListMessage::new)
		.encoder(HollowRewardListMessage::toBytes)
		.consumerMainThread(HollowRewardListMessage::handle)
		.add();

		net.messageBuilder(HollowRewardSetMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(HollowRewardSetMessage::new)
		.encoder(HollowRewardSetMessage::toBytes)
		.consumerMainThread(HollowRewardSetMessage::handle)
		.add();

		// The Blockbench overlay asset request (48) goes to the server, while the chunk (49) and
		// the cache invalidation (50) go to clients.
		net.messageBuilder(BlockbenchOverlayAssetRequestMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
		.decoder(BlockbenchOverlayAssetRequestMessage::new)
		.encoder(BlockbenchOverlayAssetRequestMessage::toBytes)
		.consumerMainThread(BlockbenchOverlayAssetRequestMessage::handle)
		.add();

		net.messageBuilder(BlockbenchOverlayAssetChunkMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(BlockbenchOverlayAssetChunkMessage::new)
		.encoder(BlockbenchOverlayAssetChunkMessage::toBytes)
		.consumerMainThread(BlockbenchOverlayAssetChunkMessage::handle)
		.add();

		net.messageBuilder(BlockbenchOverlayCacheInvalidateMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(BlockbenchOverlayCacheInvalidateMessage::new)
		.encoder(BlockbenchOverlayCacheInvalidateMessage::toBytes)
		.consumerMainThread(BlockbenchOverlayCacheInvalidateMessage::handle)
		.add();

		// GuidebookLanguageMessage is client-bound with discriminator 51.
		net.messageBuilder(GuidebookLanguageMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(GuidebookLanguageMessage::new)
		.encoder(GuidebookLanguageMessage::toBytes)
		.consumerMainThread(GuidebookLanguageMessage::handle)
		.add();

		// This is the last registration, with discriminator 52. A type appended after this block
		// would receive 53.
		net.messageBuilder(HollowRenderableMessage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
		.decoder(HollowRenderableMessage::new)
		.encoder(HollowRenderableMessage::toBytes)
		.consumerMainThread(HollowRenderableMessage::handle)
		.add();
    }

	/**
	 * Sends to a single player's client. The distributor resolves the supplier to that player's
	 * connection, so only that client receives the message. It has the same effect as
	 * sendToPlayer.
	 */
	public static <MSG> void sendTo(MSG message, ServerPlayer tPlayer) {
		INSTANCE.send(PacketDistributor.PLAYER.with(() -> tPlayer), message);
    }

	/**
	 * Sends over the client's connection to the server. Only types registered as PLAY_TO_SERVER
	 * are accepted when they arrive there.
	 */
	public static <MSG> void sendToServer(MSG message) {
		INSTANCE.sendToServer(message);
	}
	
	/**
	 * Uses the same recipient rule as sendTo: only the given player's client receives the message.
	 */
	public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
		INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
	}
	
	/**
	 * The player argument plays no part in choosing recipients. ALL.noArg() sends to every
	 * connected player, exactly as the one-argument sendToAll does.
	 */
	public static <MSG> void sendToAll(MSG message, ServerPlayer player) {
		INSTANCE.send(PacketDistributor.ALL.noArg(), message);
	}

	/**
	 * Targets every player whose client is tracking the given player as an entity, and also that
	 * player, because TRACKING_ENTITY_AND_SELF includes the entity itself when it is a player.
	 */
	public static <MSG> void sendTracking(MSG message, ServerPlayer player) {
		INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
	}
	
	/**
	 * Broadcasts to every client connected to this server.
	 */
	public static <MSG> void sendToAll(MSG message) {
		INSTANCE.send(PacketDistributor.ALL.noArg(), message);
	}
	
	/**
	 * Has the same effect as sendToAll(message), since both send through ALL.noArg().
	 */
	public static <MSG> void sendToAllClients(MSG message) {
		INSTANCE.send(PacketDistributor.ALL.noArg(), message);
	}
}
