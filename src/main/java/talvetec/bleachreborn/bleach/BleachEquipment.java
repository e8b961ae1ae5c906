/*
 * Supplies equipment-based and target-based bonuses as default methods that any implementing class
 * can call. Each equipment method reads one slot through m_36052_ on what m_150109_ returns: slot
 * 0 is checked against shoes, 1 against pants and 2 against robes. It returns boostValue for the
 * spirit or Arrancar item, a quincy-specific value for the quincy item, and 0 for anything else.
 * damageBoostRequire picks a bonus from the target's type and, for Zanpakuto-using factions, adds
 * spirit XP through the ExtendedPlayer capability.
 */
package talvetec.bleachreborn.bleach;

import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.Types;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

public interface BleachEquipment {

    //spirit shoes boost, optionally negative for quincy shoes
    default float shoeEquipmentBoost(Player player, float boostValue, boolean hasNegative) {
        float sandalboost = 0F;
        ItemStack shoe = player.m_150109_().m_36052_(0);

        // Sandals and Arrancar shoes both give boostValue; quincy shoes give its negation only
        // when hasNegative is set. With boostValue 2 the result is 2, -2, or 0 for any other item
        // or an empty slot.
        if (shoe != null && (shoe.m_41720_().equals(ModItems.SANDALS.get()) || shoe.m_41720_().equals(ModItems.ARRANCAR_SHOES.get())))
            sandalboost = boostValue;
        else if (shoe != null && shoe.m_41720_() == ModItems.QUINCY_SHOES.get() && hasNegative)
            sandalboost = -boostValue;
        else sandalboost = 0F;

        return sandalboost;
    }
    /**
     * Passes hasNegative as false, so quincy shoes fall through to 0 here.
     */
    default float shoeEquipmentBoost(Player player, float boostValue) { return shoeEquipmentBoost(player, boostValue, false); }

    //spirit shoes or quincy shoes with separate boost
    default float shoeEquipmentBoost(Player player, float boostValue, float quincyBoost) {
        float sandalboost = 0F;
        ItemStack shoe = player.m_150109_().m_36052_(0);

        // Lets quincy shoes carry their own bonus, so with (3, 1) sandals give 3 and quincy shoes
        // give 1.
        if (shoe != null && (shoe.m_41720_().equals(ModItems.SANDALS.get()) || shoe.m_41720_().equals(ModItems.ARRANCAR_SHOES.get())))
            sandalboost = boostValue;
        else if (shoe != null && shoe.m_41720_() == ModItems.QUINCY_SHOES.get())
            sandalboost = quincyBoost;
        else sandalboost = 0F;

        return sandalboost;
    }

    //used for spirit or quincy pants
    default float pantsEquipmentBoost(Player player, float boostValue) {
        float pantboost = 0F;
        ItemStack pants = player.m_150109_().m_36052_(1);

        // Both branches give the same boostValue, so quincy pants count exactly like Shinigami or
        // Arrancar pants in this overload.
        if (pants != null && (pants.m_41720_().equals(ModItems.SHINI_PANTS.get()) || pants.m_41720_().equals(ModItems.ARRANCAR_PANTS.get())))
            pantboost = boostValue;
        else if (pants != null && pants.m_41720_() == ModItems.QUINCY_PANTS.get())
            pantboost = boostValue;
        else pantboost = 0F;
    
        return pantboost;
    }

    //spirit pants or quincy pants with separate boost
    default float pantsEquipmentBoost(Player player, float boostValue, float quincyBoost) {
        float pantboost = 0F;
        ItemStack pants = player.m_150109_().m_36052_(1);

        // Same matching as the two-value overload, but quincy pants return quincyBoost instead of
        // boostValue.
        if (pants != null && (pants.m_41720_().equals(ModItems.SHINI_PANTS.get()) || pants.m_41720_().equals(ModItems.ARRANCAR_PANTS.get())))
            pantboost = boostValue;
        else if (pants != null && pants.m_41720_() == ModItems.QUINCY_PANTS.get())
            pantboost = quincyBoost;
        else pantboost = 0F;
    
        return pantboost;
    }

    //used for spirit pants with ability to have negative boost
    default float pantsEquipmentBoost(Player player, float boostValue, boolean hasNegative) {
        float pantboost = 0F;
        ItemStack pants = player.m_150109_().m_36052_(1);

        // With hasNegative false, quincy pants give 0; with it true they give -boostValue, for
        // example -4 for boostValue 4.
        if (pants != null && (pants.m_41720_().equals(ModItems.SHINI_PANTS.get()) || pants.m_41720_().equals(ModItems.ARRANCAR_PANTS.get())))
            pantboost = boostValue;
        else if (pants != null && pants.m_41720_() == ModItems.QUINCY_PANTS.get() && hasNegative)
            pantboost = -boostValue;
        else pantboost = 0F;

        return pantboost;
    }

    //used for quincy robe or spirit robe
    default float robeEquipmentBoost(Player player, float boostValue, float quincyBoost) {
        float robeboost = 0F;
        ItemStack robe = player.m_150109_().m_36052_(2);

        // The Arrancar jacket is treated as equal to the Shinigami robe here, and both give
        // boostValue.
        if (robe != null && (robe.m_41720_().equals(ModItems.SHINI_ROBE.get()) || robe.m_41720_().equals(ModItems.ARRANCAR_JACKET.get())))
            robeboost = boostValue;
        else if (robe != null && robe.m_41720_() == ModItems.QUINCY_ROBE.get())
            robeboost = quincyBoost;
        else robeboost = 0F;
            
        return robeboost;
    }

    //used for spirit robe with ability to have negative boost
    default float robeEquipmentBoost(Player player, float boostValue, boolean hasNegative) {
        float robeboost = 0F;
        ItemStack robe = player.m_150109_().m_36052_(2);

        // The Arrancar jacket again counts as the spirit robe, while the quincy robe subtracts
        // only when hasNegative is set.
        if (robe != null && (robe.m_41720_().equals(ModItems.SHINI_ROBE.get()) || robe.m_41720_().equals(ModItems.ARRANCAR_JACKET.get())))
            robeboost = boostValue;
        else if (robe != null && robe.m_41720_() == ModItems.QUINCY_ROBE.get() && hasNegative)
            robeboost = -boostValue;
        else robeboost = 0F;
        
        return robeboost;
    }

    //damage boost depending on whether the target is a spirit, granting spirit xp to zanpakuto users
    default float damageBoostRequire(Player player, LivingEntity target, float spiritBoost, float otherBoost,
    float spiritXpMultiplier, float otherXpMultiplier, int spiritXpAdd, int otherXpAdd) {
        float damageBoost = 0F;
        // When the capability is absent, the method returns 0 and grants no XP, whatever the
        // target is.
        LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);

        if (cap.resolve().isPresent()) {
            ExtendedPlayer props = cap.resolve().get();

            // The choice rests only on whether the target's m_6336_ equals Types.SPIRIT; every
            // other type takes the other branch.
            if (target.m_6336_().equals(Types.SPIRIT)) {
                // The XP granted is the sum of the add and multiplier arguments, not a product:
                // with the defaults, 5 + 5F gives 10 for a spirit target. The damage bonus below
                // applies whether or not the faction earns XP.
                if (props.isZanpakutoUseFaction()) props.addSXP(spiritXpAdd + spiritXpMultiplier);
                damageBoost = spiritBoost;
            } else {
                if (props.isZanpakutoUseFaction()) props.addSXP(otherXpAdd + otherXpMultiplier);
                damageBoost = otherBoost;
            }
        }
        return damageBoost;
    }

    default float damageBoostRequire(Player player, LivingEntity target, float spiritBoost, float otherBoost) {
        // Default XP works out to 10 for spirit targets and 6 for others.
        return damageBoostRequire(player, target, spiritBoost, otherBoost, 5F, 3F, 5, 3);
    }

    /**
     * The int arguments widen to float and the added amounts are 0, so (4, 2) grants exactly 4 XP
     * for spirits and 2 for others.
     */
    default float damageBoostRequire(Player player, LivingEntity target, float spiritBoost, float otherBoost, int spiritXpMultiplier, int otherXpMultiplier) {
        return damageBoostRequire(player, target, spiritBoost, otherBoost, spiritXpMultiplier, otherXpMultiplier, 0, 0);
    }
}
