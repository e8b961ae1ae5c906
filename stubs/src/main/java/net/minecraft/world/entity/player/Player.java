// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

/** A player: profile, inventory, and the messages it has been sent. */
public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((t, l) -> null, net.minecraft.world.entity.MobCategory.MISC, 0.6F, 1.8F);
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final List<Component> received = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    /** getGameProfile */
    public GameProfile m_36316_() { return profile; }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** isCreative */
    public abstract boolean m_7500_();

    @Override
    public String m_6302_() { return profile.getName(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    @Override
    public void m_213846_(Component message) { received.add(message); }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) { received.add(message); }

    /** every message this player has been sent */
    public List<Component> getReceivedMessages() { return received; }

    /** the held item follows the selected hotbar slot */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.m_8061_(slot, stack);
    }

    /** addItem */
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /** drop */
    public net.minecraft.world.entity.item.ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public net.minecraft.world.item.ItemStack m_21120_(InteractionHand hand) { return super.m_21120_(hand); }
}
