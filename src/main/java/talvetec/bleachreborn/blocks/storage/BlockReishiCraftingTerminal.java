package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Terminal of the Reishi network. Using it opens a crafting grid over every storage core the
 * network reaches from this block.
 */
public class BlockReishiCraftingTerminal extends Block {

    public BlockReishiCraftingTerminal() {
        super(Properties
                .m_60926_(Blocks.f_50080_)
                .m_60913_(5f, 30f)
                .m_60918_(SoundType.f_154654_)
                .m_60953_(state -> 7));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // The position is written to the open packet; the client menu factory reads it back.
            NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                    (id, inventory, ignored) -> new ReishiCraftingTerminalMenu(id, inventory, pos),
                    Component.m_237115_("container.bleachreborn.reishi_crafting_terminal")), pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
