/*
 * A reiatsu pill that can also be used on bait blocks. On an untriggered BaseBaitBlock it marks
 * the bait triggered: always if refined, by chance if not. Refined reiatsu also advances the
 * bait's stage. Either way one item is consumed and PASS is returned, and any other block falls
 * through to the pill's own handler.
 */
package talvetec.bleachreborn.items.other;

import java.util.List;
import java.util.Random;

import talvetec.bleachreborn.blocks.BaseBaitBlock;
import talvetec.bleachreborn.items.pill.BasePill;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ItemReiatsu extends BasePill {
    /**
     * Set once per instance by the constructor; it decides both the guaranteed trigger and the
     * stage bump.
     */
    boolean isRefined;

    public ItemReiatsu(int itemUseDuration, int energy_1, int energy_2, boolean isRefined) {
        super(new Properties().m_41489_(new FoodProperties.Builder().m_38766_().m_38765_().m_38767_()),
                itemUseDuration, energy_1, energy_2);
        this.isRefined = isRefined;
    }

    public ItemReiatsu(int itemUseDuration, int energy_1, int energy_2) {
        this(itemUseDuration, energy_1, energy_2, false);
    }

    /**
     * Default: use duration 32 and energy values 10 and 5, unrefined.
     */
    public ItemReiatsu() {
        this(32, 10, 5);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {

    }

    public boolean isRefined() {
        return isRefined;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        if (!pContext.m_43725_().m_5776_()) {
            Random random = new Random();
            BlockState clickedBlock = pContext.m_43725_().m_8055_(pContext.m_8083_());
            if (clickedBlock.m_60734_() instanceof BaseBaitBlock baitBlock
                    && !(boolean) clickedBlock.m_61143_(BaseBaitBlock.TRIGGERED)) {
                // nextInt(n) yields 0 to n-1 and only 1 triggers unrefined reiatsu, so a boost of
                // 4 gives 25%. A boost of 1 always yields 0. This draw runs for refined items too.
                int ran = random.nextInt(baitBlock.getBaitType().getMenosBoost());
                if (isRefined() || ran == 1) {
                    BlockState newBlock = clickedBlock.m_61124_(BaseBaitBlock.TRIGGERED, true);
                    if (isRefined) {
                        // Adds one to the STAGE already on the triggered state built just above.
                        newBlock = newBlock.m_61124_(BaseBaitBlock.STAGE,
                                newBlock.m_61143_(BaseBaitBlock.STAGE)+1);
                    }
                    pContext.m_43725_().m_46597_(pContext.m_8083_(), newBlock);
                }
                // One item is used up whether or not the roll triggered the bait.
                pContext.m_43722_().m_41774_(1);
                return InteractionResult.PASS;
            }
        }
        return super.m_6225_(pContext);
    }
}
