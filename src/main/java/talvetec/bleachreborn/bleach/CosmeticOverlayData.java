/*
 * Stores a cosmetic overlay Profile for each player UUID in the overworld's data storage under ID.
 * A profile holds the reference currently chosen for each slot and, for each slot, the set of
 * references the player has unlocked. Callers get a profile with profile(), edit it, then call
 * changed(), which marks the data dirty and drops profiles left with nothing in them. save writes
 * each profile as a compound with sorted unlock lists, and load reads it back, skipping entries
 * without a Player UUID and blank unlock strings.
 */
package talvetec.bleachreborn.bleach;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class CosmeticOverlayData extends SavedData {

	private static final String ID = "bleachreborn_cosmetic_overlays";
	private final Map<UUID, Profile> profiles = new HashMap<>();

	public static CosmeticOverlayData get(MinecraftServer server) {
		return server.overworld().getDataStorage().computeIfAbsent(CosmeticOverlayData::load, CosmeticOverlayData::new, ID);
	}

	/**
	 * Creates and stores an empty profile when none exists; it stays in the map until changed() is
	 * called for that player.
	 */
	public Profile profile(UUID player) {
		return profiles.computeIfAbsent(player, ignored -> new Profile());
	}

	/**
	 * Unlike profile(), this returns null for a player with no profile and creates nothing.
	 */
	public Profile find(UUID player) {
		return profiles.get(player);
	}

	public void changed(UUID player) {
		Profile profile = profiles.get(player);
		// A profile that emptied out is removed, so it is not written again on the next save.
		if (profile != null && profile.empty()) profiles.remove(player);
		setDirty();
	}

	public static CosmeticOverlayData load(CompoundTag root) {
		CosmeticOverlayData data = new CosmeticOverlayData();
		// Missing lists and strings read back as empty, so older files with fewer keys still load.
		ListTag list = root.getList("Profiles", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			if (!tag.hasUUID("Player")) continue;
			Profile profile = new Profile();
			profile.soulChest = tag.getString("SoulChest");
			profile.soulLegs = tag.getString("SoulLegs");
			profile.soulFeet = tag.getString("SoulFeet");
			profile.zanpakuto = tag.getString("Zanpakuto");
			profile.fullbringSword = tag.getString("FullbringSword");
			profile.fullbringBow = tag.getString("FullbringBow");
			profile.shikai = tag.getString("Shikai");
			profile.bankai = tag.getString("Bankai");
			profile.mask = tag.getString("Mask");
			// Read the same way as in loadUnlocks.
			ListTag unlocks = tag.getList("UnlockedShikai", Tag.TAG_STRING);
			for (int unlockIndex = 0; unlockIndex < unlocks.size(); unlockIndex++) {
				String reference = unlocks.getString(unlockIndex);
				if (!reference.isBlank()) profile.unlockedShikai.add(reference);
			}
			loadUnlocks(tag, "UnlockedBankai", profile.unlockedBankai);
			loadUnlocks(tag, "UnlockedZanpakuto", profile.unlockedZanpakuto);
			loadUnlocks(tag, "UnlockedFullbringSword", profile.unlockedFullbringSword);
			loadUnlocks(tag, "UnlockedFullbringBow", profile.unlockedFullbringBow);
			loadUnlocks(tag, "UnlockedMask", profile.unlockedMask);
			loadUnlocks(tag, "UnlockedSoulChest", profile.unlockedSoulChest);
			loadUnlocks(tag, "UnlockedSoulLegs", profile.unlockedSoulLegs);
			loadUnlocks(tag, "UnlockedSoulFeet", profile.unlockedSoulFeet);
			data.profiles.put(tag.getUUID("Player"), profile);
		}
		return data;
	}

	@Override
	public CompoundTag save(CompoundTag root) {
		ListTag list = new ListTag();
		profiles.forEach((uuid, profile) -> {
			CompoundTag tag = new CompoundTag();
			tag.putUUID("Player", uuid);
			tag.putString("SoulChest", profile.soulChest);
			tag.putString("SoulLegs", profile.soulLegs);
			tag.putString("SoulFeet", profile.soulFeet);
			tag.putString("Zanpakuto", profile.zanpakuto);
			tag.putString("FullbringSword", profile.fullbringSword);
			tag.putString("FullbringBow", profile.fullbringBow);
			tag.putString("Shikai", profile.shikai);
			tag.putString("Bankai", profile.bankai);
			tag.putString("Mask", profile.mask);
			ListTag unlocks = new ListTag();
			// Sorting gives the same file order on every save, whatever the HashSet order.
			profile.unlockedShikai.stream().sorted().forEach(reference -> unlocks.add(StringTag.valueOf(reference)));
			tag.put("UnlockedShikai", unlocks);
			tag.put("UnlockedBankai", saveUnlocks(profile.unlockedBankai));
			tag.put("UnlockedZanpakuto", saveUnlocks(profile.unlockedZanpakuto));
			tag.put("UnlockedFullbringSword", saveUnlocks(profile.unlockedFullbringSword));
			tag.put("UnlockedFullbringBow", saveUnlocks(profile.unlockedFullbringBow));
			tag.put("UnlockedMask", saveUnlocks(profile.unlockedMask));
			tag.put("UnlockedSoulChest", saveUnlocks(profile.unlockedSoulChest));
			tag.put("UnlockedSoulLegs", saveUnlocks(profile.unlockedSoulLegs));
			tag.put("UnlockedSoulFeet", saveUnlocks(profile.unlockedSoulFeet));
			list.add(tag);
		});
		root.put("Profiles", list);
		return root;
	}

	private static void loadUnlocks(CompoundTag tag, String key, Set<String> destination) {
		ListTag unlocks = tag.getList(key, Tag.TAG_STRING);
		for (int i = 0; i < unlocks.size(); i++) {
			String reference = unlocks.getString(i);
			if (!reference.isBlank()) destination.add(reference);
		}
	}

	private static ListTag saveUnlocks(Set<String> values) {
		ListTag result = new ListTag();
		values.stream().sorted().forEach(reference -> result.add(StringTag.valueOf(reference)));
		return result;
	}

	public static final class Profile {

		public String soulChest = "";
		public String soulLegs = "";
		public String soulFeet = "";
		public String zanpakuto = "";
		public String fullbringSword = "";
		public String fullbringBow = "";
		public String shikai = "";
		public String bankai = "";
		public String mask = "";
		private final Set<String> unlockedShikai = new HashSet<>();
		private final Set<String> unlockedZanpakuto = new HashSet<>();
		private final Set<String> unlockedFullbringSword = new HashSet<>();
		private final Set<String> unlockedFullbringBow = new HashSet<>();
		private final Set<String> unlockedBankai = new HashSet<>();
		private final Set<String> unlockedMask = new HashSet<>();
		private final Set<String> unlockedSoulChest = new HashSet<>();
		private final Set<String> unlockedSoulLegs = new HashSet<>();
		private final Set<String> unlockedSoulFeet = new HashSet<>();

		/**
		 * Slot keys use snake_case; an unknown slot gives "".
		 */
		public String get(String slot) {
			return switch (slot) {
				case "soul_chest" -> soulChest;
				case "soul_legs" -> soulLegs;
				case "soul_feet" -> soulFeet;
				case "zanpakuto" -> zanpakuto;
				case "fullbring_sword" -> fullbringSword;
				case "fullbring_bow" -> fullbringBow;
				case "shikai" -> shikai;
				case "bankai" -> bankai;
				case "mask" -> mask;
				default -> "";
			};
		}

		/**
		 * Returns false and changes nothing for an unknown slot.
		 */
		public boolean set(String slot, String value) {
			switch (slot) {
				case "soul_chest" -> soulChest = value;
				case "soul_legs" -> soulLegs = value;
				case "soul_feet" -> soulFeet = value;
				case "zanpakuto" -> zanpakuto = value;
				case "fullbring_sword" -> fullbringSword = value;
				case "fullbring_bow" -> fullbringBow = value;
				case "shikai" -> shikai = value;
				case "bankai" -> bankai = value;
				case "mask" -> mask = value;
				default -> {
					return false;
				}
			}
			return true;
		}

		/**
		 * Uses isBlank, so a selection of only whitespace counts as empty and can lead changed()
		 * to remove the profile.
		 */
		boolean empty() {
			return soulChest.isBlank() && soulLegs.isBlank() && soulFeet.isBlank() && zanpakuto.isBlank()
					&& fullbringSword.isBlank() && fullbringBow.isBlank() && shikai.isBlank() && bankai.isBlank()
					&& mask.isBlank() && unlockedShikai.isEmpty() && unlockedBankai.isEmpty() && unlockedMask.isEmpty()
					&& unlockedZanpakuto.isEmpty() && unlockedFullbringSword.isEmpty() && unlockedFullbringBow.isEmpty()
					&& unlockedSoulChest.isEmpty() && unlockedSoulLegs.isEmpty() && unlockedSoulFeet.isEmpty();
		}

		public boolean hasShikaiUnlock(String reference) {
			return unlockedShikai.contains(reference);
		}

		public boolean unlockShikai(String reference) {
			return unlockedShikai.add(reference);
		}

		public boolean lockShikai(String reference) {
			// Clears the current shikai if it is the one being locked, so no locked reference
			// stays selected.
			if (shikai.equals(reference)) shikai = "";
			return unlockedShikai.remove(reference);
		}

		public Set<String> unlockedShikai() {
			// Returns an unmodifiable copy, so changes must go through unlockShikai and
			// lockShikai.
			return Set.copyOf(unlockedShikai);
		}

		public boolean hasUnlock(String slot, String reference) {
			return unlocks(slot).contains(reference);
		}

		/**
		 * True only when the reference was not already unlocked in that slot's set.
		 */
		public boolean unlock(String slot, String reference) {
			return unlocks(slot).add(reference);
		}

		/**
		 * As with lockShikai, clears the slot's selection when it matches the reference; returns
		 * whether it had been unlocked.
		 */
		public boolean lock(String slot, String reference) {
			if (get(slot).equals(reference)) set(slot, "");
			return unlocks(slot).remove(reference);
		}

		// Unknown slots fall back to the shikai unlocks
		private Set<String> unlocks(String slot) {
			return switch (slot) {
				case "zanpakuto" -> unlockedZanpakuto;
				case "fullbring_sword" -> unlockedFullbringSword;
				case "fullbring_bow" -> unlockedFullbringBow;
				case "bankai" -> unlockedBankai;
				case "mask" -> unlockedMask;
				case "soul_chest" -> unlockedSoulChest;
				case "soul_legs" -> unlockedSoulLegs;
				case "soul_feet" -> unlockedSoulFeet;
				default -> unlockedShikai;
			};
		}
	}
}
