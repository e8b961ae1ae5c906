package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Contract;

/**
 * The element of a zanpakuto and the shikai and bankai items it releases into. Ids 1 to 8 follow
 * the element point ids FLAME to DARK, so the strongest element points pick the type directly;
 * LUNAR, LIGHTNING and WATER come from pairs of elements. The ids are stored on the player and
 * checked by each released weapon, so keep them when adding entries.
 */
public enum BleachZanpakutoType implements StringRepresentable {
    /**
     * No element chosen yet. It releases into the normal shikai and bankai.
     */
    NULL(0, "none", ModItems.SHIKAI_NORMAL, ModItems.BANKAI_NORMAL),
    FIRE(1, "fire", ModItems.SHIKAI_FIRE, ModItems.BANKAI_FIRE),
    ICE(2, "ice", ModItems.SHIKAI_ICE, ModItems.BANKAI_ICE),
    POISON(3, "poison", ModItems.SHIKAI_POISON, ModItems.BANKAI_POISON),
    HEAL(4, "heal", ModItems.SHIKAI_HEAL, ModItems.BANKAI_HEAL),
    EARTH(5, "earth", ModItems.SHIKAI_EARTH, ModItems.BANKAI_EARTH),
    WIND(6, "wind", ModItems.SHIKAI_WIND, ModItems.BANKAI_WIND),
    LIGHT(7, "light", ModItems.SHIKAI_LIGHT, ModItems.BANKAI_LIGHT),
    DARK(8, "dark", ModItems.SHIKAI_DARK, ModItems.BANKAI_DARK),
    LUNAR(9, "lunar", ModItems.SHIKAI_LUNAR, ModItems.BANKAI_LUNAR),
    LIGHTNING(10, "lightning", ModItems.SHIKAI_LIGHTNING, ModItems.BANKAI_LIGHTNING),
    /**
     * NORMAL releases into the same items as NULL but keeps its own id and name, so its "ztype"
     * tag and language keys differ.
     */
    NORMAL(11, "normal", ModItems.SHIKAI_NORMAL, ModItems.BANKAI_NORMAL),
    WATER(12, "water", ModItems.SHIKAI_WATER, ModItems.BANKAI_WATER);

    /**
     * byName matches the lower-case names such as "lightning", not the capitalized ones
     * getName(int) returns.
     */
    public static final StringRepresentable.EnumCodec<BleachZanpakutoType> CODEC = StringRepresentable.m_216439_(BleachZanpakutoType::values);
    /**
     * Ids out of range resolve to NULL (id 0).
     */
    private static final IntFunction<BleachZanpakutoType> BY_ID = ByIdMap.m_262839_(BleachZanpakutoType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;
    private final RegistryObject<Item> shikai;
    private final RegistryObject<Item> bankai;

    private BleachZanpakutoType(int id, String name, RegistryObject<Item> shikai, RegistryObject<Item> bankai) {
        this.id = id;
        this.name = name;
        this.shikai = shikai;
        this.bankai = bankai;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name shown for a type id, e.g. "Lightning" for 10. It is what the "ztype" tag of a
     * zanpakuto stack holds.
     */
    public static String getName(int id) {
        // An id out of range gives "None", the name of NULL.
        String name = byId(id).getName();
        // Every type name has at least one letter, so the first character is always there to
        // capitalize.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public String m_7912_() {
        return this.name;
    }

    public static BleachZanpakutoType byId(int i) {
        return BY_ID.apply(i);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachZanpakutoType byName(String targetName, @Nullable BleachZanpakutoType fallback) {
        // An unknown name is swapped for the fallback, which is returned as given, even when null.
        BleachZanpakutoType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    /**
     * A new, untagged stack of the type's shikai item; ItemShikai.getShikai adds the name and tags.
     */
    public static ItemStack getShikai(int ztype) {
        // An id out of range falls back to NULL and so gives the normal shikai.
        return byId(ztype).shikai.get().m_7968_();
    }

    /**
     * A new stack of the type's bankai item. It carries the type name as a shikai stack does,
     * which also lets ItemBankai.getBankai write its bleachid.
     */
    public static ItemStack getBankai(int ztype) {
        ItemStack stack = byId(ztype).bankai.get().m_7968_();
        // The tag holds the capitalized name, e.g. "Fire" for 1, never the lower-case "fire".
        stack.m_41784_().m_128359_("ztype", getName(ztype));
        return stack;
    }

    /**
     * The translated name of one shikai form, e.g. "items.bleachreborn.shikai_lunar_5" for
     * Zangetsu. The forms of each type are listed in the language file from 0 up.
     */
    public static Component getShikaiName(int ztype, int type) {
        // Id 0 and any id out of range give "shikai_none_<type>", not "shikai_normal_<type>".
        return Component.m_237115_("items.bleachreborn.shikai_" + byId(ztype).getName() + "_" + type);
    }
}
