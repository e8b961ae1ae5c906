/*
 * Lunar sword item: it adds tooltip lines for bleachid 1 and 2, computes hit damage from equipment
 * and condition boosts, fires an EntityGetsuga on a charged release, and grants two status effects
 * while held. m_7579_ stores its total in the stack tag under HIT_DAMAGE_TAG and passes the stored
 * value to hurtSpecial before the parent runs. shikaiPassiveSpecial keeps the effects topped up
 * and switches the shikai off when energy reaches 0 or the zanpakuto type is not 9.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.entities.projectile.EntityGetsuga;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class ShikaiLunar extends ItemShikai
{

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,TooltipFlag pIsAdvanced)
    {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        CompoundTag tag = pStack.m_41720_().getShareTag(pStack);

        if(tag!=null && tag.m_128441_("bleachid"))
        {
            // bleachid 1 and 2 each add their own yellow line; any other id adds nothing beyond
            // the parent's tooltip.
            switch (tag.m_128451_("bleachid"))
            {
                case 1:pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_lunar.desc1").m_130940_(ChatFormatting.YELLOW));break;
                case 2:pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_lunar.desc2").m_130940_(ChatFormatting.YELLOW));break;
                default:break;
            }
        }
    }

    @Override
    public int getShikaiVariant(){return 6;}


    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
    {
        // The attacker is cast with no type check, so this path expects a Player.
        Player player = (Player) attacker;

        this.sandalboost=this.shoeEquipmentBoost(player, 1.0f, true);
        this.pantboost=this.pantsEquipmentBoost(player, 2.0f, -1.0F);
        this.robeboost=this.robeEquipmentBoost(player, 3.0f, -2.0F);
        this.damageBoost=this.damageBoostRequire(player, target, 2.0f, 0.0F, 5.0F, 2.0F, 0, 0);
        // coldboost, waterboost and rainboost are not set here; they are read as they stand on the
        // item object.
        float calcDamage = this.damageBoost+this.sandalboost+pantboost+robeboost+this.coldboost+this.waterboost+this.rainboost;

        LazyOptional<ExtendedPlayer> soul = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        soul.ifPresent(props ->
        {
            // The damage is kept on the stack, since a lambda cannot assign to a local. It is
            // replaced only when the new total is positive, the faction is shinigami and it is no
            // greater than the target's m_21223_(). The new value also carries over to the stack's
            // later hits.
            if(calcDamage > 0.0F && props.isFaction(BleachFaction.SHINIGAMI) && calcDamage <= target.m_21223_())
            {
                itemStack.m_41784_().m_128350_(HIT_DAMAGE_TAG, calcDamage);
            }
        });
        // hurtSpecial gets the stored value, so when this hit's total fails the check it receives
        // the earlier stored damage.
        this.hurtSpecial(itemStack, target, attacker, itemStack.m_41784_().m_128457_(HIT_DAMAGE_TAG));
        return super.m_7579_(itemStack, target, attacker);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft)
    {
        if(pEntityLiving instanceof Player)
        {
            Player player = (Player) pEntityLiving;
            int useTicks = m_8105_(pStack)-pTimeLeft;
            // Below 0.1 power, nothing is fired and no energy is spent. Because m_8105_ returns
            // 72000 here, the hold length is 72000 - pTimeLeft.
            float power = getPowerForTime(useTicks);
            if(power < 0.1){return;}


            EntityGetsuga entityEnergyArrow = new EntityGetsuga(player, pLevel, 1.5F);
            entityEnergyArrow.setZangetsuSlash(pStack.m_150930_(ModItems.ZANGETSU.get()));
            // Launch speed is power × 2.5, so a power of 1.0 gives 2.5.
            entityEnergyArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 2.5F, 1.0F);

            // Only a level whose m_5776_() is false gets the entity, but the energy cost, swing
            // and sound below run in either case.
            if (!pLevel.m_5776_())
            {
                pLevel.m_7967_(entityEnergyArrow);
            }

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props->{
                props.consumeEnergy(30);
            });
            player.m_6674_(InteractionHand.MAIN_HAND);
            pLevel.m_5594_(player, player.m_20183_(), ModSounds.GETSUGATENSHOU.get(), SoundSource.MASTER, 0.4f, 1.0F);
        }
    }

    @Override
    public void onUpdate(ItemStack par1ItemStack, Level par2World, Entity par3Entity, int slot, boolean selected)
    {
        this.onUpdate(par1ItemStack,par2World,par3Entity,slot,selected,9);
    }
    @Override
    public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected)
    {
        super.shikaiPassiveSpecial(pStack,pLevel,player,pSlotId,pIsSelected);
        ItemStack heldItem = player.m_21205_();

        LazyOptional<ExtendedPlayer> soul = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        soul.ifPresent(props ->
        {
            if (heldItem != null && (heldItem == pStack))
            {
                if (props.getCurrentEnergy() <= 0)
                {
                    deactivate(props,pStack);
                }

                // Both effects last 40 ticks at amplifier 0 and are reapplied on every call while
                // this stack is in the main hand, so they last as long as it stays there. They are
                // applied even in a call that has just deactivated.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 0));

                // With no energy and the wrong type at once, deactivate runs twice in the same
                // call.
                if ((props.getTypeZanpakuto() != 9))
                {
                    deactivate(props, pStack);
                }
            }
        });
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // This constant is the base that m_5551_ subtracts pTimeLeft from to get the hold length.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.LUNAR;
    }
}
