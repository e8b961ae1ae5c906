package talvetec.bleachreborn.blocks.entity;

import java.util.ArrayList;
import java.util.List;

import talvetec.bleachreborn.init.ModEntityBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of a placed Seele Schneider. Four of them on the corners of a level square make a
 * magic square; the tile on the square's minimum corner is its main tile.
 */
public class TileSeeleSchneider extends BlockEntity {
    /**
     * Minimum corners of every formed square, shared by all levels. Entries whose main tile is gone
     * are pruned by BlockSeeleSchneider.isEntityInCube.
     */
    public static List<BlockPos> magicSquare = new ArrayList<>();
    /**
     * Corners are looked for at most this many blocks apart.
     */
    private static final int MAX_DISTANCE = 32;

    /**
     * Set through the block event that formSquare sends, never by the shape search itself.
     */
    public boolean isMain;
    /**
     * Minimum corner of the square this tile belongs to, or null while it belongs to none.
     */
    public BlockPos mainBlockPos;
    /**
     * Blocks along each edge, both corners included, so corners 4 blocks apart give 5.
     */
    public int side;
    public float alpha = 0.8f;
    private float rotation;
    private boolean init;

    public TileSeeleSchneider(BlockPos pPos, BlockState pBlockState) {
        super(ModEntityBlocks.SEELE_SCHNEIDER.get(), pPos, pBlockState);
    }

    public boolean isMain() {
        return this.isMain;
    }

    public boolean isInit() {
        return this.init;
    }

    /**
     * Not saved, so after a reload the first tick checks the shape again and puts the square back
     * into magicSquare.
     */
    public void setInit(boolean init) {
        this.init = init;
    }

    public float getRotation() {
        return this.rotation;
    }

    public void offsetRotation(float offset) {
        this.rotation += offset;
    }

    /**
     * Returns the tile on this tile's main corner, or null when it has none or that tile is gone.
     */
    public TileSeeleSchneider getMainBlockTile() {
        // Without a level there is no tile to look up.
        if (this.mainBlockPos == null || this.f_58857_ == null) return null;
        return this.f_58857_.m_7702_(this.mainBlockPos) instanceof TileSeeleSchneider main ? main : null;
    }

    /**
     * Looks for three more Seele Schneider tiles at the same height that close a square with this
     * one, nearest first, in all four quarter directions. The first square found is formed.
     */
    public void checkForShape() {
        if (this.f_58857_ == null) return;
        // Distances grow from 1, so the smallest square wins; distance 1 means neighbouring
        // corners and a side of 2.
        for (int distance = 1; distance <= MAX_DISTANCE; distance++) {
            // Signs step by 2, giving only -1 and 1, so all four quarter directions are tried and
            // 0 never is.
            for (int signX = -1; signX <= 1; signX += 2) {
                for (int signZ = -1; signZ <= 1; signZ += 2) {
                    int dx = signX * distance;
                    int dz = signZ * distance;
                    // The two corners along the X and Z axes and the one on the diagonal must all
                    // hold Seele Schneider tiles.
                    if (isSeele(this.f_58858_.m_7918_(dx, 0, 0)) && isSeele(this.f_58858_.m_7918_(0, 0, dz))
                            && isSeele(this.f_58858_.m_7918_(dx, 0, dz))) {
                        // E.g. this tile at (10, 64, 10) with dx -4 and dz 4 gives the minimum
                        // corner (6, 64, 10) and a side of 5.
                        BlockPos min = new BlockPos(Math.min(this.f_58858_.m_123341_(), this.f_58858_.m_123341_() + dx),
                                this.f_58858_.m_123342_(),
                                Math.min(this.f_58858_.m_123343_(), this.f_58858_.m_123343_() + dz));
                        formSquare(min, distance);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Expects a loaded level; checkForShape returns early without one before calling this.
     */
    private boolean isSeele(BlockPos pos) {
        return this.f_58857_.m_7702_(pos) instanceof TileSeeleSchneider;
    }

    /**
     * Points all four corners at the minimum corner and registers it once. The main flag is set
     * through a block event, which BlockSeeleSchneider.m_8133_ turns into isMain on both sides.
     */
    private void formSquare(BlockPos min, int distance) {
        BlockPos[] corners = { min, min.m_7918_(distance, 0, 0), min.m_7918_(0, 0, distance), min.m_7918_(distance, 0, distance) };
        for (BlockPos corner : corners) {
            // A corner whose tile has gone meanwhile is skipped and keeps its old main corner.
            if (this.f_58857_.m_7702_(corner) instanceof TileSeeleSchneider tile) {
                tile.mainBlockPos = min;
                tile.side = distance + 1;
            }
        }
        // All four corners can find the same square, so the corner is added only once.
        if (!magicSquare.contains(min)) {
            magicSquare.add(min);
        }
        // The event goes to the block at the minimum corner, which then marks its own tile as
        // main.
        this.f_58857_.m_7696_(min, this.f_58857_.m_8055_(min).m_60734_(), 0, 0);
    }
}
