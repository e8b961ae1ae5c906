/*
 * A Quincy attribute item that stacks to one, with a damage boost of 10 and no robe, pant or
 * sandal boost. Sneaking use by a Quincy player opens the class-skills screen on the client and
 * returns a result sided to the client. Any other use goes to the parent item.
 */
package talvetec.bleachreborn.items.quincy;

import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.items.BleachAttributeItem;
import talvetec.bleachreborn.items.IQuincyItem;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemPendant extends BleachAttributeItem implements IQuincyItem {
    /**
     * Set only by the constructor and read through isPendant; the no-argument constructor leaves
     * it false.
     */
    private boolean isPendant = false;

    public ItemPendant(boolean isPendant) {
        super((new Item.Properties()).m_41487_(1));
        this.damageBoost = 10.0F;
        this.robeboost = 0.0F;
        this.pantboost = 0.0F;
        this.sandalboost = 0.0F;
        this.isPendant = isPendant;
    }

    public ItemPendant() {
        this(false);
    }

    public boolean isPendant() {
        return this.isPendant;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pPlayer.m_6144_() && CapabilityUtils.getProps(pPlayer).isFaction(BleachFaction.QUINCY)) {
            if (pLevel.m_5776_()) {
                GuiHandler.openClassSkills(pPlayer);
            }

            // Both sides take this branch, so the server also returns here without calling the
            // parent use.
            return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.m_5776_());
        } else {
            return super.m_7203_(pLevel, pPlayer, pUsedHand);
        }
    }
}
