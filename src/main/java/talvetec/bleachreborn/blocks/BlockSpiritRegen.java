package talvetec.bleachreborn.blocks;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Reiatsu regeneration block. Once a second it gives spirit back to every player standing on it.
 */
public class BlockSpiritRegen extends Block {
    /**
     * 20 ticks is one second, so a player standing on the block gains 10 spirit per second.
     */
    private static final int REGEN_INTERVAL = 20;
    private static final int REGEN_AMOUNT = 10;

    public BlockSpiritRegen() {
        super(Properties
                .m_60926_(Blocks.f_50069_)
                .m_60978_(3.0F)
                .m_155956_(10.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60953_(state -> 7));
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // Placement starts the cycle; without this first tick the block would never feed anyone.
        pLevel.m_186460_(pPos, this, REGEN_INTERVAL);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Only players whose box reaches into the space right above the block are fed.
        for (Player player : pLevel.m_45976_(Player.class, new AABB(pPos.m_7494_()))) {
            // Every player in the box gets the full amount, so two players standing there each
            // gain 10.
            ExtendedPlayer.get(player).replenishEnergy(REGEN_AMOUNT);
        }
        // Rescheduled every pass, so the block keeps working for as long as it stands.
        pLevel.m_186460_(pPos, this, REGEN_INTERVAL);
    }
}
