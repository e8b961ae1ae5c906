package talvetec.bleachreborn.blocks;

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

/**
 * Bush block that punishes living entities that walk into it while already poisoned, and removes
 * itself after enough scheduled ticks.
 */
public class BlockPoisonShroom extends BushBlock
{
    // Counts down once per scheduled tick; the shroom disappears when it runs out
    int iceMeltTimer = 1200;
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
            if(livingEntity.m_21023_(MobEffects.f_19614_)){
                // A player holding the poison shikai item passes through without being
                // re-poisoned, and the shroom is kept.
                if(pEntity instanceof Player &&((Player)pEntity).m_21205_().m_41720_().equals(ModItems.SHIKAI_POISON.get())){
                    return;
                }
                // 200 ticks of poison at amplifier 0; the shroom is used up by this contact.
                livingEntity.m_7292_(new  MobEffectInstance (MobEffects.f_19614_,200,0));
                pLevel.m_46597_(pPos, Blocks.f_50016_.m_49966_());
            }
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);
        // The timer lives on the block instance, which every placed shroom shares, so all shrooms
        // count down together.
        iceMeltTimer--;
        if(iceMeltTimer < 0){
            pLevel.m_46597_(pPos, Blocks.f_50016_.m_49966_());
        }
        // Rescheduled every 10 ticks even after removal, so the countdown only advances while
        // something keeps ticking.
        pLevel.m_186460_(pPos, this, 10);
    }
}
