/*
 * Bankai variant whose passive hands MobEffects.f_19596_ and f_19598_, each for 40 ticks at
 * amplifier 2, to player.m_7292_, the same pair as the ItemBankai default.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BankaiDark extends ItemBankai
{

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        // Type 8 must equal the player's zanpakuto type, or the shared onUpdate seals the bankai;
        // false keeps the passive to held updates.
        this.onUpdate(stack, level, entity, slot, selected, 8, false);
    }

    @Override
    protected void bankaiPassiveSpecial(ItemStack itemStack, Level level, Player player, int pSlotId, boolean pIsSelected)
    {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 2));
    }
}
