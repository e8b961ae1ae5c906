package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Energy store of the Reishi network. A Soul Battery can be put into it to double its capacity.
 */
public class BlockReishiPowerCore extends BaseEntityBlock {

    public BlockReishiPowerCore() {
        super(BlockBehaviour.Properties
                .m_60926_(Blocks.f_50080_)
                .m_60913_(5f, 30f)
                .m_60918_(SoundType.f_154654_)
                .m_60953_(state -> 10));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * A held Soul Battery is swapped in and the old one handed back; sneaking with an empty hand
     * takes the battery out. Every use reports the stored energy.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TileReishiPowerCore core) {
            ItemStack inHand = player.m_21120_(hand);
            if (inHand.m_150930_(ModItems.SOUL_BATTERY.get())) {
                // swapBattery keeps a one-item copy, so only one battery leaves the hand.
                ItemStack previous = core.swapBattery(inHand);
                if (!player.m_150110_().f_35937_) {
                    inHand.m_41774_(1);
                }
                giveToPlayer(player, previous);
                player.m_213846_(Component.m_237113_("Soul Battery installed."));
            } else if (inHand.m_41619_() && player.m_6144_() && core.hasInstalledBattery()) {
                giveToPlayer(player, core.ejectBattery());
                player.m_213846_(Component.m_237113_("Soul Battery removed."));
            }
            player.m_213846_(Component.m_237113_("Reishi Power Core: " + core.getEnergyStored() + " / "
                    + core.getEnergyCapacity() + " energy" + (core.hasInstalledBattery() ? " (Soul Battery installed)." : ".")));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static void giveToPlayer(Player player, ItemStack stack) {
        if (!stack.m_41619_() && !player.m_36356_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The battery keeps its charge in its own stack, so it drops with it; the internal buffer
        // is lost with the block.
        if (!oldState.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof TileReishiPowerCore core && core.hasInstalledBattery()) {
                ItemEntity item = new ItemEntity(EntityType.f_20461_, level);
                item.m_32045_(core.ejectBattery());
                item.m_146884_(pos.m_252807_());
                level.m_7967_(item);
            }
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileReishiPowerCore(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.m_5776_()) return null;
        return m_152132_(type, ModEntityBlocks.REISHI_POWER_CORE.get(), TileReishiPowerCore::serverTick);
    }
}
