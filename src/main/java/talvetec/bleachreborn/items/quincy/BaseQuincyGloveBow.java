/*
 * A Quincy bow whose use, while sneaking, first runs the Quincy skill action through
 * BleachSkillUse.useQuincy. It then always continues with the normal bow use, so charging still
 * starts.
 */
package talvetec.bleachreborn.items.quincy;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BaseQuincyGloveBow extends BaseQuincyBow {

    /**
     * Countdown held on the item object rather than on a stack, so every stack of this item
     * advances the same counter.
     */
    int gloveTimer = 20;

    public BaseQuincyGloveBow(Item.Properties pProperties, int consumeAmount) {
        super(pProperties, consumeAmount);
    }

    protected boolean isGloveBow() {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        if (pPlayer.m_6144_()) {
            pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                BleachSkillUse.useQuincy(props, pLevel, pPlayer);
            });
        }
        return super.m_7203_(pLevel, pPlayer, pHand);
    }

    /**
     * Each call lowers the counter by one; every 20th call resets it to 20 and adds one to the
     * sanrei count.
     */
    protected void doGloveTimer(ExtendedPlayer props) {
        --this.gloveTimer;
        if (this.gloveTimer <= 0) {
            this.gloveTimer = 20;
            props.setSanreiCount(props.getSanreiCount() + 1);
        }
    }
}
