/*
 * Plain item with two constructors. Its use override passes the same arguments to Item and adds no
 * behaviour of its own.
 */
package talvetec.bleachreborn.items.bount;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemSoulBottle extends Item {

    public ItemSoulBottle() {
        super(new Properties());
    }

    public ItemSoulBottle(Properties props) {
        super(props);
    }

    /**
     * The result is whatever Item returns for these arguments.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        return super.m_7203_(world, player, hand);
    }
}
