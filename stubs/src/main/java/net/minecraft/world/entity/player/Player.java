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
    static { net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(TYPE, m_36340_().m_22265_()); }

    /** createAttributes */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 1.0).m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.1F)
                .m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_).m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22286_);
    }
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    /** inventoryMenu */
    public final net.minecraft.world.inventory.InventoryMenu f_36095_ = new net.minecraft.world.inventory.InventoryMenu(inventory, true, this);
    /** containerMenu: the menu open now, the inventory menu when none is */
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_ = f_36095_;
    private final Abilities abilities = new Abilities();
    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
    private final java.util.Map<net.minecraft.stats.Stat<?>, Integer> stats = new java.util.HashMap<>();

    /** getAbilities: creative building follows the game mode */
    public Abilities m_150110_() {
        abilities.f_35937_ = m_7500_();
        return abilities;
    }

    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();

    /** getFoodData */
    public net.minecraft.world.food.FoodData m_36324_() { return foodData; }

    /** mayUseItemAt: a player may build unless their abilities say otherwise */
    public boolean m_36204_(net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face, net.minecraft.world.item.ItemStack stack) { return m_150110_().f_35938_; }

    /** canUseGameMasterBlocks: a creative player with operator rights (level 2) */
    public boolean m_36337_() { return m_150110_().f_35937_ && this instanceof net.minecraft.server.level.ServerPlayer sp && sp.m_20310_(2); }

    /** getCooldowns */
    public net.minecraft.world.item.ItemCooldowns m_36335_() { return cooldowns; }

    /** awardStat */
    public void m_36246_(net.minecraft.stats.Stat<?> stat) { m_6278_(stat, 1); }

    /** awardStat(stat, amount) */
    public void m_6278_(net.minecraft.stats.Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    /**
     * attack: a melee hit on the target with the ATTACK_DAMAGE attribute; when it lands, the held
     * item's hit effect runs. The held stack's attribute modifiers are on the player through the
     * hit, as the game keeps them there while the stack is held.
     */
    public void m_5706_(net.minecraft.world.entity.Entity target) {
        // Unlike the game, there is no attack-strength scaling, critical hit, sweep, knockback or
        // enchantment bonus: the damage is only the ATTACK_DAMAGE value.
        net.minecraft.world.item.ItemStack held = m_21205_();
        List<Runnable> takeOff = new ArrayList<>();
        held.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            net.minecraft.world.entity.ai.attributes.AttributeInstance instance = m_21051_(attribute);
            if (instance == null || instance.m_22109_(modifier)) return;
            instance.m_22125_(modifier);
            takeOff.add(() -> instance.m_22130_(modifier));
        });
        net.minecraft.world.entity.ai.attributes.AttributeInstance dmg = m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_);
        float amount = dmg == null ? 1.0F : (float) dmg.m_22135_();
        if (target.m_6469_(m_269291_().m_269075_(this), amount)) {
            m_21335_(target);
            if (target instanceof LivingEntity living && !held.m_41619_()) held.m_41640_(living, this);
        }
        takeOff.forEach(Runnable::run);
    }

    /** closeContainer: the open menu is told it is removed and the inventory menu is open again */
    public void m_6915_() {
        if (f_36096_ != f_36095_) f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** getProjectile: the ammo a bow would shoot, held first, then from the inventory; creative players always have an arrow */
    public net.minecraft.world.item.ItemStack m_6298_(net.minecraft.world.item.ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof net.minecraft.world.item.ProjectileWeaponItem bow)) return net.minecraft.world.item.ItemStack.f_41583_;
        java.util.function.Predicate<net.minecraft.world.item.ItemStack> held = bow.m_6442_();
        if (held.test(m_21206_())) return m_21206_();
        if (held.test(m_21205_())) return m_21205_();
        java.util.function.Predicate<net.minecraft.world.item.ItemStack> any = bow.m_6437_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            net.minecraft.world.item.ItemStack s = inventory.m_8020_(i);
            if (!s.m_41619_() && any.test(s)) return s;
        }
        return abilities.f_35937_ ? new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42412_) : net.minecraft.world.item.ItemStack.f_41583_;
    }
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

    /** aiStep: the inventory ticks first, then the living entity's step */
    @Override
    public void m_8107_() {
        inventory.m_36068_();
        super.m_8107_();
    }

    /** addAdditionalSaveData: the inventory and the selected hotbar slot are saved with the player */
    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", net.minecraft.nbt.Tag.TAG_COMPOUND));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }

    /** isCreative */
    public abstract boolean m_7500_();

    @Override
    public String m_6302_() { return profile.getName(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    /**
     * Kept for getReceivedMessages; in the game a Player that is not a ServerPlayer ignores system
     * messages.
     */
    @Override
    public void m_213846_(Component message) { received.add(message); }

    /** displayClientMessage: on the action bar or in chat, it reaches the player as any message does */
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }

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
        // includeThrower is ignored and the item gets no throw motion or pickup delay, unlike the
        // game's drop.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public net.minecraft.world.item.ItemStack m_21120_(InteractionHand hand) { return super.m_21120_(hand); }

    /**
     * All seven parts start shown; in the game this mask is synced entity data starting at 0.
     */
    private int modelParts = 0x7F;
    /** totalExperience */
    public int f_36079_;

    /** isModelPartShown */
    public boolean m_36170_(PlayerModelPart part) { return (modelParts & part.m_36445_()) == part.m_36445_(); }

    /** giveExperiencePoints */
    public void m_6756_(int amount) { f_36079_ = Math.max(0, f_36079_ + amount); }

    /** getDimensionChangingDelay: players wait only a short while */
    @Override
    public int m_6078_() { return 10; }
}
