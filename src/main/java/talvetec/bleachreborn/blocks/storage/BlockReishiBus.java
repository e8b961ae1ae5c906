package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.init.ModEntityBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Import or export bus, told apart only by its registry name. FACING points at the inventory it
 * pulls from or pushes into.
 */
public class BlockReishiBus extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public BlockReishiBus() {
        super(BlockBehaviour.Properties
                .m_60926_(Blocks.f_50080_)
                .m_60913_(5f, 30f)
                .m_60918_(SoundType.f_154654_));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Placed against an inventory, the bus faces the block that was clicked.
        return this.m_49966_().m_61124_(FACING, pContext.m_43719_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * Empty hand: switches the bus on or off; sneaking, clears its filters. Holding an item adds it
     * as a filter: a plain click moves only filtered items, a sneaking click moves all but them.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TileReishiBus bus) {
            ItemStack inHand = player.m_21120_(hand);
            if (inHand.m_41619_()) {
                if (player.m_6144_()) {
                    bus.clearFilters();
                    player.m_213846_(Component.m_237113_("Bus filters cleared."));
                } else {
                    bus.toggleEnabled();
                    player.m_213846_(Component.m_237113_("Bus " + (bus.isEnabled() ? "enabled." : "disabled.")));
                }
            } else {
                // The mode applies to every filter of the bus, so the last click sets it for all.
                bus.setExclusionMode(player.m_6144_());
                if (bus.addFilter(inHand)) {
                    player.m_213846_(Component.m_237113_("Added filter " + inHand.m_41786_().getString() + " ("
                            + bus.getFilterCount() + "/9). Mode: " + (player.m_6144_() ? "exclude." : "include.")));
                } else {
                    player.m_213846_(Component.m_237113_("That item is already a filter, or all 9 filters are used. Mode: "
                            + (player.m_6144_() ? "exclude." : "include.")));
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileReishiBus(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only ticks on the server. The two buses have their own types, so either one is accepted.
        if (level.m_5776_()) return null;
        BlockEntityTicker<T> ticker = m_152132_(type, ModEntityBlocks.REISHI_IMPORT_BUS.get(), TileReishiBus::serverTick);
        return ticker != null ? ticker : m_152132_(type, ModEntityBlocks.REISHI_EXPORT_BUS.get(), TileReishiBus::serverTick);
    }
}
