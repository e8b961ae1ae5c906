// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;

/** An item with a count, damage and an NBT tag. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of(CompoundTag) */
    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        // Forge capability data under ForgeCaps is not read here, and save does not write it. The
        // game does both.
        if (tag.m_128425_("tag", 10)) stack.tag = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    public static ItemStack of(CompoundTag tag) { return m_41712_(tag); }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = item == null ? null : ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** hasFoil: whether the item shows the enchantment glint on this stack */
    public boolean m_41790_() { return m_41720_().m_5812_(this); }

    /** is(Item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** is(TagKey) */
    public boolean m_204117_(net.minecraft.tags.TagKey<Item> t) { return net.minecraft.tags.TagManager.isIn(t, m_41720_()); }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int c) { if (this != f_41583_) count = c; }

    /** grow */
    public void m_41769_(int n) { m_41764_(count + n); }

    /** shrink */
    public void m_41774_(int n) { m_41769_(-n); }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** isStackable */
    public boolean m_41753_() { return m_41741_() > 1; }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() { return tag; }

    /** hasTag */
    public boolean m_41782_() { return tag != null && !tag.m_128456_(); }

    public boolean isEmpty() { return m_41619_(); }
    public CompoundTag save(CompoundTag out) { return m_41739_(out); }
    public boolean hasTag() { return m_41782_(); }
    @Nullable
    public CompoundTag getTag() { return m_41783_(); }
    public CompoundTag getOrCreateTag() { return m_41784_(); }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag t) { if (this != f_41583_) tag = t; }

    /** getDamageValue */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    /** setDamageValue */
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /** isDamaged */
    public boolean m_41768_() { return m_41720_().m_41465_() && m_41773_() > 0; }

    /** getMaxDamage */
    public int m_41776_() { return m_41720_().m_41462_(); }

    /** isEnchanted */
    public boolean m_41793_() { return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty(); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** getHoverName */
    public Component m_41786_() {
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        // An unparsable Name here lets the parse error propagate. The game removes that Name and
        // falls back to the item's name.
        if (display != null && display.m_128425_("Name", 8)) return Component.Serializer.m_130701_(display.m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }

    /** setHoverName */
    public ItemStack m_41714_(@Nullable Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        if (name == null) display.m_128473_("Name");
        else display.m_128359_("Name", Component.Serializer.m_130703_(name));
        tag.m_128365_("display", display);
        return this;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41720_() != b.m_41720_()) return false;
        // A missing tag counts as equal to an empty one here. The game compares tags with
        // Objects.equals, so those two differ, and Forge also compares capabilities.
        return a.tag == null ? b.tag == null || b.tag.m_128456_() : a.tag.equals(b.tag == null ? new CompoundTag() : b.tag);
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** matches */
    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41613_() == b.m_41613_() && m_150942_(a, b); }

    /** isDamageableItem: the item wears and the stack is not marked Unbreakable */
    public boolean m_41763_() {
        if (m_41619_() || !m_41720_().m_41465_()) return false;
        return tag == null || !tag.m_128471_("Unbreakable");
    }

    /** hurt: adds damage and answers whether the stack is now worn out */
    public boolean m_220157_(int amount, net.minecraft.util.RandomSource random, @Nullable net.minecraft.server.level.ServerPlayer player) {
        if (!m_41763_()) return false;
        // This stub rolls no Unbreaking and fires no durability trigger. A negative amount returns
        // early here, whereas the game adds it and so repairs the stack.
        if (amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak: wears the stack; when worn out it breaks (shrinks by one) after telling onBroken */
    public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (entity.m_9236_().m_5776_()) return;
        if (entity instanceof net.minecraft.world.entity.player.Player p && p.m_7500_()) return;
        if (!m_41763_()) return;
        net.minecraft.server.level.ServerPlayer sp = entity instanceof net.minecraft.server.level.ServerPlayer s ? s : null;
        // Forge's damageItem hook is not called here, and no item-broken statistic is awarded,
        // unlike the game.
        if (m_220157_(amount, entity.m_9236_().f_46441_, sp)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** hasCustomHoverName */
    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    /** getTagElement */
    @Nullable
    public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        if (tag != null && tag.m_128425_(key, 10)) return tag.m_128469_(key);
        CompoundTag element = new CompoundTag();
        m_41700_(key, element);
        return element;
    }

    /** addTagElement */
    public void m_41700_(String key, net.minecraft.nbt.Tag value) { m_41784_().m_128365_(key, value); }

    /** removeTagKey */
    public void m_41749_(String key) {
        if (tag == null) return;
        tag.m_128473_(key);
        if (tag.m_128456_()) tag = null;
    }

    /** split: takes up to n off this stack into a new one */
    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(n);
        return copy;
    }

    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    /** use */
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_41682_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public net.minecraft.world.InteractionResult m_41661_(net.minecraft.world.item.context.UseOnContext context) { return m_41720_().m_6225_(context); }

    /** finishUsingItem */
    public ItemStack m_41671_(net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    /** releaseUsing */
    public void m_41674_(net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }

    /** onUseTick */
    public void m_41731_(net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity, int remaining) { m_41720_().m_5929_(level, entity, this, remaining); }

    /** hurtEnemy: the item's hit effect on the target */
    public void m_41640_(net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.player.Player attacker) { m_41720_().m_7579_(this, target, attacker); }

    /** mineBlock */
    public void m_41686_(net.minecraft.world.level.Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.player.Player player) {
        // The game awards the item-used statistic when mineBlock returns true. This stub drops
        // that result.
        m_41720_().m_6813_(this, level, state, pos, player);
    }

    /** getAttributeModifiers */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> m_41638_(net.minecraft.world.entity.EquipmentSlot slot) {
        // AttributeModifiers in the stack's tag and Forge's attribute-modifier event are ignored
        // here, unlike the game.
        return m_41720_().getAttributeModifiers(slot, this);
    }

    /** getShareTag (Forge): the tag sent to clients, as the item decides */
    @Nullable
    public CompoundTag getShareTag() { return m_41720_().getShareTag(this); }

    /** onCraftedBy */
    public void m_41678_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, int amount) {
        // The game also awards the crafted statistic by amount. Here amount goes unused.
        m_41720_().m_7836_(this, level, player);
    }

    /** isEdible */
    public boolean m_41614_() { return m_41720_().m_41472_(); }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
