/*
 * Bankai for zanpakuto type 6 whose three-argument hurtSpecial raises the middle component of a
 * player attacker's m_20184_ vector by 0.7 before the superclass logic runs.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BankaiWind extends ItemBankai
{

    @Override
    public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
    {
        if (attacker instanceof Player)
        {
            // The change happens only when m_5776_() is true; on the other side the vector is left
            // as is.
            if (attacker.m_9236_().m_5776_())
            {
                Vec3 delta = attacker.m_20184_();
                attacker.m_20334_(delta.f_82479_, delta.f_82480_ + 0.7F, delta.f_82481_);
            }
            // Attackers that are not players skip both the change and this superclass call.
            super.hurtSpecial(itemStack, target, attacker);
        }
    }

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        this.onUpdate(stack, level, entity, slot, selected, 6, false);
    }
}
