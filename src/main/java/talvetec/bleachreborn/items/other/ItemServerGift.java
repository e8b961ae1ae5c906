/*
 * A one-use compensation gift. On use it adds a shinai, five reiatsu blocks, a hollow bait, and a
 * male and a female uni to the inventory, then removes one gift from the used hand. The thank-you
 * message is sent only when m_5776_ is true.
 */
package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemServerGift extends Item {
    public ItemServerGift() {
        super(new Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
        player.m_150109_().m_36054_(new ItemStack(ModItems.SHINAI.get()));
        player.m_150109_().m_36054_(new ItemStack(ModBlocks.REIATSU_BLOCK.get(), 5));
        player.m_150109_().m_36054_(new ItemStack(ModBlocks.HOLLOW_BAIT.get()));
        player.m_150109_().m_36054_(new ItemStack(ModItems.MALE_UNI.get()));
        player.m_150109_().m_36054_(new ItemStack(ModItems.FEMALE_UNI.get()));
        // One gift is removed per use whatever each m_36054_ call above returned.
        player.m_21120_(interactionHand).m_41774_(1);
        player.m_150109_().m_6596_();
        if (player.m_9236_().m_5776_()) {
            player.m_213846_(Component.m_237113_(
                    "Thank you all for your support in this server, sorry about the restart, here is compensation from me, QuietMaple77"));
        }
        return super.m_7203_(level, player, interactionHand);
    }
}
