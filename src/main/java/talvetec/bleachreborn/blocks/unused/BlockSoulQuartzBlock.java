/*
 * Defines a block that starts from another vanilla block's properties and adds a predicate on
 * entity types.
 */
package talvetec.bleachreborn.blocks.unused;

import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockSoulQuartzBlock extends Block {

    public BlockSoulQuartzBlock() {
        super(Properties
        				.m_60926_(Blocks.f_50069_)
        				.m_60978_(4.0F)
        				.m_155956_(10.0F)
        				.m_60918_(SoundType.f_56742_)
        				.m_60922_((state, getter, pos, type) -> type.equals(ModEntities.HOLLOW_MENOS.get())));
    }
    
}
