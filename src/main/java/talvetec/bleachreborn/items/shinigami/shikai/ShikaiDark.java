/*
 * Dark element shikai: on a hit it sets darkboost by the level's time and applies a 60-tick effect
 * to the target, and while held it keeps an effect on the player through ItemShikai's onUpdate.
 * Its variant and its tick type are both 8, and getType reports DARK.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ShikaiDark extends ItemShikai {

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        CompoundTag itemTag = pStack.m_41720_().getShareTag(pStack);
        // The extra line appears only when the tag exists and its bleachid, written by
        // ItemShikai.getShikai, equals 4.
        if (itemTag != null && itemTag.m_128441_("bleachid") && itemTag.m_128451_("bleachid") == 4) {
            pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_dark.desc4").m_130940_(ChatFormatting.DARK_RED));
        }
    }

    @Override
    public int getShikaiVariant()
    {
        return 8;
    }

    public float m_43299_() {
        return weaponDamage;
    }

    // Shikai Power
    @Override
    public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage) {

        // This override does not call super, so ItemShikai.hurtSpecial and its parents are
        // skipped. darkboost is a field on the item, shared by all stacks of it.
        if (attacker instanceof Player && !attacker.m_9236_().m_46461_())  // darkboost active during night
            darkboost = 3f;
        else darkboost = 0f;

        target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1)); // 3 seconds
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        // Type 8 matches getShikaiVariant, and ItemShikai.onUpdate deactivates the shikai when the
        // player's zanpakuto type differs from it.
        this.onUpdate(pStack, pLevel, pEntity, pSlotId, pIsSelected, 8);
    }

    @Override
    public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
        super.shikaiPassiveSpecial(pStack, pLevel, player, pSlotId, pIsSelected);
        // The effect is reapplied on every call while the stack is held, so its duration keeps
        // being renewed and runs down only after the stack leaves the hand.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0));
    }

    @Override
    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.DARK;
    }
}
