/*
 * Adds nothing to BaseHollowOreBlock; the constructor only calls its parent.
 */
package talvetec.bleachreborn.blocks.unused;

import talvetec.bleachreborn.blocks.BaseHollowOreBlock;

public class BlockHollowDiamond extends BaseHollowOreBlock
{

    public BlockHollowDiamond()
    {
        super();
    }

}
