package talvetec.bleachreborn.blocks;

/**
 * Hollow bait. Its wave spawns a hollow about one tick in ten, and a Menos rarely.
 */
public class BlockHollowBait extends BaseBaitBlock {

    public BlockHollowBait() {
        // Plain reiatsu triggers this bait with a chance of one in three.
        super(BaitType.HOLLOW_1);
    }
}
