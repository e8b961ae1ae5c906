/*
 * Base for the shikai sword items: it fixes tier, damage and speed through a chain of
 * constructors, builds tagged shikai stacks for a zanpakuto type, and carries the shared hit and
 * per-tick logic that element subclasses hook into. On a hit, m_7579_ sums boost values, may store
 * the sum in the stack's HIT_DAMAGE_TAG, and passes the stored value to hurtSpecial;
 * getAttributeModifiers reads the same tag into a main-hand bonus. The boost numbers live in
 * fields of the item object, which every stack of that item shares. Each tick, subclasses call an
 * onUpdate overload with their own type number, which may deactivate the shikai and runs
 * shikaiPassiveSpecial.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Random;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.items.BleachToolMaterials;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public abstract class ItemShikai extends BleachShinigamiItem {

    /**
     * Because the field is static, a single Random serves this class and every subclass.
     */
    protected static Random itemRandom = new Random();

    public ItemShikai(Tier tier, int damage, float attackSpeed, int shikaiTimer) {
        super(tier, damage, attackSpeed, shikaiTimer, new Item.Properties().m_41503_(72000));
    }

    public ItemShikai(Tier tier) {
        // Damage is 19 plus the int cast of the tier's m_6631_ value, and the cast drops the
        // fraction: for example, 3.7 becomes 3 and gives 22. Speed 5.0F and timer 40 pass through
        // unchanged.
        this(tier, 19 + (int) tier.m_6631_(), 5.0F, 40);
    }

    public ItemShikai() {
        this(BleachToolMaterials.SHIKAI);
    }

    public ItemShikai(int shikaiVariant) {
        this(BleachToolMaterials.SHIKAI);
        // shikaiVariant is not used
    }

    /**
     * Generates the specific shikai form based on input ztype and shikai type
     *
     * @param type Shikai Type depending on ZType
     */
    public static ItemStack getShikai(int ztype, int type)
    {
        // Only the lunar zanpakuto type paired with shikai type 5 switches to the ZANGETSU item;
        // every other pair takes the item BleachZanpakutoType.getShikai returns for ztype,
        // whatever type is.
        boolean isZangetsu = ztype == BleachZanpakutoType.LUNAR.getId() && type == 5;

        ItemStack itemStack = isZangetsu
                ? new ItemStack(ModItems.ZANGETSU.get())
                : BleachZanpakutoType.getShikai(ztype);

        Component name = BleachZanpakutoType.getShikaiName(ztype, type);

        CompoundTag itemnbt = itemStack.m_41784_();
        itemnbt.m_128359_("ztype", BleachZanpakutoType.getName(ztype));

        CompoundTag nbt = itemStack.m_41698_("display");
        String json = Component.Serializer.m_130703_(name);
        // Cuts the last character, taken to be the closing brace of the JSON object, and appends
        // an italic flag, so {"text":"X"} becomes {"text":"X","italic":false}. This relies on the
        // JSON for name ending in a closing brace.
        json = json.substring(0, json.length() - 1) + ",\"italic\":false}";
        nbt.m_128359_("Name", json);

        // bleachid keeps the shikai type on the stack, and ShikaiDark's tooltip reads it to decide
        // on its extra line.
        itemnbt.m_128405_("bleachid", type);
        if (isZangetsu)
        {
            // The skin is applied last, after the tags are written, and only for the Zangetsu
            // item.
            ArmourersWorkshopCompat.applyZangetsuSkin(itemStack);
        }
        return itemStack;
    }

    /**
     * Generates the specific shikai form based on input ztype and shikai type
     *
     * @param type Shikai Type depending on ZType
     */
    public static ItemStack getShikai(BleachZanpakutoType ztype, int type)
    {
        return getShikai(ztype.getId(), type);
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    public boolean hitEntity(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
        return false;
    }
    // Item Usage Properties

    @Override
    public InteractionResult m_6225_(UseOnContext pContext)
    {
        return super.m_6225_(pContext);
    }

    // Item Power

    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {

        Player player = (Player) attacker;

        // These calls assign fields of the item object, not locals, so the values are shared by
        // all stacks of the item and persist until the next hit overwrites them.
        sandalboost = shoeEquipmentBoost(player, 1.0f, true);
        pantboost = pantsEquipmentBoost(player, 2.0f, -1.0f);
        robeboost = robeEquipmentBoost(player, 3.0f, -2.0f);

        damageBoost = damageBoostRequire(player, target, 2.0f, 0.0f);

        // coldboost, waterboost, rainboost and lightboost are not set in this method and add
        // whatever they last held. With damageBoost 2, boosts of 1, 2 and 3, and the rest 0,
        // calcDamage is 8.
        float calcDamage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                .ifPresent(props -> {
                    // The computed damage replaces the stack's stored damage only for Shinigami
                    // players, only when it is positive, and only when it does not exceed the
                    // target's current health. Otherwise the previous value stays.
                    if (calcDamage > 0 &&
                            props.isFaction(BleachFaction.SHINIGAMI) &&
                            calcDamage <= target.m_21223_())
                    {
                        // Written to the stack, so the value carries over to its later hits and to
                        // its getAttributeModifiers.
                        itemStack.m_41784_().m_128350_(HIT_DAMAGE_TAG, calcDamage);
                    }
                });

        // The tag is read after the possible write, so this hit uses the new value when it was
        // stored and the earlier one when it was not.
        hurtSpecial(itemStack, target, attacker, itemStack.m_41784_().m_128457_(HIT_DAMAGE_TAG));

        return super.m_7579_(itemStack, target, attacker);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        // The parent's modifiers are copied first, so the bonus is added alongside them rather
        // than replacing them.
        builder.putAll(super.getAttributeModifiers(slot, stack));

        if (slot.equals(EquipmentSlot.MAINHAND)) {
            // Adds the stack's stored damage as a flat main-hand attack-damage bonus on top of the
            // parent's modifiers.
            builder.put(Attributes.f_22281_, new AttributeModifier(BLEACH_MODIFIER_UUID, "Bleach modifier", stack.m_41784_().m_128457_(HIT_DAMAGE_TAG), AttributeModifier.Operation.ADDITION));
        }

        return builder.build();
    }

    @Override
    public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage) {
        super.hurtSpecial(itemStack, target, attacker, damage);
    }

    public int getShikaiVariant()
    {
        return 5;
    }


    // Shikai Activation

    // Right click Activation
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        InteractionResultHolder<ItemStack> resultHolder = super.m_7203_(pLevel, pPlayer, pUsedHand);

        return resultHolder;

    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        super.m_5551_(pStack, pLevel, pEntityLiving, pTimeLeft);
        if (pEntityLiving instanceof Player player)
        {
            // Forwards only when the user is a Player, passing the player's own level from m_9236_
            // rather than pLevel.
            this.onPlayerStoppedUsing(pStack, player.m_9236_(), player, pTimeLeft);
        }
    }

    /**
     * Does nothing here; a subclass override runs after the parent's m_5551_ has finished.
     */
    public void onPlayerStoppedUsing(ItemStack stack, Level level, Player player, int timeLeft) {

    }

    // Passive shikai effects apply while held in the main hand, or always when outsidePassive is set
    public void onUpdate(ItemStack itemStack, Level level, Entity entity, int slotId, boolean isSelected, int type) {
        onUpdate(itemStack, level, entity, slotId, isSelected, type, false);
    }

    /**
     * All work runs inside the capability callback, so nothing happens for a player without
     * BLEACH_PLAYER.
     */
    public void onUpdate(ItemStack itemStack, Level level, Entity entity, int slotId, boolean isSelected, int type, boolean outsidePassive) {
        if (entity instanceof Player player)
        {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                ItemStack heldItem = player.m_21205_();
                ItemStack zanpakuto = new ItemStack(ModItems.ZANPAKUTO.get(), 1);
                // The check compares references, so the branch applies only when this exact stack
                // object is the one m_21205_ returns, not to an equal copy.
                if (heldItem != null && heldItem == itemStack) {
                    if (props.getCurrentEnergy() <= 0) {
                        // Deactivating does not end this pass: the passive and the type check
                        // below still run in the same call.
                        deactivate(props, itemStack);
                    }

                    if (!outsidePassive) {
                        shikaiPassiveSpecial(itemStack, level, player, slotId, isSelected);
                    }

                    // type is the number the subclass passes, such as 8 from ShikaiDark; when the
                    // player's zanpakuto type differs, the shikai is deactivated.
                    if (props.getTypeZanpakuto() != type) {
                        deactivate(props, itemStack);
                    }
                }

                // With outsidePassive set, the passive runs on every call even for a stack not in
                // hand, and the guarded call above is skipped, so it never runs twice in one call.
                if (outsidePassive) {
                    shikaiPassiveSpecial(itemStack, level, player, slotId, isSelected);
                }
            });
        }
    }

    /**
     * This 5-argument hook is empty, so per-tick logic runs only when a subclass calls one of the
     * overloads above itself, as ShikaiDark does from m_6883_.
     */
    @Override
    public void onUpdate(ItemStack itemStack, Level level, Entity entity, int slotId, boolean isSelected)
    {}

    public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected) {
    }

    // Item use duration
    public int m_8105_(ItemStack pStack)
    {
        return 72000;
    }

    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.NULL;
    }
}
