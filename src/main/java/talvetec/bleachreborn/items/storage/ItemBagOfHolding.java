/*
 * Single-stack bag item. When used on the server, it opens a BagOfHoldingMenu bound to the
 * inventory slot of the hand holding it. It writes that slot index into the open-screen buffer, so
 * the client side builds its menu for the same slot. The tooltip shows the count from
 * BagOfHoldingContainer against a fixed 23,040 limit.
 */
package talvetec.bleachreborn.items.storage;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import talvetec.bleachreborn.screen.BagOfHoldingMenu;
import talvetec.bleachreborn.storage.BagOfHoldingContainer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public final class ItemBagOfHolding extends Item {
    public ItemBagOfHolding() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The client returns at once; only the server opens the menu.
        if (level.m_5776_()) return InteractionResultHolder.m_19092_(held, true);
        if (player instanceof ServerPlayer serverPlayer) {
            // The main hand maps to the selected hotbar index, and the offhand maps to inventory
            // index 40.
            int bagSlot = hand == InteractionHand.MAIN_HAND ? player.m_150109_().f_35977_ : 40;
            MenuProvider provider = new SimpleMenuProvider(
                    (id, inv, ignored) -> new BagOfHoldingMenu(id, inv, bagSlot),
                    Component.m_237115_("container.bleachreborn.bag_of_holding"));
            // The slot written here must equal the bagSlot captured by the menu factory above,
            // since both sides locate the bag stack by it.
            NetworkHooks.openScreen(serverPlayer, provider, (Consumer<FriendlyByteBuf>) buf -> buf.m_130130_(bagSlot));
            return InteractionResultHolder.m_19096_(held);
        }
        // Reached only on the server side by a player that is not a ServerPlayer.
        return InteractionResultHolder.m_19098_(held);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int stored = BagOfHoldingContainer.countStoredItems(stack);
        tooltip.add(Component.m_237113_(stored + " / 23,040 items").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Right-click to search, store, and craft").m_130940_(ChatFormatting.GRAY));
    }
}
