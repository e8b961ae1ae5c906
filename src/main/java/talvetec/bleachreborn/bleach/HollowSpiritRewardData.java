/*
 * Keeps a per-world table of how much reward each listed hollow entity type gives, starting from
 * built-in defaults that admins can change. rewardFor looks up a killed entity's registry id in
 * the table. Types not in the table fall back to the entity's own value. Only ids in DEFAULTS can
 * be set, listed or loaded, so the table never grows past that fixed list. Changes flag the data
 * as dirty, and the save method writes the table under "Rewards".
 */
package talvetec.bleachreborn.bleach;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.registries.ForgeRegistries;

public final class HollowSpiritRewardData extends SavedData {
    private static final String ID = "bleachreborn_hollow_spirit_rewards";
    /**
     * Insertion order fixes the order entries() lists types. The key set is also the whitelist for
     * set() and load().
     */
    private static final LinkedHashMap<String, Integer> DEFAULTS = new LinkedHashMap<>();

    static {
        DEFAULTS.put("bleachreborn:hollow_bat", 16);
        DEFAULTS.put("bleachreborn:hollow_blaze", 16);
        DEFAULTS.put("bleachreborn:hollow_spider", 16);
        DEFAULTS.put("bleachreborn:hollow_golem", 16);
        DEFAULTS.put("bleachreborn:hollow_snake", 16);
        DEFAULTS.put("bleachreborn:hollow_wasp", 16);
        DEFAULTS.put("bleachreborn:hollow_stalker", 16);
        DEFAULTS.put("bleachreborn:hollow_ore", 16);
        DEFAULTS.put("bleachreborn:hollow_wolf", 16);
        DEFAULTS.put("bleachreborn:hollow_hound", 20);
        DEFAULTS.put("bleachreborn:hollow_human_grunt", 16);
        DEFAULTS.put("bleachreborn:hollow_winged_demon", 24);
        DEFAULTS.put("bleachreborn:hollow_small_lizard", 0);
        DEFAULTS.put("bleachreborn:hollow_menos", 20);
        DEFAULTS.put("bleachreborn:hollow_fisher", 16);
    }

    public record Entry(String entityId, String name, int reward) {}

    /**
     * Starts with every default entry, so a world with no saved data uses the defaults.
     */
    private final Map<String, Integer> rewards = new LinkedHashMap<>(DEFAULTS);

    public static HollowSpiritRewardData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(HollowSpiritRewardData::load, HollowSpiritRewardData::new, ID);
    }

    /**
     * An unregistered type, or a type not in the table, uses the entity's own value clamped to at
     * least 0. A value of -3 gives 0.
     */
    public int rewardFor(LivingEntity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null) return Math.max(0, entity.m_213860_());
        return rewards.getOrDefault(id.toString(), Math.max(0, entity.m_213860_()));
    }

    /**
     * Unknown ids are refused. The stored value is clamped to the range 0 to 1,000,000, so
     * 2,000,000 becomes 1,000,000 and -5 becomes 0.
     */
    public boolean set(String entityId, int reward) {
        if (!DEFAULTS.containsKey(entityId)) return false;
        rewards.put(entityId, Math.max(0, Math.min(1_000_000, reward)));
        m_77762_();
        return true;
    }

    public List<Entry> entries() {
        // The display name comes from the registered entity type. If the id cannot be parsed or
        // has no registered type, the raw id is shown instead.
        return DEFAULTS.keySet().stream().map(id -> {
            ResourceLocation location = ResourceLocation.m_135820_(id);
            EntityType<?> type = location == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(location);
            String name = type == null ? id : type.m_20676_().getString();
            return new Entry(id, name, rewards.getOrDefault(id, DEFAULTS.get(id)));
        }).toList();
    }

    private static HollowSpiritRewardData load(CompoundTag root) {
        HollowSpiritRewardData data = new HollowSpiritRewardData();
        CompoundTag values = root.m_128469_("Rewards");
        // Saved keys outside DEFAULTS are ignored. Loaded values are floored at 0 but not capped,
        // unlike in set().
        for (String id : DEFAULTS.keySet()) {
            if (values.m_128441_(id)) data.rewards.put(id, Math.max(0, values.m_128451_(id)));
        }
        return data;
    }
    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        // Writes every table entry, defaults included, as an int keyed by entity id.
        CompoundTag values = new CompoundTag(); rewards.forEach(values::m_128405_); root.m_128365_("Rewards", values); return root;
    }
}
