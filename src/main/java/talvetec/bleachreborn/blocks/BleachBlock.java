package talvetec.bleachreborn.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block of the mod. Ores, sand, quartz and the division emblems set their properties in
 * ModBlocks; blocks with rules of their own extend it.
 */
public class BleachBlock extends Block {

    /**
     * Adds nothing to Block; the properties passed in decide all of its behaviour.
     */
    public BleachBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
