/*
 * Runs the same energy-charging cycle as the lamp sphere, but with a visible model, a narrower
 * outline and no cached owner. Every 20th call of m_213897_ at a position takes 1 energy from the
 * owner's ExtendedPlayer. Calls where getOwnerEntity() is null charge nobody. The only
 * per-position state is the tick counter, held in a WeakHashMap keyed by the block entity because
 * one block instance serves every placed lantern. m_142194_ creates a TileLantern for each
 * placement, and the ticker and listener overrides return the superclass values.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public class BlockLantern extends BaseEntityBlock {


    public BlockLantern() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(53f).m_155956_(15f).m_60918_(SoundType.f_56744_)
                .m_60953_((state) -> {
                    return 15;
                }));
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box runs from 1 to 15 on x and z and from 0 to 16 on y. This leaves a one-unit
        // margin on each horizontal side of the full 16-unit cell.
        return Block.m_49796_(1,0,1,15,16,15);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * Counter for each tile, kept between calls. The weak key drops the entry when the block
     * entity is no longer referenced elsewhere.
     */
    private final Map<BlockEntity, Integer> ticks = new WeakHashMap<>();
    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        TileLampSphere tile = (TileLampSphere)pLevel.m_7702_(pPos);
        // The counter is loaded, advanced and stored back before the owner lookup, so it keeps
        // moving even on calls that charge nobody. For example, 20 becomes 21, which wraps to 1.
        int tick = ticks.getOrDefault(tile, 0) + 1;
        if(tick>20)
            tick = tick-20;
        ticks.put(tile, tick);
        ExtendedPlayer props = null;
        if(tile.getOwnerEntity()!=null) {
            // Only resolved when an owner is present. Otherwise nobody is charged.
            props = ExtendedPlayer.get(tile.getOwnerEntity());
        }
        if(!pLevel.m_5776_()) {
            if(tick==20) {
                if(props != null) {
                    props.consumeEnergy(1);
                }
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileLantern(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return super.m_142354_(pLevel, pState, pBlockEntityType);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> GameEventListener m_214009_(ServerLevel pLevel, T pBlockEntity) {
        return super.m_214009_(pLevel, pBlockEntity);
    }
}
