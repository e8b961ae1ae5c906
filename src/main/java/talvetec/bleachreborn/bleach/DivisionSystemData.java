/*
 * Keeps the server-wide state for division challenges in one record per world: pending or running
 * challenges, timed protection holds with reasons, division bases, and a fight arena with two
 * spawn points. Callers get the single shared instance from get(), read and change it through the
 * accessors, and every change flags the data as dirty so the world save writes it. On load, load()
 * rebuilds the maps and arena fields from the root tag. On save, the override writes the same keys
 * back, so the two methods must stay in step key by key.
 */
package talvetec.bleachreborn.bleach;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/** World-level division challenge, protection, base and arena state. */
public class DivisionSystemData extends SavedData {
    public static final String ID = "bleachreborn_divisions";

    /**
     * One challenge for one division between two named players, stored by division number in the
     * challenges map.
     */
    public static class Challenge {
        public int division;
        public String challenger = "", defender = "";
        public boolean lieutenantRound;
        public long responseDeadline, combatStartsAt;
        public boolean active;

        /**
         * The tag keys here must match the ones read in load(); renaming a key on one side drops
         * that field on the next reload.
         */
        CompoundTag save() {
            CompoundTag t = new CompoundTag();
            t.m_128405_("Division", division); t.m_128359_("Challenger", challenger); t.m_128359_("Defender", defender);
            t.m_128379_("LieutenantRound", lieutenantRound); t.m_128356_("ResponseDeadline", responseDeadline);
            t.m_128356_("CombatStartsAt", combatStartsAt); t.m_128379_("Active", active); return t;
        }

        static Challenge load(CompoundTag t) {
            Challenge c = new Challenge();
            c.division = t.m_128451_("Division"); c.challenger = t.m_128461_("Challenger"); c.defender = t.m_128461_("Defender");
            c.lieutenantRound = t.m_128471_("LieutenantRound"); c.responseDeadline = t.m_128454_("ResponseDeadline");
            c.combatStartsAt = t.m_128454_("CombatStartsAt"); c.active = t.m_128471_("Active"); return c;
        }

        /**
         * Matches either side ignoring case, so "Alice" and "alice" count as the same participant.
         */
        public boolean involves(String name) {
            return challenger.equalsIgnoreCase(name) || defender.equalsIgnoreCase(name);
        }
    }

    /**
     * A cube-shaped zone owned by a division, plus the names allowed inside it.
     */
    public static class DivisionBase {
        public int division;
        public String dimension = "minecraft:overworld";
        public BlockPos center = BlockPos.f_121853_;
        public int radius = 64;
        /**
         * Ordered case-insensitively, so names that differ only in case collapse to one entry and
         * lookups ignore case.
         */
        public final Set<String> allowed = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        CompoundTag save() {
            CompoundTag t = new CompoundTag(); t.m_128405_("Division", division); t.m_128359_("Dimension", dimension);
            // The centre is packed into a single long, and load() unpacks it with BlockPos from
            // that long.
            t.m_128356_("Center", center.m_121878_()); t.m_128405_("Radius", radius);
            ListTag list = new ListTag(); allowed.forEach(n -> list.add(StringTag.m_129297_(n))); t.m_128365_("Allowed", list);
            return t;
        }

        static DivisionBase load(CompoundTag t) {
            DivisionBase b = new DivisionBase();
            b.division = t.m_128451_("Division"); b.dimension = t.m_128461_("Dimension");
            b.center = BlockPos.m_122022_(t.m_128454_("Center")); b.radius = t.m_128451_("Radius");
            // Reads only string entries (tag type 8) from the list, so entries of any other type
            // are not returned.
            ListTag list = t.m_128437_("Allowed", 8); for (int i = 0; i < list.size(); i++) b.allowed.add(list.m_128778_(i));
            return b;
        }

        /**
         * Checks a cube, not a sphere: each axis may differ by at most radius. With centre
         * (0,64,0) and radius 64, (64,0,-64) is inside but (65,64,0) is not. The dimension match
         * is exact and case-sensitive.
         */
        public boolean contains(String dimension, BlockPos pos) {
            return this.dimension.equals(dimension)
                && Math.abs(pos.m_123341_() - center.m_123341_()) <= radius
                && Math.abs(pos.m_123342_() - center.m_123342_()) <= radius
                && Math.abs(pos.m_123343_() - center.m_123343_()) <= radius;
        }
    }

    /**
     * Each map is keyed by division number, so a division holds at most one challenge, one
     * protection entry and one base.
     */
    private final Map<Integer, Challenge> challenges = new HashMap<>();
    private final Map<Integer, Long> protectedUntil = new HashMap<>();
    private final Map<Integer, String> protectionReasons = new HashMap<>();
    private final Map<Integer, DivisionBase> bases = new HashMap<>();
    private String arenaDimension = "minecraft:overworld";
    private BlockPos arenaCenter = BlockPos.f_121853_;
    private BlockPos arenaPlayerOne = BlockPos.f_121853_;
    private BlockPos arenaPlayerTwo = BlockPos.f_121853_;
    /**
     * The Set flags tell an unset spawn apart from a spawn stored at the origin. arenaSet is
     * cleared again by setArenaSpawn until both spawns exist.
     */
    private boolean arenaPlayerOneSet, arenaPlayerTwoSet, arenaSet;

    /**
     * Fetched from the overworld's data storage under ID; it is loaded from disk on first use or
     * created empty, so every dimension shares one instance.
     */
    public static DivisionSystemData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(DivisionSystemData::load, DivisionSystemData::new, ID);
    }

    public Map<Integer, Challenge> challenges() { return challenges; }
    public Optional<Challenge> challenge(int division) { return Optional.ofNullable(challenges.get(division)); }
    /**
     * Replaces any existing challenge with the same division number.
     */
    public void putChallenge(Challenge challenge) { challenges.put(challenge.division, challenge); m_77762_(); }
    public void removeChallenge(int division) { challenges.remove(division); m_77762_(); }
    /**
     * A division with no entry reads as 0, so it counts as protected only when now is negative.
     * With until = 500, now = 499 is protected and now = 500 is not.
     */
    public boolean isProtected(int division, long now) { return protectedUntil.getOrDefault(division, 0L) > now; }
    public long protectedUntil(int division) { return protectedUntil.getOrDefault(division, 0L); }
    public String protectionReason(int division) { return protectionReasons.getOrDefault(division, "Staff hold"); }
    /**
     * A null or blank reason is stored as "Staff hold", the same text the reason getter and the
     * save code fall back to.
     */
    public void protect(int division, long until, String reason) {
        protectedUntil.put(division, until);
        protectionReasons.put(division, reason == null || reason.isBlank() ? "Staff hold" : reason);
        m_77762_();
    }
    public void unprotect(int division) { protectedUntil.remove(division); protectionReasons.remove(division); m_77762_(); }
    public Optional<DivisionBase> base(int division) { return Optional.ofNullable(bases.get(division)); }
    public Collection<DivisionBase> bases() { return bases.values(); }
    public void setBase(DivisionBase base) { bases.put(base.division, base); m_77762_(); }
    public boolean isArenaSet() { return arenaSet; }
    public String arenaDimension() { return arenaDimension; }
    public BlockPos arenaCenter() { return arenaCenter; }
    /**
     * With no explicit spawn set, the spawns sit 4 blocks west and east of the centre on the x
     * axis.
     */
    public BlockPos arenaPlayerOne() { return arenaPlayerOneSet ? arenaPlayerOne : arenaCenter.m_7918_(-4, 0, 0); }
    public BlockPos arenaPlayerTwo() { return arenaPlayerTwoSet ? arenaPlayerTwo : arenaCenter.m_7918_(4, 0, 0); }
    public boolean hasBothArenaSpawns() { return arenaPlayerOneSet && arenaPlayerTwoSet; }

    /**
     * Moves the centre and dimension and marks the arena as set, without touching the stored
     * spawns or their flags.
     */
    public void setArena(ResourceLocation dimension, BlockPos pos) {
        arenaDimension = dimension.toString(); arenaCenter = pos.m_7949_(); arenaSet = true; m_77762_();
    }

    /**
     * Returns false, with nothing changed, when a spawn already exists in another dimension, so
     * both spawns stay in the same dimension.
     */
    public boolean setArenaSpawn(ResourceLocation dimension, BlockPos pos, boolean playerOne) {
        if ((arenaPlayerOneSet || arenaPlayerTwoSet) && !arenaDimension.equals(dimension.toString())) return false;
        arenaDimension = dimension.toString();
        if (playerOne) { arenaPlayerOne = pos.m_7949_(); arenaPlayerOneSet = true; }
        else { arenaPlayerTwo = pos.m_7949_(); arenaPlayerTwoSet = true; }
        // With both spawns set, the centre is their midpoint, using Java integer division, which
        // truncates toward zero. For spawns (0,64,0) and (9,64,-3), the centre is (4,64,-1). With
        // one spawn set, the centre follows that spawn.
        arenaCenter = arenaPlayerOneSet && arenaPlayerTwoSet
                ? new BlockPos((arenaPlayerOne.m_123341_() + arenaPlayerTwo.m_123341_()) / 2,
                (arenaPlayerOne.m_123342_() + arenaPlayerTwo.m_123342_()) / 2,
                (arenaPlayerOne.m_123343_() + arenaPlayerTwo.m_123343_()) / 2)
                : pos.m_7949_();
        // The arena counts as set only once both spawns exist. This can turn a flag set by
        // setArena back to false.
        arenaSet = arenaPlayerOneSet && arenaPlayerTwoSet;
        m_77762_();
        return true;
    }

    public static DivisionSystemData load(CompoundTag root) {
        DivisionSystemData data = new DivisionSystemData();
        data.arenaDimension = root.m_128461_("ArenaDimension");
        // Missing data loads as a blank string, so it falls back to the overworld, the same
        // default as a fresh instance.
        if (data.arenaDimension.isBlank()) data.arenaDimension = "minecraft:overworld";
        data.arenaCenter = BlockPos.m_122022_(root.m_128454_("ArenaCenter"));
        data.arenaSet = root.m_128471_("ArenaSet");
        data.arenaPlayerOne = BlockPos.m_122022_(root.m_128454_("ArenaPlayerOne"));
        data.arenaPlayerTwo = BlockPos.m_122022_(root.m_128454_("ArenaPlayerTwo"));
        data.arenaPlayerOneSet = root.m_128471_("ArenaPlayerOneSet"); data.arenaPlayerTwoSet = root.m_128471_("ArenaPlayerTwoSet");
        // Type 10 selects compound entries. A later challenge with a duplicate division number
        // overwrites an earlier one.
        ListTag list = root.m_128437_("Challenges", 10);
        for (int i = 0; i < list.size(); i++) { Challenge c = Challenge.load(list.m_128728_(i)); data.challenges.put(c.division, c); }
        CompoundTag protection = root.m_128469_("Protection");
        // Each division is stored under two keys, "<n>" for the deadline and "<n>Reason" for the
        // text. Reason keys are skipped here and read through their numeric partner.
        for (String key : protection.m_128431_()) {
            if (key.endsWith("Reason")) continue;
            int division = Integer.parseInt(key); data.protectedUntil.put(division, protection.m_128454_(key));
            data.protectionReasons.put(division, protection.m_128461_(key + "Reason"));
        }
        ListTag baseList = root.m_128437_("Bases", 10);
        for (int i = 0; i < baseList.size(); i++) {
            DivisionBase base = DivisionBase.load(baseList.m_128728_(i));
            data.bases.put(base.division, base);
        }
        return data;
    }

    /**
     * Writes every field that load() reads. For each protected division, the numeric key and its
     * "Reason" key are written together.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        root.m_128359_("ArenaDimension", arenaDimension);
        root.m_128356_("ArenaCenter", arenaCenter.m_121878_());
        root.m_128379_("ArenaSet", arenaSet);
        root.m_128356_("ArenaPlayerOne", arenaPlayerOne.m_121878_());
        root.m_128356_("ArenaPlayerTwo", arenaPlayerTwo.m_121878_());
        root.m_128379_("ArenaPlayerOneSet", arenaPlayerOneSet);
        root.m_128379_("ArenaPlayerTwoSet", arenaPlayerTwoSet);
        ListTag list = new ListTag(); challenges.values().forEach(c -> list.add(c.save())); root.m_128365_("Challenges", list);
        CompoundTag protection = new CompoundTag();
        protectedUntil.forEach((division, until) -> {
            protection.m_128356_(String.valueOf(division), until);
            protection.m_128359_(division + "Reason", protectionReasons.getOrDefault(division, "Staff hold"));
        });
        root.m_128365_("Protection", protection);
        ListTag baseList = new ListTag();
        bases.values().forEach(base -> baseList.add(base.save()));
        root.m_128365_("Bases", baseList);
        return root;
    }
}
