/*
 * A shovel sharing the SpiritToolPower toggle: one boolean in the stack's tag decides whether
 * mined blocks cost Spirit, whether speed is scaled and whether the foil shows. Each override asks
 * the helper first and then defers to or adds to ShovelItem's own result. Because the flag lives
 * on the stack, two shovels can be in different modes at once.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SpiritShovelItem extends ShovelItem {
    public SpiritShovelItem() {
        super(BleachToolMaterials.SOUL, 1.5F, -3.0F, new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return SpiritToolPower.toggle(level, player, hand);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // With the helper returning true the || skips super.m_6813_ entirely; any false result,
        // including running out of Spirit, lets super handle that block.
        return SpiritToolPower.consumeForMinedBlock(stack, level, miner) || super.m_6813_(stack, level, state, pos, miner);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Scaling happens after super, so an unpowered speed of 5.0 becomes 12.0 when the flag is
        // on.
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
