package talvetec.bleachreborn.blocks;

/**
 * Tier 2 hollow bait. Its wave spawns hollows more than twice as often as the first tier, and
 * Menos twice as often.
 */
public class BlockHollowBait2 extends BaseBaitBlock {

    public BlockHollowBait2() {
        // Plain reiatsu triggers this bait with a chance of one in five.
        super(BaitType.HOLLOW_2);
    }
}
