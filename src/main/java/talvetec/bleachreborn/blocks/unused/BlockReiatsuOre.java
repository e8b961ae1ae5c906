/*
 * Defines a plain block with no behaviour of its own; its properties start from another vanilla
 * block's and then get further values set in the constructor.
 */
package talvetec.bleachreborn.blocks.unused;

import java.util.Random;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockReiatsuOre extends Block
{
	
	private Random rand = new Random();
	
	public BlockReiatsuOre()
	{
		super(Properties
				.m_60926_(Blocks.f_49996_)
				.m_60978_(4.0F)
				.m_155956_(10.0F)
				.m_60918_(SoundType.f_56742_));
	}

}
