/*
 * Persists the progress of a stepwise Seireitei import in the given level's saved data: the chunk
 * index, phase, clear cursor, block record index and a completion flag. get loads the stored
 * record or creates a zeroed one. Each mutator marks the record dirty so the next save writes it.
 */
package talvetec.bleachreborn.world.gen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class SeireiteiImportSavedData extends SavedData {

    private static final String FILE_NAME = "bleachreborn_seireitei_import";

    private boolean complete;
    private int chunkIndex;
    private int phase;
    private int clearCursor;
    private int blockRecordIndex;

    public SeireiteiImportSavedData() {
    }

    /**
     * Absent keys read as false or 0, so a missing or partial tag resumes at the start.
     */
    public SeireiteiImportSavedData(CompoundTag nbt) {
        this.complete = nbt.m_128471_("Complete");
        this.chunkIndex = nbt.m_128451_("ChunkIndex");
        this.phase = nbt.m_128451_("Phase");
        this.clearCursor = nbt.m_128451_("ClearCursor");
        this.blockRecordIndex = nbt.m_128451_("BlockRecordIndex");
    }

    /**
     * The first reference loads from a stored tag; the second creates a fresh record when none is
     * stored.
     */
    public static SeireiteiImportSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                SeireiteiImportSavedData::new,
                SeireiteiImportSavedData::new,
                FILE_NAME
        );
    }

    /**
     * Writes under the same keys the NBT constructor reads; a key renamed on only one side would
     * load as 0.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128379_("Complete", this.complete);
        nbt.m_128405_("ChunkIndex", this.chunkIndex);
        nbt.m_128405_("Phase", this.phase);
        nbt.m_128405_("ClearCursor", this.clearCursor);
        nbt.m_128405_("BlockRecordIndex", this.blockRecordIndex);
        return nbt;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public int getChunkIndex() {
        return this.chunkIndex;
    }

    public int getPhase() {
        return this.phase;
    }

    public int getClearCursor() {
        return this.clearCursor;
    }

    public int getBlockRecordIndex() {
        return this.blockRecordIndex;
    }

    public void setPhase(int phase) {
        this.phase = phase;
        this.m_77762_();
    }

    public void setClearCursor(int clearCursor) {
        this.clearCursor = clearCursor;
        this.m_77762_();
    }

    public void setBlockRecordIndex(int blockRecordIndex) {
        this.blockRecordIndex = blockRecordIndex;
        this.m_77762_();
    }

    /**
     * Resets the per-chunk cursors together so the next chunk starts at phase 0.
     */
    public void finishChunk() {
        this.chunkIndex++;
        this.phase = 0;
        this.clearCursor = 0;
        this.blockRecordIndex = 0;
        this.m_77762_();
    }

    /**
     * Leaves the cursors unchanged and sets only the flag.
     */
    public void finishImport() {
        this.complete = true;
        this.m_77762_();
    }
}
