/*
 * Stores one flag that marks the one-time base terminal scan as finished, loaded or created
 * through get under FILE_NAME.
 */
package talvetec.bleachreborn.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class BaseClaimScanSavedData extends SavedData {
    private static final String FILE_NAME = "bleachreborn_base_claim_full_scan";

    private boolean complete;

    public BaseClaimScanSavedData() {
    }

    /**
     * Reads the Complete value written by m_7176_.
     */
    public BaseClaimScanSavedData(CompoundTag tag) {
        complete = tag.m_128471_("Complete");
    }

    public static BaseClaimScanSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(BaseClaimScanSavedData::new, BaseClaimScanSavedData::new, FILE_NAME);
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Nothing in this class clears the flag, so once set, the scan does not run again for this
     * world.
     */
    public void markComplete() {
        complete = true;
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("Complete", complete);
        return tag;
    }
}
