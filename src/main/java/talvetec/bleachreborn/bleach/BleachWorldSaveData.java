/*
 * Keeps server-wide persistent state: the Gotei roster of captains and lieutenants (GoteiData),
 * the zanpakuto damage per 100 spirit, and whether death-dimension transfer is on. get() fetches
 * or creates the one instance in the overworld's data storage under "bleach" and records the
 * server on it, which broadcastGotei and tick need before they can do anything. Roster changes
 * mark the data dirty and push a GoteiMessage to every client. tick, once every 10 calls, gives
 * captains and lieutenants their boost effects and resends the roster to each online player.
 * save(CompoundTag) and the CompoundTag constructor are the write and read halves of the same
 * format.
 */
package talvetec.bleachreborn.bleach;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.GoteiMessage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.util.LazyOptional;

public class BleachWorldSaveData extends SavedData {
	private static final String FILE_NAME = new ResourceLocation("forge", "gotei").toString().replace(':', '_');
	
	private GoteiData gotei = new GoteiData();
	private float zanpakutoDamagePer100Spirit = 2.0F;
	private boolean deathDimensionTransferEnabled = true;
	/**
	 * Set by get() on each lookup; it stays null on an instance that was never handed out by
	 * get().
	 */
	private transient MinecraftServer server;
	/**
	 * Starts at 0, so the first tick call runs the refresh at once.
	 */
	private int counter = 0;

	@Nonnull
	public static BleachWorldSaveData get(Level level)
	{
		if(level.isClientSide)
		{
			throw new RuntimeException("Don't access this client-side!");
		}
		ServerLevel serverLevel = (ServerLevel) level;

		// Always stored in the overworld's data storage
		ServerLevel overworld = serverLevel.getServer().overworld();
		DimensionDataStorage storage = overworld.getDataStorage();
		// The no-arg constructor is the factory for a new world; the CompoundTag constructor loads
		// an existing file.
		BleachWorldSaveData data = storage.computeIfAbsent(BleachWorldSaveData::new, BleachWorldSaveData::new, "bleach");
		data.server = serverLevel.getServer();
		return data;
	}
	
	public GoteiData getGoteiData()
	{
		// Marks dirty on every call, because callers get the live GoteiData and may change it
		// without going through this class.
		this.setDirty();
		return gotei;
	}
	
	public void setGotei(GoteiData gotei)
	{
		this.gotei = gotei;
		this.setDirty();
		this.broadcastGotei();
	}
	
	/**
	 * Saves and broadcasts only when GoteiData reports the seat was set; the dim argument is not
	 * read.
	 */
	public boolean setCaptain(int index, ServerPlayer player, ResourceKey<Level> dim)
	{
		boolean r = this.gotei.setCaptainIndex(index, player.getScoreboardName());
		if (r) {
			this.setDirty();
			this.broadcastGotei();
		}
		return r;
	}
	
	public boolean claimCaptain(int index, ServerPlayer player)
	{
		boolean claimed = this.gotei.claimCaptainIndex(index, player.getScoreboardName());
		if (claimed) {
			this.setDirty();
			this.broadcastGotei();
		}
		return claimed;
	}

	/**
	 * A null player stores "", which clears the seat; the result is always true.
	 */
	public boolean setLieutenant(int index, @Nullable ServerPlayer player, ResourceKey<Level> dim)
	{
		String name = player == null ? "" : player.getScoreboardName();
		this.gotei.setLieutenantIndex(index, name);
		this.setDirty();
		this.broadcastGotei();
		return true;
	}
	
	public void removeAllCaptains()
	{
		for (int i = 1; i <= 13; i++) {
			this.gotei.setCaptainIndex(i, "");
		}
		this.setDirty();
		this.broadcastGotei();
	}

	/**
	 * Checks only captains who are online, since getPlayerByName gives null for anyone else. A
	 * captain is kept if they are pure Shinigami or in the Vizard faction, or if they have no
	 * player capability. Data is always marked dirty, but the roster is broadcast only when
	 * someone was removed.
	 */
	public List<String> removeNonShinigamiCaptain(ServerLevel level) {
		ArrayList<String> purged = new ArrayList<>();
		for(int i = 0; i < gotei.getCaptains().length; i++) {
			String captain = this.gotei.getCaptainIndex(i);
			ServerPlayer player = level.getServer().getPlayerList().getPlayerByName(captain);
			if(player == null) continue;
			LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			if(cap.resolve().isPresent()) {
				ExtendedPlayer props = cap.resolve().get();
				if(!props.isPureShinigami())
					if(!props.isFaction(BleachFaction.VIZARD)) {
						gotei.setCaptainIndex(i, "");
						purged.add(captain);
					}
			}
		}
		this.setDirty();
		if (!purged.isEmpty()) {
			this.broadcastGotei();
		}
		
		return purged;
	}
	
	/**
	 * Without a server the packet is skipped; the data is still changed and marked dirty.
	 */
	private void broadcastGotei() {
		if (this.server != null) {
			PacketDispatcher.sendToAllClients(new GoteiMessage(this.gotei));
		}
	}
	
	/**
	 * counter goes 0 → -1 on the first call, which triggers a refresh and resets it to 10; calls 2
	 * to 11 bring it to 0, so the refresh repeats every 10 calls.
	 */
	public void tick(Level level)
	{
		this.counter--;
		if (counter <= 0)
		{
			counter = 10;
			if(server != null)
			{
				server.getPlayerList().getPlayers().forEach((serverPlayer) -> {
					ServerPlayer player = (ServerPlayer)serverPlayer;
					if (gotei.isCaptain(serverPlayer) != -1)
					{
						// The effect lasts 20 ticks, twice the 10-call refresh interval, so it
						// keeps overlapping if tick runs once per game tick; the arguments are
						// amplifier 0, ambient, particles hidden and icon shown.
						player.addEffect(new MobEffectInstance(ModEffects.CAPTAIN_BOOST.get(), 20, 0, true, false, true));
					}
					if (gotei.isLieutenant(serverPlayer) != -1)
					{
						player.addEffect(new MobEffectInstance(ModEffects.LIEUTENANT_BOOST.get(), 20, 0, true, false, true));
					}
					// Goes through getGoteiData, so each refresh also marks the data dirty.
					PacketDispatcher.sendToPlayer(new GoteiMessage(getGoteiData()), (ServerPlayer) serverPlayer);
				});
			}
		}
	}

	public BleachWorldSaveData()
	{
		super();
		// A newly created instance is marked dirty so that it is written out on the first save.
		this.setDirty();
	}
	
	/**
	 * Missing keys keep the field defaults of 2.0 and true, so older files without them still
	 * load.
	 */
	public BleachWorldSaveData(CompoundTag tag)
	{
		super();
		this.gotei.loadNBTData(tag);
		if (tag.contains("ZanpakutoDamagePer100Spirit"))
			this.zanpakutoDamagePer100Spirit = tag.getFloat("ZanpakutoDamagePer100Spirit");
		if (tag.contains("DeathDimensionTransferEnabled"))
			this.deathDimensionTransferEnabled = tag.getBoolean("DeathDimensionTransferEnabled");
	}

	public float getZanpakutoDamagePer100Spirit() {
		return this.zanpakutoDamagePer100Spirit;
	}

	public void setZanpakutoDamagePer100Spirit(float value) {
		// Negative values are clamped, e.g. -3 becomes 0.
		this.zanpakutoDamagePer100Spirit = Math.max(0.0F, value);
		this.setDirty();
	}

	public boolean isDeathDimensionTransferEnabled() {
		return this.deathDimensionTransferEnabled;
	}

	public void setDeathDimensionTransferEnabled(boolean enabled) {
		this.deathDimensionTransferEnabled = enabled;
		this.setDirty();
	}

	@Override
	public CompoundTag save(CompoundTag compoundTag)
	{
		this.gotei.saveNBTData(compoundTag);
		compoundTag.putFloat("ZanpakutoDamagePer100Spirit", this.zanpakutoDamagePer100Spirit);
		compoundTag.putBoolean("DeathDimensionTransferEnabled", this.deathDimensionTransferEnabled);
		return compoundTag;
	}

	@Override
	public void save(File file) {
		// Files stored under a vanilla dimension folder (DIM-1, DIM1) are never written
		File dataDir = file.getParentFile();
		File levelDir = dataDir == null ? null : dataDir.getParentFile();
		if (levelDir != null && levelDir.getName().matches("DIM-?\\d+")) return;
		super.save(file);
	}

	/**
	 * Returns the previous holder's name, or "" when the seat was already empty, in which case
	 * nothing is marked or broadcast.
	 */
	public String removeCaptain(int value) {
		String r = this.gotei.getCaptainIndex(value);
		if (r.isEmpty()){
			return "";
		}
		this.gotei.setCaptainIndex(value, "");
		this.setDirty();
		this.broadcastGotei();
		return r;
	}

}
