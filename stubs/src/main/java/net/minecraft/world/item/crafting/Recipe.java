// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);

    /** assemble */
    ItemStack m_5874_(C container, RegistryAccess access);

    /** getRemainingItems: what each input leaves behind (a bucket for a milk bucket...) */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) {
            net.minecraft.world.item.Item item = container.m_8020_(i).m_41720_();
            if (item.m_41470_()) left.set(i, new ItemStack(item.m_41469_()));
        }
        return left;
    }

    /** getType */
    RecipeType<?> m_6671_();
}
