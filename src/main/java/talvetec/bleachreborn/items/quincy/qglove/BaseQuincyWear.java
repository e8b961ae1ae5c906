/*
 * Quincy wearable base item: each use resolves the player's BLEACH_PLAYER capability, calls
 * becomeQuincy on it, and then defers to the parent BleachAttributeItem use handling. Subclasses
 * call this method through super to keep that conversion on their own use paths.
 */
package talvetec.bleachreborn.items.quincy.qglove;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.items.BleachAttributeItem;
import talvetec.bleachreborn.items.IQuincyItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BaseQuincyWear extends BleachAttributeItem implements IQuincyItem {

    /**
     * Only this constructor sets the boosts: damageBoost is 25 and the robe, pant and sandal
     * boosts are 0. The Properties constructor leaves them as the parent sets them.
     */
    public BaseQuincyWear() {
        super(new Item.Properties().m_41487_(1));
        this.damageBoost = 25f;
        this.robeboost = 0;
        this.pantboost = 0;
        this.sandalboost = 0;
    }

    public BaseQuincyWear(Item.Properties pProperties) {
        super(pProperties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.m_21120_(pUsedHand);
        // If the capability is absent, becomeQuincy is skipped but the parent use still runs.
        pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->{
            this.becomeQuincy(props);
        });
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

}
