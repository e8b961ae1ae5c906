/*
 * A small bush block that is used up when touched and expires on a timer. When a living entity
 * that already has the MobEffects.f_19614_ effect touches it, that effect is applied again and the
 * block is replaced with Blocks.f_50016_. A player whose m_21205_ stack is the SHIKAI_POISON item
 * is exempt. Separately, each scheduled tick lowers a per-position count and schedules the next
 * tick, and m_6810_ drops the count when the block leaves its position.
 */
package talvetec.bleachreborn.blocks;

import java.util.HashMap;
import java.util.Map;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPoisonShroom extends BushBlock
{
    // Counts down once per scheduled tick for each placed shroom, by its position; a shroom
    // disappears when its own count runs out
    final Map<BlockPos, Integer> iceMeltTimers = new HashMap<>();
    public BlockPoisonShroom() {
        super(Properties.m_60926_(Blocks.f_50073_)
                .m_60978_(1.0F)
                .m_155956_(1.0F)
                .m_60966_());
    }

    @Override
    public boolean m_6724_(BlockState pState) {
        return true;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        super.m_7892_(pState, pLevel, pPos, pEntity);
        if(pEntity instanceof LivingEntity){
            LivingEntity livingEntity = (LivingEntity) pEntity;
            // Only entities that already have this effect set the shroom off; any other entity
            // touches it with no result.
            if(livingEntity.m_21023_(MobEffects.f_19614_)){
                // Returning here leaves both the effect and the block unchanged for that player.
                if(pEntity instanceof Player &&((Player)pEntity).m_21205_().m_41720_().equals(ModItems.SHIKAI_POISON.get())){
                    return;
                }
                // The effect is renewed with a duration of 200 and amplifier 0, and the block is
                // then replaced, so each shroom triggers once.
                livingEntity.m_7292_(new  MobEffectInstance (MobEffects.f_19614_,200,0));
                pLevel.m_46597_(pPos, Blocks.f_50016_.m_49966_());
            }
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);
        // A position with no entry starts from 1200, so the first tick stores 1199, and the count
        // first drops below zero on the 1201st tick.
        int iceMeltTimer = iceMeltTimers.getOrDefault(pPos, 1200) - 1;
        iceMeltTimers.put(pPos, iceMeltTimer);
        if(iceMeltTimer < 0){
            pLevel.m_46597_(pPos, Blocks.f_50016_.m_49966_());
        }
        // The next tick is scheduled on every tick with a delay of 10, which keeps the countdown
        // going; without it the count would stop after one step.
        pLevel.m_186460_(pPos, this, 10);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        // A shroom placed here later starts its own count.
        iceMeltTimers.remove(pPos);
    }
}
