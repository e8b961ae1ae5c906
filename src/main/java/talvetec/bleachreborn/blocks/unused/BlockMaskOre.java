/*
 * Defines a plain block with no behaviour of its own, built from another vanilla block's
 * properties with further values set after them.
 */
package talvetec.bleachreborn.blocks.unused;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockMaskOre extends Block {

    public BlockMaskOre() {
        super(Properties
        				.m_60926_(Blocks.f_50069_)
        				.m_60978_(3.0F)
        				.m_155956_(10.0F)
        				.m_60918_(SoundType.f_56742_));
    }
    
}
