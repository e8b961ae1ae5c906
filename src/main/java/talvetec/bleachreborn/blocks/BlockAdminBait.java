package talvetec.bleachreborn.blocks;

/**
 * Admin bait. Its wave now and then spawns a blaze, a stalker and a wolf hollow together.
 */
public class BlockAdminBait extends BaseBaitBlock {

    public BlockAdminBait() {
        // Plain reiatsu triggers this bait with a chance of one in two.
        super(BaitType.ADMIN);
    }
}
