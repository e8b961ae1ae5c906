/*
 * Defines a plain block with no behaviour of its own; the constructor only sets fixed property
 * values.
 */
package talvetec.bleachreborn.blocks.unused;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public class BlockWhiteSand extends Block
{
	
	public BlockWhiteSand()
	{
		super(Properties
				.m_284310_()
				.m_60978_(1.7F)
				.m_155956_(5.5F)
				.m_60918_(SoundType.f_56742_));
	}

}
