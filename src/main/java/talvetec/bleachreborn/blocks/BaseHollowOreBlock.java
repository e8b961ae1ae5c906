package talvetec.bleachreborn.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

/**
 * Hollow gem ore, shared by the diamond, emerald and gold ores and their deepslate forms. It is
 * mined with a pickaxe and drops itself.
 */
public class BaseHollowOreBlock extends Block {

    /**
     * Hardness and blast resistance are set after the copy, so they override the copied ore's
     * values.
     */
    public BaseHollowOreBlock() {
        // Copies the ore the other mod ores copy, with hardness 3 and blast resistance 3.
        super(Properties
                .m_60926_(Blocks.f_49996_)
                .m_60978_(3.0F)
                .m_155956_(3.0F)
                .m_60918_(SoundType.f_56742_));
    }
}
