/*
 * An axe whose extra behaviour hangs on one boolean flag in each stack's tag, kept entirely by
 * SpiritToolPower. Use toggles the flag, and the mining, speed, foil and tooltip overrides read it
 * through the helper before combining with the AxeItem result from super. The class holds no
 * fields, so every stack is switched on or off on its own.
 */
package talvetec.bleachreborn.items.tools;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.items.BleachToolMaterials;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SpiritAxeItem extends AxeItem {
    public SpiritAxeItem() {
        super(BleachToolMaterials.SOUL, 5.0F, -3.0F, new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return SpiritToolPower.toggle(level, player, hand);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // A true result from the helper short-circuits the ||, so super.m_6813_ runs only for an
        // inactive tool or one whose Spirit payment just failed.
        return SpiritToolPower.consumeForMinedBlock(stack, level, miner) || super.m_6813_(stack, level, state, pos, miner);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // The super speed is worked out first and then scaled, e.g. 6.0 becomes 14.4 while the
        // flag is set.
        return SpiritToolPower.poweredSpeed(stack, super.m_8102_(stack, state));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return SpiritToolPower.isFoil(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        SpiritToolPower.appendTooltip(stack, tooltip, flag);
        super.m_7373_(stack, level, tooltip, flag);
    }
}
