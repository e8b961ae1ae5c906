/*
 * Academy uniform bundle that, when used with m_5776_ false, gives the player one top item and one
 * bottom item and then takes one bundle off the held stack. On the client side it only defers to
 * the parent use.
 */
package talvetec.bleachreborn.items.shinigami;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemAdcademyUni extends Item {
    /**
     * The top and bottom items are fixed at construction, and each is handed out as a single-item
     * stack per use.
     */
    private final Item top;
    private final Item bottom;

    public ItemAdcademyUni(Item top, Item bottom) {
        super(new Properties());
        this.top = top;
        this.bottom = bottom;
    }

    public ItemAdcademyUni(Item top, Item bottom, Properties properties) {
        super(properties);
        this.top = top;
        this.bottom = bottom;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
        if(!level.m_5776_()){
            ItemStack topStack = new ItemStack(top);
            // When m_36054_ reports failure, the stack goes to m_36176_ instead.
            if (!player.m_150109_().m_36054_(topStack)) {
                player.m_36176_(topStack, false);
            }
            ItemStack bottomStack = new ItemStack(bottom);
            if (!player.m_150109_().m_36054_(bottomStack)) {
                player.m_36176_(bottomStack, false);
            }
            // Only the held MALE_UNI or FEMALE_UNI stack loses one item; other bundles stay.
            for(int i = 0; i< player.m_150109_().m_6643_(); i++) {
                ItemStack itemStack = player.m_150109_().m_8020_(i);
            if (itemStack == player.m_21120_(interactionHand) && (itemStack.m_41720_().equals(ModItems.MALE_UNI.get()) || itemStack.m_41720_().equals(ModItems.FEMALE_UNI.get()))){
                player.m_150109_().m_7407_(i, 1);
            }
            }
            // Called once after all inventory changes from this use.
            player.m_150109_().m_6596_();
        }
        return super.m_7203_(level, player, interactionHand);
    }
}
