/*
 * Bankai for zanpakuto type 4 whose hit handler applies the boosted damage to the target through
 * m_6469_, instead of storing it in the inherited damage field as ItemBankai does.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BankaiHeal extends ItemBankai
{

    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
    {
        sandalboost = shoeEquipmentBoost((Player) attacker, 1, true);
        pantboost = pantsEquipmentBoost((Player) attacker, 2, -1);
        robeboost = robeEquipmentBoost((Player) attacker, 3, -2);

        // Same arguments as ItemBankai's call except the first, which is 2 here instead of 0.
        damageBoost = damageBoostRequire((Player) attacker, target, 2, 0, 5, 2, 0, 0);

        // Sum of the damage boost, the three equipment boosts just set, and four inherited boost
        // fields that this method leaves untouched.
        float damage = (damageBoost) + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;
        ((Player) attacker).getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (damage > 0)
            {
                // Extra damage lands only for faction 1 and a sum no larger than
                // target.m_21223_(); for example, a sum of 12 against 10 deals nothing here.
                if (props.getFaction() == 1 && damage <= target.m_21223_())
                {
                    target.m_6469_(attacker.m_269291_().m_269264_(), damage);
                }
            }
        });

        if(!attacker.m_9236_().m_5776_())
        {
            // Keeps the target's current m_20184_().f_82480_ value and adds 0.2, with 0 for the
            // other two components; ItemBankai passes a flat 0.2.
            target.m_246865_(new Vec3(0, target.m_20184_().f_82480_ + 0.2F, 0));
        }

        this.hurtSpecial(itemStack, target, attacker, damage);

        // Returns true directly and skips the superclass m_7579_ that ItemBankai's version ends
        // with.
        return true;
    }

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        this.onUpdate(stack, level, entity, slot, selected, 4, false);
    }
}
