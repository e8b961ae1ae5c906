/*
 * Training weapon with no extra effect outside the main hand. Its main-hand attack damage is the
 * modifier plus the tier bonus, and it adds an attack speed modifier. Each hit costs one
 * durability. A hit gives spirit XP to players in five factions while their cap is at most 4999.
 * Mining speed and block-breaking rules are overridden below.
 */
package talvetec.bleachreborn.items.shinigami;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.items.Types;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ItemShinai extends TieredItem {
    private final float attackDamage;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ItemShinai(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pProperties);
        // With the single-argument constructor this is 5 plus the tier's m_6631_; a value of 2
        // gives 7.
        this.attackDamage = (float) pAttackDamageModifier + pTier.m_6631_();
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // The modifiers use the inherited ids f_41374_ and f_41375_. The multimap is built once
        // and shared by every call to m_7167_.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                (double)this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
                (double)pAttackSpeedModifier, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    public ItemShinai(Tier tier) {
        // Defaults: damage modifier 5, speed modifier 5, m_41487_(1), and a durability equal to
        // the tier's m_6609_.
        this(tier, 5, 5f,
                new Item.Properties().m_41487_(1).m_41503_(tier.m_6609_()));
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pSlot) {
        // Only MAINHAND gets the weapon modifiers; other slots get the parent's.
        return pSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pSlot);
    }

    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if(pAttacker instanceof Player player){
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Only these five factions gain XP; HUMAN and any other faction get nothing.
                if(props.isFaction(BleachFaction.SHINIGAMI)
                        || props.isFaction(BleachFaction.QUINCY)
                        || props.isFaction(BleachFaction.ASCENDED_SHINIGAMI)
                        || props.isFaction(BleachFaction.ARRANCAR)
                        || props.isFaction(BleachFaction.VIZARD)){
                    // SPIRIT-type targets give 2 XP and others give 1. Both stop once the cap
                    // reaches 5000.
                    if(pTarget.m_6336_().equals(Types.SPIRIT)){
                        if(props.getCurrentCap() <= 4999) props.addSXP(2);
                    }
                    else{
                        if(props.getCurrentCap() <= 4999) props.addSXP(1);
                    }
                }
            });
        }
        // Durability loss happens on every hit, whatever the attacker's faction or whether the
        // capability is present. The callback receives the attacker and calls m_21166_ for
        // MAINHAND.
        pStack.m_41622_(1, pAttacker, (p_43296_) -> {
            p_43296_.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }
    public float getDamage() {
        return this.attackDamage;
    }
    /**
     * Returns false whenever m_7500_ is true for the player.
     */
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        return !pPlayer.m_7500_();
    }

    public float m_8102_(ItemStack pStack, BlockState pState) {
        // The block f_50033_ gives speed 15, blocks in tag f_278398_ give 1.5, and all others give
        // 1.
        if (pState.m_60713_(Blocks.f_50033_)) {
            return 15.0F;
        } else {
            return pState.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
        }
    }
}
