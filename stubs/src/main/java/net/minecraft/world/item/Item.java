// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final int maxStackSize;
    protected final int maxDamage;
    protected final Rarity rarity;
    protected final boolean fireResistant;
    @Nullable
    protected final Item craftingRemainingItem;
    protected final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        initClient();
    }

    /** Forge asks the item for its client extensions once, when it is made. */
    protected void initClient() {
        net.minecraftforge.client.extensions.common.IClientItemExtensions.collect(this, this::initializeClient);
    }

    /** initializeClient (Forge) */
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
    }

    @Override
    public Item m_5456_() { return this; }

    /** getShareTag (Forge): the tag sent to clients */
    @Nullable
    public net.minecraft.nbt.CompoundTag getShareTag(ItemStack stack) { return stack.m_41783_(); }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** getMaxDamage */
    public int m_41462_() { return maxDamage; }

    /** canBeDepleted */
    public boolean m_41465_() { return maxDamage > 0; }

    /** getDefaultInstance */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** getDescriptionId */
    public String m_5524_() {
        // An unregistered item gives item.unregistered here, where the game gives
        // item.unregistered_sadface. The id is also rebuilt on every call instead of being cached.
        net.minecraft.resources.ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getDescriptionId(stack) */
    public String m_5671_(ItemStack stack) { return m_5524_(); }

    /** getName */
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    /** use: food is eaten when the player may eat it (hungry, or food that can always be eaten), as the game's Item.use does */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (m_41473_().m_38747_() || player.m_150110_().f_35934_ || player.m_36324_().getFoodLevel() < 20) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** isBarVisible */
    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }

    /** getBarWidth */
    public int m_142158_(ItemStack stack) { return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage); }

    /** getBarColor */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }

    /** getUseDuration: food takes 32 ticks, fast food 16 */
    public int m_8105_(ItemStack stack) { return m_41472_() ? (m_41473_().m_38748_() ? 16 : 32) : 0; }

    /** hurtEnemy */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /** isFoil */
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }

    /** BASE_ATTACK_DAMAGE_UUID */
    protected static final java.util.UUID f_41374_ = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** BASE_ATTACK_SPEED_UUID */
    protected static final java.util.UUID f_41375_ = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /** releaseUsing: called when the user lets go before the use time ran out */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** finishUsingItem: food is eaten, anything else is returned as it is */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    /** getArmorTexture (Forge): null keeps the material's texture */
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, net.minecraft.world.entity.EquipmentSlot slot, @Nullable String type) { return null; }

    /** onCraftedBy */
    public void m_7836_(ItemStack stack, Level level, Player player) {
    }

    /** onUseTick */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    /** onStopUsing (Forge) */
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    /** isEnchantable */
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); }

    /** isBookEnchantable (Forge) */
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    /** mineBlock */
    public boolean m_6813_(ItemStack stack, Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, LivingEntity miner) { return false; }

    /** getDestroySpeed */
    public float m_8102_(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) { return 1.0F; }

    /** getDefaultAttributeModifiers */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> m_7167_(net.minecraft.world.entity.EquipmentSlot slot) {
        return com.google.common.collect.ImmutableMultimap.of();
    }

    /** getAttributeModifiers (Forge): the modifiers a stack gives in a slot */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> getAttributeModifiers(net.minecraft.world.entity.EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    /** onDroppedByPlayer (Forge): false keeps the stack from being dropped */
    public boolean onDroppedByPlayer(ItemStack stack, Player player) { return true; }

    /** isEdible */
    public boolean m_41472_() { return properties.foodProperties != null; }

    /** getFoodProperties */
    @Nullable
    public net.minecraft.world.food.FoodProperties m_41473_() { return properties.foodProperties; }

    /** getDamage (Forge) */
    public int getDamage(ItemStack stack) { return stack.m_41773_(); }

    /** onInventoryTick (Forge): run for each stack in a player's inventory; by default the vanilla inventoryTick */
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        m_6883_(stack, level, player, slotIndex, slotIndex == selectedIndex);
    }

    /** hasCraftingRemainingItem */
    public boolean m_41470_() { return craftingRemainingItem != null; }

    /** getCraftingRemainingItem */
    @Nullable
    public Item m_41469_() { return craftingRemainingItem; }

    /** canAttackBlock */
    public boolean m_6777_(net.minecraft.world.level.block.state.BlockState state, Level level, net.minecraft.core.BlockPos pos, Player player) { return true; }

    @Override
    public String toString() {
        net.minecraft.resources.ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Item craftingRemainingItem;
        net.minecraft.world.food.FoodProperties foodProperties;

        /** food */
        public Properties m_41489_(net.minecraft.world.food.FoodProperties food) { foodProperties = food; return this; }

        /** stacksTo */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = size;
            return this;
        }

        /** durability */
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }

        /** defaultDurability */
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }

        /** rarity */
        public Properties m_41497_(Rarity r) { rarity = r; return this; }

        /** fireResistant */
        public Properties m_41486_() { fireResistant = true; return this; }

        /** craftRemainder */
        public Properties m_41495_(Item item) { craftingRemainingItem = item; return this; }
    }
}
