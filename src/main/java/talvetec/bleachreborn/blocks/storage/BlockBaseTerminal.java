package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.screen.BaseTerminalMenu;
import talvetec.bleachreborn.storage.ReishiBaseClaims;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Base Terminal: belongs to the player who places it and protects its claimed chunks while the
 * Reishi network pays for it. Its block entity renderer draws it, so the block has no model.
 */
public class BlockBaseTerminal extends BaseEntityBlock {

    public BlockBaseTerminal() {
        super(BlockBehaviour.Properties
                .m_60926_(Blocks.f_50080_)
                .m_60913_(5f, 30f)
                .m_60918_(SoundType.f_154654_)
                .m_60953_(state -> 7)
                .m_60955_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // The first player to place it becomes the owner; setOwner also records the terminal in
        // the claim index and saved data.
        if (!level.f_46443_ && placer instanceof Player player && level.m_7702_(pos) instanceof TileBaseTerminal terminal) {
            terminal.setOwner(player);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Players without access never get here: BaseProtectionEvents cancels their click.
        if (!level.f_46443_ && player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof TileBaseTerminal) {
            NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                    (id, inventory, ignored) -> new BaseTerminalMenu(id, inventory, pos),
                    Component.m_237115_("container.bleachreborn.base_terminal")), pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A terminal that is really gone leaves the saved data too, not only the in-memory index.
        if (!oldState.m_60713_(newState.m_60734_())) {
            ReishiBaseClaims.forget(level, pos);
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileBaseTerminal(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.m_5776_()) return null;
        return m_152132_(type, ModEntityBlocks.BASE_TERMINAL.get(), TileBaseTerminal::serverTick);
    }
}
