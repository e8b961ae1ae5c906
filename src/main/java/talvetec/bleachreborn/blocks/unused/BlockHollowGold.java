/*
 * Adds nothing to BaseHollowOreBlock; the constructor only calls its parent.
 */
package talvetec.bleachreborn.blocks.unused;

import talvetec.bleachreborn.blocks.BaseHollowOreBlock;

public class BlockHollowGold extends BaseHollowOreBlock
{

    public BlockHollowGold()
    {
        super();
    }

}
