package talvetec.bleachreborn.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

/**
 * Light paper screen. It breaks quickly and does not hide the faces of the blocks behind it.
 */
public class BlockPaperWall extends Block {

    public BlockPaperWall() {
        // Hardness and blast resistance of 0.5 each, so hand digging or a nearby explosion breaks
        // it quickly.
        super(Properties
                .m_284310_()
                .m_60978_(0.5F)
                .m_155956_(0.5F)
                .m_60918_(SoundType.f_56745_)
                .m_60955_());
    }
}
