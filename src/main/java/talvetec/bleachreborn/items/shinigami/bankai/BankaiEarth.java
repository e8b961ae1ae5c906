/*
 * Bankai variant for zanpakuto type 5. Its m_7203_ override sends a ParticleMessage built from 6
 * and pPlayer.m_20182_() to all clients, then returns the superclass result. Its passive passes
 * its own two 40-tick effects to player.m_7292_.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BankaiEarth extends ItemBankai
{
    int earthTimer = 40;

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand)
    {
        // Sent before super runs and without any side or result check, so the message goes out on
        // every call, whatever the superclass returns.
        PacketDispatcher.sendToAllClients(new ParticleMessage(6, pPlayer.m_20182_()));

        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        this.onUpdate(stack, level, entity, slot, selected, 5, false);
    }

    @Override
    protected void bankaiPassiveSpecial(ItemStack itemStack, Level level, Player player, int pSlotId, boolean pIsSelected)
    {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 1));
        // Amplifier 0 is the effect's base level, one step below the amplifier 1 used above.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
    }
}
