/*
 * Heal-type shikai weapon. A melee hit on a player target calls m_5634_ on that player instead of
 * running the parent's hurt handling: a 1-in-5 extra of 1 with particles, then amount plus
 * getCurrentCap() / 100 plus 5. A charged release gives the player a HEART item and costs 20
 * energy. While this exact stack is held in the main hand, the passive tick deactivates the weapon
 * when energy reaches 0 or the zanpakuto type is not 4.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachToolMaterials;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ShikaiHeal extends ItemShikai {

    int healTimer = 100;

    public ShikaiHeal() {
        // Damage is 5 plus the material's m_6631_ value truncated to an int, speed is 5, and the
        // last argument is 40.
        super(BleachToolMaterials.SHIKAI, 5 + (int) BleachToolMaterials.SHIKAI.m_6631_(), 5f, 40);
    }

    @Override
    public void m_7373_(ItemStack itemStackIn, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(itemStackIn, worldIn, tooltip, flagIn);

    }

    @Override
    public int getShikaiVariant() {
        return 5;
    }

    public float m_43299_() {
        return weaponDamage;
    }

    @Override
    public boolean hitEntity(ItemStack par1ItemStack, LivingEntity target, LivingEntity attacker) {

        // The parent's result is discarded, so a hit always reports true.
        super.hitEntity(par1ItemStack, target, attacker);
        return true;
    }

    @Override
    public void hurtSpecial(ItemStack par1ItemStack, LivingEntity target, LivingEntity attacker, float amount) {

        // Targets that are not players get nothing, and this override never calls the parent's
        // hurtSpecial.
        if (target instanceof Player) {

            Player entity = (Player) target;

            // On one call in five on average, this adds 1 through m_5634_. It also emits five
            // particles at random offsets within one block of the target, lifted by 0.5, with
            // small gaussian motion.
            if (rand.nextInt(5) == 0) {
                entity.m_5634_(1F);

                for (int i = 0; i < 5; ++i) {
                    double d0 = rand.nextGaussian() * 0.02D;
                    double d1 = rand.nextGaussian() * 0.02D;
                    double d2 = rand.nextGaussian() * 0.02D;
                    entity.m_9236_().m_7106_(ParticleTypes.f_123750_, target.m_20185_() + (double) (rand.nextFloat()), target.m_20186_() + 0.5D + (double) (rand.nextFloat()), target.m_20189_() + (double) (rand.nextFloat()), d0, d1, d2);
                }

            }

            entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {

                // Runs on every player hit when the capability exists. For example, amount 7 with
                // a cap of 500 gives 7 + 5 + 5 = 17.
                entity.m_5634_((float) (amount + (bleachPlayer.getCurrentCap() / 100F) + 5F));

            });
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {

        if (entityLiving instanceof Player) {
            final Player player = (Player) entityLiving;

            int i = this.m_8105_(stack) - timeLeft;
            float f = getPowerForTime(i);

            // Releases with power below 0.1 give nothing and cost nothing.
            if (f < 0.1) {
                return;
            }

            // m_36176_ receives a fresh default HEART stack with true. Energy is then charged only
            // if the capability exists.
            player.m_36176_(ModItems.HEART.get().m_7968_(), true);
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {
                bleachPlayer.consumeEnergy(20);
            });

        }
    }

    @Override
    public void m_6883_(ItemStack p_40662_, Level p_40663_, Entity p_40664_, int p_40665_, boolean p_40666_) {
        super.m_6883_(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_);
        this.onUpdate(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_, 4);
    }

    @Override
    public void shikaiPassiveSpecial(ItemStack par1ItemStack, Level par2World, Player player, int pSlotId,
            boolean pIsSelected) {

        super.shikaiPassiveSpecial(par1ItemStack, par2World, player, pSlotId, pIsSelected);
        ItemStack currentStack = player.m_21205_();

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {
            // Runs only when the main-hand stack is this same object. Either no energy or a
            // zanpakuto type other than 4 deactivates, possibly twice in one call.
            if (currentStack != null && currentStack == par1ItemStack) {

                if (bleachPlayer.getCurrentEnergy() <= 0) {
                    this.deactivate(bleachPlayer, par1ItemStack);
                }

                if (bleachPlayer.getTypeZanpakuto() != 4) {
                    this.deactivate(bleachPlayer, par1ItemStack);
                }
            }
        });

    }

    @Override
    public UseAnim m_6164_(ItemStack p_41452_) {
        return UseAnim.BOW;
    }

    @Override
    public BleachZanpakutoType getType() {
        return BleachZanpakutoType.HEAL;
    }

}
