/*
 * Light sword item: releasing it after a full charge gives the user a status effect for 20 energy,
 * and its tick update passes 7 to the parent's onUpdate overload.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ShikaiLight extends ItemShikai
{

    public float m_43299_()
    {
        return this.weaponDamage;
    }

    @Override
    public void m_5551_(ItemStack itemStack, Level level, LivingEntity pEntityLiving, int pTimeLeft)
    {
        if(pEntityLiving instanceof Player)
        {
            Player player = (Player) pEntityLiving;

            int useTicks = m_8105_(itemStack)-pTimeLeft;
            float power = useTicks/20.0F;
            // With t = ticks / 20, power = (t² + 2t) / 3, clamped to 1. Only a hold of at least 20
            // ticks reaches exactly 1.0 and acts; 10 ticks gives 0.417, which passes the 0.1 check
            // but does nothing.
            power= (power*power + power*2.0F)/3.0F;
            if(power >= 0.1)
            {
                if(power >1.0f)
                power=1.0f;
                if(power == 1.0f)
                {
                    // 600 ticks at amplifier 2; the energy is spent only on this branch.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600, 2));

                    player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props->{
                        props.consumeEnergy(20);
                    });
                }
            }
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack)
    {
        return UseAnim.BOW;
    }

    @Override
    public boolean isBookEnchantable(ItemStack itemstack1, ItemStack itemstack2)
    {
        return false;
    }

    @Override
    public void onUpdate(ItemStack par1ItemStack, Level par2World, Entity par3Entity, int slot, boolean selected)
    {
        this.onUpdate(par1ItemStack, par2World, par3Entity, slot, selected,7);
    }
    @Override
    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.LIGHT;
    }
}
