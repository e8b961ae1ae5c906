// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Something with numbered item slots. */
public interface Container extends Clearable {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: takes up to count from the slot */
    ItemStack m_7407_(int slot, int count);

    /** removeItemNoUpdate: empties the slot */
    ItemStack m_8016_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** getMaxStackSize */
    default int m_6893_() { return 64; }

    /** setChanged */
    void m_6596_();

    /** stillValid */
    boolean m_6542_(Player player);

    /** startOpen */
    default void m_5856_(Player player) {}

    /** stopOpen */
    default void m_5785_(Player player) {}

    /** canPlaceItem */
    default boolean m_7013_(int slot, ItemStack stack) { return true; }

    /** stillValidBlockEntity: the block entity is in place and the player within reach */
    static boolean m_272074_(net.minecraft.world.level.block.entity.BlockEntity be, Player player) {
        if (be.m_58904_() == null || be.m_58904_().m_7702_(be.m_58899_()) != be) return false;
        net.minecraft.core.BlockPos p = be.m_58899_();
        return player.m_20275_(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5) <= 64.0;
    }
}
