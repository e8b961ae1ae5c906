/*
 * Stores at most one home per player UUID and turns that map into and out of a compound tag that
 * holds a "Homes" list. get finds the instance under FILE_NAME through the server, passing both
 * the empty constructor and the tag-reading one. setHome and deleteHome change the map and then
 * call m_77762_. m_7176_ writes each entry with the same keys the tag constructor reads, so a name
 * changed in one must change in the other.
 */
package talvetec.bleachreborn.commands;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class PlayerHomesSavedData extends SavedData {
    private static final String FILE_NAME = "bleachreborn_player_homes";
    /**
     * LinkedHashMap keeps insertion order, so m_7176_ writes homes in the order players first got
     * one. Replacing a player's home keeps that player's place.
     */
    private final Map<UUID, Home> homes = new LinkedHashMap<>();

    public PlayerHomesSavedData() {
    }

    public PlayerHomesSavedData(CompoundTag tag) {
        ListTag list = tag.m_128437_("Homes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag homeTag = list.m_128728_(i);
            // An entry without a player UUID is skipped on its own instead of failing the whole
            // load.
            if (!homeTag.m_128403_("Player")) {
                continue;
            }
            ResourceLocation dimension = ResourceLocation.m_135820_(homeTag.m_128461_("Dimension"));
            // A dimension string that does not parse gives null, and that entry is skipped.
            if (dimension == null) {
                continue;
            }
            // If two entries share a UUID, the later one wins because put replaces the earlier
            // one.
            homes.put(homeTag.m_128342_("Player"), new Home(dimension,
                    homeTag.m_128459_("X"), homeTag.m_128459_("Y"), homeTag.m_128459_("Z"),
                    homeTag.m_128457_("Yaw"), homeTag.m_128457_("Pitch")));
        }
    }

    public static PlayerHomesSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                PlayerHomesSavedData::new,
                PlayerHomesSavedData::new,
                FILE_NAME);
    }

    public Home getHome(UUID player) {
        return homes.get(player);
    }

    /**
     * A second call for the same player replaces the first home. m_77762_ follows every change
     * here, as it does in deleteHome.
     */
    public void setHome(UUID player, Home home) {
        homes.put(player, home);
        m_77762_();
    }

    public boolean deleteHome(UUID player) {
        // When no home was removed nothing changed, so the method returns false without calling
        // m_77762_.
        if (homes.remove(player) == null) {
            return false;
        }
        m_77762_();
        return true;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        homes.forEach((player, home) -> {
            CompoundTag homeTag = new CompoundTag();
            homeTag.m_128362_("Player", player);
            // The dimension is saved as its string form. The tag constructor parses it back and
            // drops the entry if that fails.
            homeTag.m_128359_("Dimension", home.dimension().toString());
            homeTag.m_128347_("X", home.x());
            homeTag.m_128347_("Y", home.y());
            homeTag.m_128347_("Z", home.z());
            homeTag.m_128350_("Yaw", home.yaw());
            homeTag.m_128350_("Pitch", home.pitch());
            list.add(homeTag);
        });
        tag.m_128365_("Homes", list);
        return tag;
    }

    public record Home(ResourceLocation dimension, double x, double y, double z, float yaw, float pitch) {
    }
}
