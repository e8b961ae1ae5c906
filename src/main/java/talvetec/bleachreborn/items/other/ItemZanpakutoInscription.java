/*
 * Item that, on use, sends an OpenZanpakutoInscriptionMessage to the ServerPlayer using it. It
 * keeps no state and its stack is returned unchanged.
 */
package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.OpenZanpakutoInscriptionMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ItemZanpakutoInscription extends Item {
    public ItemZanpakutoInscription() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // The message is sent only when the level flag is false and the player is a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            PacketDispatcher.sendToPlayer(new OpenZanpakutoInscriptionMessage(), serverPlayer);
        }
        // The same flag is passed as the second argument to the result holder.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
