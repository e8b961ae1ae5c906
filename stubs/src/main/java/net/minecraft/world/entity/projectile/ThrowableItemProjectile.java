// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A thrown projectile that shows an item. */
public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.f_135033_);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_); }

    /** setItem */
    public void m_37446_(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM_STACK, stack.m_41777_()); }

    /** getDefaultItem */
    protected abstract Item m_7881_();

    /** getItemRaw */
    protected ItemStack m_37454_() { return f_19804_.m_135370_(DATA_ITEM_STACK); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack s = m_37454_();
        if (!s.m_41619_()) tag.m_128365_("Item", s.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Minecraft's setItem stores only one of the stack and skips the plain default item; this
        // stub's setItem keeps a copy of the whole stack.
        if (tag.m_128441_("Item")) m_37446_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
