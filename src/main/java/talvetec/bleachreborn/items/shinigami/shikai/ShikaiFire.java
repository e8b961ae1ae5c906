/*
 * Fire-type shikai weapon. A charged release spawns a small fireball ahead of the player and costs
 * 20 energy. Using the item on a block face may place the default state of f_50083_ at a position
 * one step from the clicked block. Melee hits pass 10 to the target's m_20254_, and the tooltip
 * adds a line for bleachid 2, 3 or 4. While this exact stack is held in the main hand, the passive
 * tick applies a 40-tick effect and deactivates the weapon when energy reaches 0 or the zanpakuto
 * type is not 1.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ShikaiFire extends ItemShikai {

    @Override
    public void m_7373_(ItemStack itemStackIn, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(itemStackIn, worldIn, tooltip, flagIn);
        @SuppressWarnings("deprecation")
        CompoundTag ctc = itemStackIn.m_41720_().getShareTag(itemStackIn);
        if (ctc != null) {
            if (ctc.m_128441_("bleachid")) {
                // Ids other than 2, 3 and 4 fall to default and add no line.
                switch (ctc.m_128451_("bleachid")) {
                default:
                    break;
                case 2:
                    tooltip.add(Component.m_237115_("item.bleachreborn.shikai_fire.desc2").m_130940_(ChatFormatting.YELLOW));

                    break;
                case 3:
                    tooltip.add(Component.m_237115_("item.bleachreborn.shikai_fire.desc3").m_130940_(ChatFormatting.YELLOW));
                    break;
                case 4:
                    tooltip.add(Component.m_237115_("item.bleachreborn.shikai_fire.desc4").m_130940_(ChatFormatting.YELLOW));
                    break;
                }
            }
        }

    }

    @Override
    public int getShikaiVariant() {
        return 6;
    }

    public float m_43299_() {
        return weaponDamage;
    }

    @Override
    public void hurtSpecial(ItemStack par1ItemStack, LivingEntity target, LivingEntity attacker, float damage) {
        super.hurtSpecial(par1ItemStack, target, attacker, damage);

        target.m_20254_(10);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // The face index picks the target position. Each value from 0 to 5 moves pos by one step
        // with its own offset method, and any other value leaves pos on the clicked block.
        int facing = context.m_43719_().m_122411_();
        Player entity = context.m_43723_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        Level world = context.m_43725_();

        if (facing == 0)
            pos = pos.m_7495_();
        if (facing == 1)
            pos = pos.m_7494_();
        if (facing == 2)
            pos = pos.m_122012_();
        if (facing == 3)
            pos = pos.m_122019_();
        if (facing == 4)
            pos = pos.m_122024_();
        if (facing == 5)
            pos = pos.m_122029_();

        // A null player skips this check. When a player is present and m_36204_ rejects the
        // position and face, the use fails at once without reaching the parent's handling.
        if (entity != null && !entity.m_36204_(pos, context.m_43719_(), stack)) {
            return InteractionResult.FAIL;
        } else {
            BlockState state = world.m_8055_(pos);

            // The sound (pitch 0.8 to 1.2 from itemRandom) plays and the block is set to
            // f_50083_'s default state only when the state there passes m_60795_. Otherwise the
            // position is left as it is.
            if (state.m_60795_()) {
                world.m_5594_(entity, pos, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, itemRandom.nextFloat() * 0.4F + 0.8F);
                world.m_46597_(pos, Blocks.f_50083_.m_49966_());
            }
        }

        // Both the placing path and the non-placing path end with the parent's result.
        return super.m_6225_(context);
    }

    @Override
    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {

        if (entityLiving instanceof Player) {
            final Player player = (Player) entityLiving;

            // Elapsed use ticks: the full duration minus the ticks left.
            int i = this.m_8105_(stack) - timeLeft;
            float f = getPowerForTime(i);

            // Releases with power below 0.1 return before anything else, so they spawn nothing,
            // cost no energy and do not swing.
            if (f < 0.1) {
                return;
            }

            // The fireball's direction is built from the player's angles, converted from degrees
            // to radians and scaled by 5.
            SmallFireball entityFlame = new SmallFireball(worldIn, player,
                    5 * Math.cos(-player.m_146909_() * (Math.PI / 180)) * Math.sin(-player.f_19859_ * (Math.PI / 180)),
                    5 * Math.sin(-player.m_146909_() * (Math.PI / 180)),
                    5 * Math.cos(-player.m_146909_() * (Math.PI / 180)) * Math.cos(-player.m_146908_() * (Math.PI / 180)));

            final Vec3 look = player.m_20252_(1.0F);

            // The fireball starts 0.8 along the look vector on x and z, and 0.35 above the height
            // from m_20227_(0.5).
            entityFlame.m_6034_(player.m_20185_() + look.f_82479_ * 0.8f, player.m_20227_(0.5f) + 0.35D, player.m_20189_() + look.f_82481_ * 0.8f);

            worldIn.m_5594_(player, player.m_20183_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 1.0F, 1f);

            worldIn.m_7967_(entityFlame);
            // Energy is charged after the fireball is added to the level, and only if the
            // capability is present. The fireball spawns either way.
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {
                bleachPlayer.consumeEnergy(20);
            });
            player.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    @Override
    public void m_6883_(ItemStack p_40662_, Level p_40663_, Entity p_40664_, int p_40665_, boolean p_40666_) {
        super.m_6883_(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_);

        this.onUpdate(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_, 1);
    }

    @Override
    public void shikaiPassiveSpecial(ItemStack par1ItemStack, Level par2World, Player player, int pSlotId,
            boolean pIsSelected) {

        super.shikaiPassiveSpecial(par1ItemStack, par2World, player, pSlotId, pIsSelected);

        ItemStack currentStack = player.m_21205_();

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {
            // Runs only when the main-hand stack is this very stack object.
            if (currentStack != null && currentStack == par1ItemStack) {

                if (bleachPlayer.getCurrentEnergy() <= 0) {
                    this.deactivate(bleachPlayer, par1ItemStack);
                }

                // The 40-tick, amplifier-0 effect is applied on every such call, even right after
                // a deactivate in the same call.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0));

                // A zanpakuto type other than 1 also deactivates, so deactivate can be called
                // twice in one tick.
                if (bleachPlayer.getTypeZanpakuto() != 1) {
                    this.deactivate(bleachPlayer, par1ItemStack);
                }

            }
        });

    }

    @Override
    public UseAnim m_6164_(ItemStack p_41452_) {
        return UseAnim.BLOCK;
    }

    @Override
    public BleachZanpakutoType getType() {
        return BleachZanpakutoType.FIRE;
    }

}
