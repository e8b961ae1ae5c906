/*
 * Block for a container whose size grows when storage cells are used on it. On the server, m_6227_
 * first checks the held item. A matching cell is passed to the TileReishiStorageCore's expandBy
 * and the outcome is reported to the player in chat. Only when no cell is held does the block
 * entity open its menu. When the block is replaced by a different block the contents are dropped,
 * and m_7278_ and m_6782_ expose a value computed from the block entity at the position.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class BlockReishiStorageCore extends BaseEntityBlock {

    public BlockReishiStorageCore() {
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

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            BlockEntity be = level.m_7702_(pos);
            ItemStack inHand = player.m_21120_(hand);

            // Storage cells in hand expand the core instead of opening it
            int addSlots = 0;
            if (inHand.m_150930_(ModItems.ROYAL_REISHI_STORAGE_CELL.get()))
                addSlots = 216;
            else if (inHand.m_150930_(ModItems.DENSE_REISHI_STORAGE_CELL.get()))
                addSlots = 108;
            else if (inHand.m_150930_(ModItems.REISHI_STORAGE_CELL.get()))
                addSlots = 54;

            // A cell held against a block entity that is not a TileReishiStorageCore also goes on
            // to the menu branch.
            if (be instanceof TileReishiStorageCore core && addSlots > 0) {
                boolean grew = core.expandBy(addSlots);
                if (grew) {
                    // The cell is used up only when the expansion succeeds and the player's
                    // m_150110_().f_35937_ flag is false. A refused expansion keeps the cell.
                    if (!player.m_150110_().f_35937_) {
                        inHand.m_41774_(1);
                    }
                    int slotsUnlocked = core.getUnlockedSlotCount();
                    player.m_213846_(Component.m_237113_("Added " + addSlots + " slots. Reishi Storage Core now has " + slotsUnlocked + " slots."));
                } else {
                    player.m_213846_(Component.m_237113_("This core has reached its safe maximum of 13824 slots."));
                }
                // This is returned whether or not the core grew, so a click with a cell in hand
                // never also opens the menu.
                return InteractionResult.CONSUME;
            }

            if (be instanceof MenuProvider menuProvider) {
                NetworkHooks.openScreen(sp, menuProvider, pos);
            }
        }
        // Calls on the client skip all of the above and only produce this result from
        // level.f_46443_.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This branch is skipped when the new state belongs to the same block. Such state-only
        // changes keep the contents in place and never reach super.
        if (!oldState.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TileReishiStorageCore core) {
                Containers.m_19002_(level, pos, core);
                level.m_46717_(pos, this);
            }
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return AbstractContainerMenu.m_38918_(level.m_7702_(pos));
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileReishiStorageCore(pos, state);
    }
}
