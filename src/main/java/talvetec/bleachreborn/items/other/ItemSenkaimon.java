/*
 * Opens a Senkaimon through DebugItem.openSenkaimon from either kind of use, and only when m_5776_
 * is false. Used on a block, the target is the clicked position moved one step toward the clicked
 * face. Used in the air, it is three blocks from the player's position along m_6350_. With no
 * player in the context, the block use returns PASS and does nothing.
 */
package talvetec.bleachreborn.items.other;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemSenkaimon extends Item {

    public ItemSenkaimon() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }
        Level level = context.m_43725_();
        if (!level.m_5776_()) {
            BlockPos proposed = context.m_8083_().m_121945_(context.m_43719_());
            DebugItem.openSenkaimon(level, player, proposed);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        if (!level.m_5776_()) {
            Direction facing = player.m_6350_();
            DebugItem.openSenkaimon(level, player, player.m_20183_().m_5484_(facing, 3));
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(usedHand), level.m_5776_());
    }
}
