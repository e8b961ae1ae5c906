package talvetec.bleachreborn.blocks;

import talvetec.bleachreborn.entities.other.EntityHollowBait;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Bait block that calls a wave of hollows. Reiatsu used on it sets TRIGGERED, and refined reiatsu
 * also raises STAGE; once triggered, the block turns into a hollow bait entity of its BaitType
 * and is used up.
 */
public abstract class BaseBaitBlock extends Block {
    public static final BooleanProperty TRIGGERED = BooleanProperty.m_61465_("triggered");
    /**
     * Each stage adds two forced Menos at the end of the wave; see EntityHollowBait.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 5);

    private final BaitType baitType;

    protected BaseBaitBlock(BaitType baitType) {
        super(Properties
                .m_284310_()
                .m_60978_(1.5F)
                .m_155956_(6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60953_(state -> 5));
        this.baitType = baitType;
        // A freshly placed bait is untriggered at stage 0, so it stays put until reiatsu changes
        // its state.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(TRIGGERED, false).m_61124_(STAGE, 0));
    }

    public BaitType getBaitType() {
        return this.baitType;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(TRIGGERED);
        pBuilder.m_61104_(STAGE);
    }

    /**
     * Runs for every new state, so setting TRIGGERED on a placed bait starts the wave at once.
     */
    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // The wave entity is spawned on the server only; client copies of the state change do
        // nothing.
        if (pLevel.m_5776_() || !pState.m_61143_(TRIGGERED)) return;

        int stage = pState.m_61143_(STAGE);
        // Forced Menos come only from a staged bait; stage 0 leaves the end window empty.
        EntityHollowBait bait = EntityHollowBait.spawn(pLevel, this.baitType, stage > 0, stage);
        // The entity stands at the centre of the block, on its bottom face.
        bait.m_6027_(pPos.m_123341_() + 0.5D, pPos.m_123342_(), pPos.m_123343_() + 0.5D);
        pLevel.m_7967_(bait);
        // The bait is used up; its loot table drops nothing.
        pLevel.m_7471_(pPos, false);
    }

    /**
     * menosBoost is the bound of the roll plain reiatsu makes to trigger the bait (a chance of one
     * in menosBoost), so it must be 2 or more.
     */
    public enum BaitType {
        /**
         * ADMIN triggers on one plain reiatsu roll in 2, HOLLOW_1 on one in 3 and HOLLOW_2 on one
         * in 5.
         */
        ADMIN(2),
        HOLLOW_1(3),
        HOLLOW_2(5);

        private final int menosBoost;

        BaitType(int menosBoost) {
            this.menosBoost = menosBoost;
        }

        public int getMenosBoost() {
            return this.menosBoost;
        }
    }
}
