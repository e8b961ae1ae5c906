/*
 * Defines a plain block whose constructor sets fixed properties, including a function returning 1
 * for every state.
 */
package talvetec.bleachreborn.blocks.unused;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public class BlockReiatsu extends Block
{
	
	public BlockReiatsu()
	{
		super(Properties.m_284310_().m_60978_(0.5F).m_155956_(0.5F).m_60918_(SoundType.f_56742_).m_60953_(state -> 1));
	}

}
