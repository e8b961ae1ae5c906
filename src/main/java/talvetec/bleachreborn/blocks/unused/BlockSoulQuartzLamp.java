/*
 * Defines a plain block that starts from another vanilla block's properties, and whose last
 * setting maps every state to 1.
 */
package talvetec.bleachreborn.blocks.unused;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockSoulQuartzLamp extends Block {

    public BlockSoulQuartzLamp() {
        super(Properties
        				.m_60926_(Blocks.f_50069_)
        				.m_60978_(3.0F)
        				.m_155956_(10.0F)
        				.m_60918_(SoundType.f_56742_)
        				.m_60953_(state -> 1));
    }
    
}
