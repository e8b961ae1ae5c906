/*
 * Shared base for the bankai items: it sets construction defaults, builds tagged bankai stacks,
 * computes hit damage, and runs per-update upkeep. Subclasses override the six-argument onUpdate
 * only to pass their type number into the seven-argument form. That form drains 155 energy every
 * 40 world ticks, and it seals the bankai when energy runs out or the type differs from the
 * player's zanpakuto type. It also calls bankaiPassiveSpecial, the hook subclasses override for
 * their effects. Hit damage travels to hurtSpecial through the inherited damage field.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.items.BleachToolMaterials;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemBankai extends BleachShinigamiItem
{

    public ItemBankai(Tier Tier, int damage, int attackspeed)
    {
        // Whatever the tier, every bankai passes 40 and m_41503_(72000) to the superclass.
        super(Tier, damage, attackspeed, 40, new Item.Properties().m_41503_(72000));
    }

    public ItemBankai(Tier Tier)
    {
        // Damage is 33 plus the tier's m_6631_() value truncated by the int cast, so 4.9 gives 37;
        // the last argument is 2.
        this(Tier, 33 + (int) Tier.m_6631_(), 2);
    }

    public ItemBankai()
    {
        // Subclasses declare no constructors, so they all reach this one and get the
        // BleachToolMaterials.BANKAI tier.
        this(BleachToolMaterials.BANKAI);
    }

    public static ItemStack getBankai(int ztype, int type)
    {
        ItemStack itemStack = BleachZanpakutoType.getBankai(ztype);

        CompoundTag tag = itemStack.m_41783_();

        // If the stack has no tag, it is returned unchanged and type is not recorded.
        if (tag != null)
        {
            tag.m_128405_("bleachid", type);
        }

        return itemStack;
    }

    public static ItemStack getBankai(int ztype)
    {
        // Records bleachid 0.
        return getBankai(ztype, 0);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
    {

        // These are overwritten on every hit, so no value carries over from an earlier hit.
        sandalboost = shoeEquipmentBoost((Player) attacker, 1, true);
        pantboost = pantsEquipmentBoost((Player) attacker, 2, -1);
        robeboost = robeEquipmentBoost((Player) attacker, 3, -2);

        damageBoost = damageBoostRequire((Player) attacker, target, 0, 0, 5, 2, 0, 0);
        float calcDamage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;
        ((Player) attacker).getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (calcDamage > 0)
            {
                // Only a shinigami with a sum no larger than target.m_21223_() updates the field.
                // Otherwise damage keeps whatever it held before: a sum of 12 against 10 leaves it
                // unchanged.
                if (props.isFaction(BleachFaction.SHINIGAMI) && calcDamage <= target.m_21223_())
                {
                    damage = calcDamage;
                }
            }
        });

        if(!attacker.m_9236_().m_5776_())
        {
            // The same vector is used on every hit, whatever the target's current motion.
            target.m_246865_(new Vec3(0, 0.2F, 0));
        }

        // Runs after the capability callback, so it sees the value just stored when the conditions
        // held.
        this.hurtSpecial(itemStack, target, attacker, damage);

        return super.m_7579_(itemStack, target, attacker);
    }

    public boolean m_8120_(ItemStack pStack)
    {
        // Returns false for every stack without looking at pStack.
        return false;
    }

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        // The default type 8 is the same number BankaiDark passes.
        this.onUpdate(stack, level, entity, slot, selected, 8, false);
    }

    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected, int type, boolean outsidePassive)
    {
        // Entities that are not players get no drain, checks or passive.
        if (entity instanceof Player)
        {
            final ItemStack heldItem = ((Player) entity).m_21205_();
            final ItemStack swordItem = new ItemStack(ModItems.ZANPAKUTO.get(), 1);
            ((Player) entity).getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                // drain energy every 40 ticks while the bankai is active
                // The 155-energy drain follows the world clock and happens only on the server.
                if(level.m_46467_() % 40 == 0 && !entity.m_9236_().m_5776_())
                {
                    // A drain that cannot be paid seals the bankai.
                    if (!props.consumeEnergy(155))
                    {
                        // Sealing does not end the callback; the checks below still run in the
                        // same call and may call deactivate again.
                        props.deactivate(stack);
                    }
                }

                // A reference comparison, so only this exact stack instance counts; a stack that
                // is not held skips this block but is still drained above.
                if (heldItem != null && heldItem == stack)
                {
                    // Catches energy already at or below 0, even on ticks without a drain.
                    if (props.getCurrentEnergy() <= 0)
                    {
                        props.deactivate(stack);
                    }

                    if (!outsidePassive)
                    {
                        // With outsidePassive false, the passive runs only while this stack is
                        // held, and every variant here passes false.
                        this.bankaiPassiveSpecial(stack, level, (Player)entity, slot, selected);
                    }

                    heldItem.m_41721_(props.getTextureZanpakuto());

                    // For example, BankaiFire (type 1) held by a type 2 player is sealed on each
                    // held update.
                    if (props.getTypeZanpakuto() != type)
                    {
                        props.deactivate(stack);
                    }
                }
            });

            // This sits outside the capability callback, so it runs whether or not the capability
            // exists or the stack is held.
            if(outsidePassive)
            {
                this.bankaiPassiveSpecial(stack, level, (Player)entity, slot, selected);
            }
        }
    }

    /**
     * Default passive: two 40-tick effects at amplifier 2, which lapse unless calls keep renewing
     * them. BankaiDark and BankaiFire repeat it, and BankaiEarth replaces it.
     */
    protected void bankaiPassiveSpecial(ItemStack itemStack, Level level, Player player, int pSlotId, boolean pIsSelected)
    {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 2));
    }
}
