/*
 * A pickaxe whose powered mode is one boolean flag in the stack's tag, handled by SpiritToolPower.
 * Use flips the flag, and while it is set, mined blocks are charged in Spirit, speed is scaled and
 * the foil shows. The mining, speed, foil and tooltip overrides all pass through the helper and
 * then fall back to or extend the PickaxeItem result from super.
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
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SpiritPickaxeItem extends PickaxeItem {
    public SpiritPickaxeItem() {
        super(BleachToolMaterials.SOUL, 1, -2.8F, new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return SpiritToolPower.toggle(level, player, hand);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // super.m_6813_ is reached only when the helper returns false, which covers an inactive
        // tool and an active one that could not be paid for.
        return SpiritToolPower.consumeForMinedBlock(stack, level, miner) || super.m_6813_(stack, level, state, pos, miner);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // The helper multiplies the already computed super speed only when the flag is set, e.g.
        // 4.0 becomes 9.6.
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
