// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import javax.annotation.Nullable;

/** A block entity with slots that opens a menu and may carry a custom name. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    @Nullable
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128425_("CustomName", 8)) name = Component.m_237113_(tag.m_128461_("CustomName"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Plain text here; vanilla stores the name as JSON text.
        if (name != null) tag.m_128359_("CustomName", name.getString());
    }

    @Override
    public Component m_7755_() { return name != null ? name : m_6820_(); }

    @Override
    public Component m_5446_() { return m_7755_(); }

    /** getDefaultName */
    protected abstract Component m_6820_();

    /** canOpen: no container locks in this stand-in */
    public boolean m_7525_(Player player) { return !player.m_5833_(); }

    /**
     * Spectators get null here; vanilla lets them open.
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return m_7525_(player) ? m_6555_(id, inventory) : null; }

    /** createMenu(id, inventory) */
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);

    @Override
    public void m_6596_() { super.m_6596_(); }
}
