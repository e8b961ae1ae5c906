/*
 * Charges an owner's energy while the block stays in place, and renders it with the INVISIBLE
 * shape. Every 20th call of m_213897_ at a position takes 1 energy from the owner's
 * ExtendedPlayer. One block instance serves every placed position, so the per-position counter and
 * the last owner that was found live in two WeakHashMaps keyed by the block entity. The remaining
 * overrides return what the superclass returns.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEventListener;

import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public class BlockLampSphere extends BaseEntityBlock {


    public BlockLampSphere() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(53f).m_155956_(15f).m_60918_(SoundType.f_56744_)
                .m_60953_((state) -> {
                    return 1;
                }));
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Scratch copies for the current m_213897_ call. Both are reloaded from the maps at the start
     * of each call, so nothing in them carries over from one position to another.
     */
    private int tick;
    private ExtendedPlayer props;
    /**
     * Counter for each block entity, cycling from 1 to 20. The weak key lets an entry go once the
     * block entity is no longer referenced anywhere else.
     */
    private final Map<BlockEntity, Integer> ticks = new WeakHashMap<>();
    /**
     * Last ExtendedPlayer found for each tile. That player keeps being charged on calls where
     * getOwnerEntity() returns null.
     */
    private final Map<BlockEntity, ExtendedPlayer> owners = new WeakHashMap<>();
    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        TileLampSphere tile = (TileLampSphere)pLevel.m_7702_(pPos);
        tick = ticks.getOrDefault(tile, 0);
        props = owners.get(tile);
        tick++;
        // A count of 21 wraps back to 1. Starting from 0, the counter reaches 20 on the 20th call,
        // then again on the 40th, and so on.
        if(tick>20)
            tick = tick-20;
        if(tile.getOwnerEntity()!=null)
            props = ExtendedPlayer.get(tile.getOwnerEntity());
        if(!pLevel.m_5776_()) {
            if(tick==20) {
                if(props != null) {
                    props.consumeEnergy(1);
                }
            }
        }
        ticks.put(tile, tick);
        if(props != null)
            owners.put(tile, props);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileLampSphere(blockPos, blockState);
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
