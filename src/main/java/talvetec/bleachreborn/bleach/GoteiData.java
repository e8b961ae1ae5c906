/*
 * Holds the names of division captains and lieutenants and a small set of guard names, and writes
 * them to and reads them from NBT under a "bleach" compound. Divisions are numbered 1 to 13 and
 * used directly as array indexes, so slot 0 of the captain and lieutenant arrays is never set
 * through the index methods. The setters and getters reject indexes outside that range. The save
 * and load methods walk the same index ranges with matching key names, so the two must change
 * together.
 */
package talvetec.bleachreborn.bleach;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class GoteiData {
    public static final int FIRST_DIVISION = 1;
    public static final int LAST_DIVISION = 13;
	/**
	 * Size 14 lets division numbers 1 to 13 index directly, leaving slot 0 unused.
	 */
	String[] captains= new String[14]; 
	String[] lieutenants = new String[14];
	String[] guards = new String[5];

    /**
     * Fills every slot with an empty string, so blank checks and equals calls on the slots work
     * before any load.
     */
    public GoteiData()
    {
        for (int i = 0; i < 14; i++) {
            captains[i] = "";
            lieutenants[i] = "";
        }
        for (int i = 0; i < 5; i++) {
            guards[i] = "";
        }
    }

    /**
     * Returns a new, empty instance on each call, not a shared one.
     */
    public static GoteiData get(){
        return new GoteiData();
    }
  	
	
	public String[] getCaptains() {
		return captains;
	}

	public String[] getLieutenants() {
		return lieutenants;
	}

	public String[] getGuards() {
		return guards;
	}
    
    /**
     * Returns the division index whose captain string equals the player's name exactly, with case
     * counting, or -1 if none does. The scan also covers slot 0.
     */
    public int isCaptain(ServerPlayer player) {
        for (int i = 0; i < captains.length; i++) {
			String s = captains[i];
        	if (player.m_6302_().equals(s)) {
        		return i;
			}
		}
        
		return -1;
        
    }

    public int isLieutenant(ServerPlayer player) {
        for (int i = 0; i < lieutenants.length; i++) {
			String s = lieutenants[i];
        	if (player.m_6302_().equals(s)) {
        		return i;
			}
		}
        
		return -1;
        
    }

    public boolean setCaptainIndex(int index, String string) {
        if (index < FIRST_DIVISION || index > LAST_DIVISION) return false;
        captains[index] = string;
        return true;
    }

    /**
     * Unlike setCaptainIndex, this fills only an empty slot and refuses a blank name. Claiming
     * division 3 twice succeeds the first time and returns false the second.
     */
    public boolean claimCaptainIndex(int index, String string) {
        if (index < FIRST_DIVISION || index > LAST_DIVISION || string == null || string.isBlank()) {
            return false;
        }
        if (!captains[index].isBlank()) return false;
        captains[index] = string;
        return true;
    }

    public String getCaptainIndex(int index) {
        if (index < FIRST_DIVISION || index > LAST_DIVISION) return "";
        return captains[index];
    }

    public void setLieutenantIndex(int index, String string) {
        if (index < FIRST_DIVISION || index > LAST_DIVISION) return;
        lieutenants[index] = string;
    }

    public String getLieutenantIndex(int index) {
        if (index < FIRST_DIVISION || index > LAST_DIVISION) return "";
        return lieutenants[index];
    }

    public void setGuardIndex(int index, String string) {
        if (index >= 5) return;
        guards[index] = string;
    }

    public String getGuardsIndex(int index) {
        if (index >= 5) return "";
        return guards[index];
    }

    /**
     * Get all properties as NBT
     */
    public CompoundTag serializeProperties() {
        CompoundTag bleachTag = new CompoundTag();
        CompoundTag guardsTag = new CompoundTag();
        CompoundTag captainsTag = new CompoundTag();
        CompoundTag lieutenantsTag = new CompoundTag();

        // Guards are written for indexes 1 to 4 only, so slot 0 is neither saved nor loaded.
        for (int i = 1; i < 5; i++) {
            guardsTag.m_128359_("guards_"+i, getGuardsIndex(i));
        }

        for (int i = FIRST_DIVISION; i <= LAST_DIVISION; i++) {
            captainsTag.m_128359_("captain_"+i, getCaptainIndex(i));
            lieutenantsTag.m_128359_("lieutenant_"+i, getLieutenantIndex(i));
        }

        bleachTag.m_128365_("guards", guardsTag);
        bleachTag.m_128365_("captains", captainsTag);
        bleachTag.m_128365_("lieutenants", lieutenantsTag);
        return bleachTag;
    }

    /**
     * Nests everything under "bleach"; loadNBTData reads that same key.
     */
    public void saveNBTData(CompoundTag compound) {
        CompoundTag propertiesTag = serializeProperties();
        compound.m_128365_("bleach", propertiesTag);        
    }
    public void loadNBTData(CompoundTag compound) {
        CompoundTag bleachTag = compound.m_128469_("bleach");
        CompoundTag guardsTag = bleachTag.m_128469_("guards");
        CompoundTag captainsTag = bleachTag.m_128469_("captains");
        CompoundTag lieutenantsTag = bleachTag.m_128469_("lieutenants");

        for (int i = 1; i < 5; i++) {
            setGuardIndex(i, guardsTag.m_128461_("guards_"+i));
        }

        // Goes through setCaptainIndex rather than the claim method, so loaded names overwrite
        // whatever the slots held.
        for (int i = FIRST_DIVISION; i <= LAST_DIVISION; i++) {
            setCaptainIndex(i, captainsTag.m_128461_("captain_"+i));
            setLieutenantIndex(i, lieutenantsTag.m_128461_("lieutenant_"+i));
        }
    }
}
