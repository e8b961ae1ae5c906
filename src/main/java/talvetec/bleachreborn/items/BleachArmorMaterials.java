/*
 * Defines the mod's armor materials as enum constants that answer the ArmorMaterial queries from
 * fixed per-constant values. Every constant uses the same numbers: multiplier 26, protection 5, 7,
 * 5 and 4, enchantment value 0, the same equip sound, toughness 1 and knockback resistance 0. They
 * differ only in their name string and their repair item: the first four repair with SOULCLOTH and
 * the rest with MASKSHARD. Per-slot values are looked up by the armor type's ordinal in four-entry
 * arrays.
 */
package talvetec.bleachreborn.items;

import java.util.function.Supplier;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum BleachArmorMaterials implements ArmorMaterial {
    /**
     * The repair ingredient is a supplier, so ModItems is read only when the ingredient is
     * requested, not when the enum class loads.
     */
    SHINIGAMI("shinigami", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.SOULCLOTH.get()});
    }),
    ARRANCAR("arrancar", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.SOULCLOTH.get()});
    }),
    QUINCY("quincy", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.SOULCLOTH.get()});
    }),
    HOGYOKU("hogyoku", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.SOULCLOTH.get()});
    }),
    /**
     * From here on, every material repairs with MASKSHARD instead of SOULCLOTH.
     */
    MALE_ACADEMY("male_academy", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    FEMALE_ACADEMY("female_academy", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    MALE_SCHOOL("male_school", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    FEMALE_SCHOOL("female_school", 26, new int[]{5, 7, 5, 4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    HOLLOW_MASK("hollow_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    BAT_MASK("bat_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    BLAZE_MASK("blaze_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    GOLEM_MASK("golem_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    WASP_MASK("wasp_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    WOLF_MASK("wolf_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    STALKER_MASK("stalker_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    SPIDER_MASK("spider_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    SNAKE_MASK("snake_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    MENOS_MASK("menos_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    FISHER_MASK("fisher_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    ORE_MASK("ore_mask", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    SOUL_CHAIN("soul_chain", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    /**
     * The constant is EYEPATCH but its name string is eye_patch, which is what m_6082_ returns
     * after the prefix.
     */
    EYEPATCH("eye_patch", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    }),
    DIABLO("diablo", 26, new int[]{5,7,5,4}, 0, SoundEvents.f_11676_, 1f, 0f, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MASKSHARD.get()});
    });

    /**
     * Shared by all constants and indexed by armor type ordinal, with four entries, one per type.
     */
    private static final int[] BASE_DURABILITY = new int[]{11, 16, 16, 13};
    private final String name;
    private final int durabilityMultiplier;
    /**
     * Each constant passes its own new array, which is stored as given; it needs an entry for
     * every type ordinal, or m_7366_ throws an index exception.
     */
    private final int[] protectionAmounts;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    private BleachArmorMaterials(String pName, int pDurabilityMultiplier, int[] pProtectionAmounts, int pEnchantmentValue, SoundEvent pEquipSound, float pToughness, float pKnockbackResistance, Supplier<Ingredient> pRepairIngredient) {
        this.name = pName;
        this.durabilityMultiplier = pDurabilityMultiplier;
        this.protectionAmounts = pProtectionAmounts;
        this.enchantmentValue = pEnchantmentValue;
        this.equipSound = pEquipSound;
        this.toughness = pToughness;
        this.knockbackResistance = pKnockbackResistance;
        this.repairIngredient = pRepairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        // Base value times the multiplier: ordinal 0 gives 11 × 26 = 286, ordinals 1 and 2 give 16
        // × 26 = 416, and ordinal 3 gives 13 × 26 = 338.
        return BASE_DURABILITY[pType.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pSlot) {
        // Reads the protection array by the same ordinal, so for every constant here ordinal 1
        // returns 7 and ordinal 3 returns 4.
        return this.protectionAmounts[pSlot.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // Runs the supplier lambda again on each call instead of keeping the result.
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Adds the namespace in front, so SHINIGAMI yields bleachreborn:shinigami.
        return "bleachreborn:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        // Zero for every constant.
        return this.knockbackResistance;
    }
}
