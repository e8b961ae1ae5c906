/*
 * Declares each item the mod adds and queues it with one Forge DeferredRegister under the
 * bleachreborn namespace. Each item gets a RegistryObject handle in a public static field that
 * other code uses to look it up. Every field passes through registerItem when the class loads, but
 * only a supplier is stored. The item itself is built later, when Forge posts the item
 * registration event on the bus passed to register. So register must run during mod setup, before
 * that event, and a handle's get() yields nothing until the event has run. One extra handle points
 * at an item in the gbook namespace and feeds a lazily built, cached guide book stack.
 */
package talvetec.bleachreborn.init;

import java.util.function.Supplier;

import talvetec.bleachreborn.items.BleachArmorMaterials;
import talvetec.bleachreborn.items.BleachSpawnEggItem;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.items.armor.BatMaskItem;
import talvetec.bleachreborn.items.armor.BlazeMaskItem;
import talvetec.bleachreborn.items.armor.GolemMaskItem;
import talvetec.bleachreborn.items.armor.HollowMaskItem;
import talvetec.bleachreborn.items.armor.ItemArrancarArmor;
import talvetec.bleachreborn.items.armor.ItemHogyokuArmor;
import talvetec.bleachreborn.items.armor.ItemQuincyArmor;
import talvetec.bleachreborn.items.armor.ItemShinigamiArmor;
import talvetec.bleachreborn.items.armor.SnakeMaskItem;
import talvetec.bleachreborn.items.armor.SoulChainItem;
import talvetec.bleachreborn.items.armor.SpiderMaskItem;
import talvetec.bleachreborn.items.armor.StalkerMaskItem;
import talvetec.bleachreborn.items.armor.WaspMaskItem;
import talvetec.bleachreborn.items.armor.WolfMaskItem;
import talvetec.bleachreborn.items.bount.BaseBountItem;
import talvetec.bleachreborn.items.bount.ItemDoll;
import talvetec.bleachreborn.items.bount.ItemSoulBottle;
import talvetec.bleachreborn.items.fullbring.ItemBadge;
import talvetec.bleachreborn.items.fullbring.ItemBadgeBow;
import talvetec.bleachreborn.items.fullbring.ItemBadgeSword;
import talvetec.bleachreborn.items.fullbring.ItemDiablo;
import talvetec.bleachreborn.items.fullbring.ItemHairclip;
import talvetec.bleachreborn.items.other.DebugItem;
import talvetec.bleachreborn.items.other.ItemControl;
import talvetec.bleachreborn.items.other.ItemCustomRelease;
import talvetec.bleachreborn.items.other.ItemGameMaster;
import talvetec.bleachreborn.items.other.ItemGigai;
import talvetec.bleachreborn.items.other.ItemHogyoku;
import talvetec.bleachreborn.items.other.ItemHollowBook;
import talvetec.bleachreborn.items.other.ItemReiatsu;
import talvetec.bleachreborn.items.other.ItemSenkaimon;
import talvetec.bleachreborn.items.other.ItemServerGift;
import talvetec.bleachreborn.items.other.ItemSkill;
import talvetec.bleachreborn.items.other.ItemSpxpToken;
import talvetec.bleachreborn.items.other.ItemZanpakutoInscription;
import talvetec.bleachreborn.items.pill.BasePill;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.items.quincy.ItemGintoFull;
import talvetec.bleachreborn.items.quincy.ItemPendant;
import talvetec.bleachreborn.items.quincy.ItemQuincyBow;
import talvetec.bleachreborn.items.quincy.ItemQuincyWebBow;
import talvetec.bleachreborn.items.quincy.ItemReishiBow;
import talvetec.bleachreborn.items.quincy.ItemSanreiBow;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.items.quincy.ItemYhwachsBlood;
import talvetec.bleachreborn.items.quincy.qglove.ItemSanreiGlove;
import talvetec.bleachreborn.items.quincy.qglove.ItemVollstandig;
import talvetec.bleachreborn.items.shinigami.ItemAdcademyUni;
import talvetec.bleachreborn.items.shinigami.ItemAsauchi;
import talvetec.bleachreborn.items.shinigami.ItemShinai;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiDark;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiEarth;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiFire;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiHeal;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiIce;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiLight;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiLightning;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiLunar;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiNormal;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiPoison;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiWater;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiWind;
import talvetec.bleachreborn.items.shinigami.shikai.AthenaShikaiForms;
import talvetec.bleachreborn.items.shinigami.shikai.Cjk221ThermalKatana;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiDark;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiEarth;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiFire;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiHeal;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiIce;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiLight;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiLightning;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiLunar;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiNormal;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiPoison;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiWater;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiWind;
import talvetec.bleachreborn.items.storage.ItemBagOfHolding;
import talvetec.bleachreborn.items.storage.ItemReishiStorageCell;
import talvetec.bleachreborn.items.storage.ItemSoulBattery;
import talvetec.bleachreborn.items.tools.SpiritAxeItem;
import talvetec.bleachreborn.items.tools.SpiritPickaxeItem;
import talvetec.bleachreborn.items.tools.SpiritShovelItem;
import talvetec.bleachreborn.items.unused.ItemFactionSelector;
import talvetec.bleachreborn.items.unused.ItemHeart;
import talvetec.bleachreborn.items.unused.ItemSoulCandy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Has only static members, so every handle below is created as a side effect of loading the class,
 * which happens at the latest when register is first called.
 */
public class ModItems {
    /**
     * The one register that every field in this class is added to. The namespace string becomes
     * the first half of each id, so "reiatsu" is stored as bleachreborn:reiatsu. Changing it
     * changes every id that saved worlds refer to.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "bleachreborn");

    /**
     * Adds one entry and hands back its handle. The generic T lets a caller keep the exact item
     * type, as the spawn egg fields do with RegistryObject<BleachSpawnEggItem>, while the other
     * fields widen to Item. Each name must be unique within ITEMS, because DeferredRegister
     * rejects a second entry under the same name. It must also be a valid lowercase resource path.
     */
    private static <T extends Item> RegistryObject<T> registerItem(String name, Supplier<T> item) {
        // The supplier is stored here, not called, so no item constructor runs at class load. Each
        // supplier runs during the registration event. That is why a supplier may call get() only
        // on handles that were added to ITEMS before its own entry.
        return ITEMS.register(name, item);
    }


    // ARMORS //

    public static final RegistryObject<Item> MALE_ADCADEMY_TOP = registerItem("macademy_top",
            () -> new ArmorItem(BleachArmorMaterials.MALE_ACADEMY, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Same academy material as the male top, but in the leggings slot. MALE_UNI's supplier reads
     * this handle through get(), so this field must stay declared above that one.
     */
    public static final RegistryObject<Item> MALE_ADCADEMY_BOTTOM = registerItem("macademy_bottom",
            () -> new ArmorItem(BleachArmorMaterials.MALE_ACADEMY, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * The constructor arguments match the male top except for the FEMALE_ACADEMY material, so any
     * difference between the two sets comes from that material.
     */
    public static final RegistryObject<Item> FEMALE_ADCADEMY_TOP = registerItem("facademy_top",
            () -> new ArmorItem(BleachArmorMaterials.FEMALE_ACADEMY, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * FEMALE_UNI's supplier reads this handle as well as the female top, so both must be declared
     * before it.
     */
    public static final RegistryObject<Item> FEMALE_ADCADEMY_BOTTOM = registerItem("facademy_bottom",
            () -> new ArmorItem(BleachArmorMaterials.FEMALE_ACADEMY, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * The school sets follow the academy pattern with only chest and leggings slots. No field in
     * this class combines them into a single uniform item the way the academy pieces are combined.
     */
    public static final RegistryObject<Item> MALE_SCHOOL_TOP = registerItem("mschool_top",
            () -> new ArmorItem(BleachArmorMaterials.MALE_SCHOOL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Shares MALE_SCHOOL with the top above. Only the slot type separates the two entries.
     */
    public static final RegistryObject<Item> MALE_SCHOOL_BOTTOM = registerItem("mschool_bottom",
            () -> new ArmorItem(BleachArmorMaterials.MALE_SCHOOL, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * Uses FEMALE_SCHOOL, a separate material from the male school pieces, with the same chest and
     * leggings split.
     */
    public static final RegistryObject<Item> FEMALE_SCHOOL_TOP = registerItem("fschool_top",
            () -> new ArmorItem(BleachArmorMaterials.FEMALE_SCHOOL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Last of the two-piece sets. No helmet or boots entry exists for any school or academy
     * material.
     */
    public static final RegistryObject<Item> FEMALE_SCHOOL_BOTTOM = registerItem("fschool_bottom",
            () -> new ArmorItem(BleachArmorMaterials.FEMALE_SCHOOL, ArmorItem.Type.LEGGINGS, new Item.Properties()));


    // ITEMS //
    //INTERNAL STORAGE//
    public static final RegistryObject<Item> REIATSU = registerItem("reiatsu", ItemReiatsu::new);
    /**
     * Same class as REIATSU, but built with the explicit arguments 56, 1000, 700 and true, where
     * REIATSU uses the no-argument constructor. What those arguments mean is defined inside
     * ItemReiatsu.
     */
    public static final RegistryObject<Item> REFINED_REIATSU = registerItem("refined_reiatsu", () -> new ItemReiatsu(56,1000,700, true));
    /**
     * A plain Item with default properties and no behavior beyond the base class. Anything it does
     * must come from other code that checks for this handle.
     */
    public static final RegistryObject<Item> MASKSHARD = registerItem("mask_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SOULCLOTH = registerItem("soulcloth", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SOUL_QUARTZ = registerItem("soul_quartz", () -> new Item(new Item.Properties()));
    /**
     * The three storage cells share a class and the true flag, and differ in the first argument
     * and properties. The first argument is 54, then 108, then 216, each double the previous one.
     * All three call m_41487_(16), and the two larger ones add m_41497_ with UNCOMMON and RARE.
     */
    public static final RegistryObject<Item> REISHI_STORAGE_CELL = registerItem("reishi_storage_cell", () -> new ItemReishiStorageCell(54,true, new Item.Properties().m_41487_(16)));
    /**
     * Twice the base cell's 54. Rarity UNCOMMON comes from the chained m_41497_ call, not from the
     * item class.
     */
    public static final RegistryObject<Item> DENSE_REISHI_STORAGE_CELL = registerItem("dense_reishi_storage_cell", () -> new ItemReishiStorageCell(108,true, new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
    /**
     * Twice the dense cell's 108, with rarity raised to RARE. Adding a further tier would follow
     * the same argument and properties pattern.
     */
    public static final RegistryObject<Item> ROYAL_REISHI_STORAGE_CELL = registerItem("royal_reishi_storage_cell", () -> new ItemReishiStorageCell(216,true, new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));
    /**
     * Built through the no-argument constructor, so any properties for this item are set inside
     * ItemSoulBattery rather than here.
     */
    public static final RegistryObject<Item> SOUL_BATTERY = registerItem("soul_battery", ItemSoulBattery::new);
    /**
     * Also uses a no-argument constructor, so its properties are likewise decided inside its own
     * class.
     */
    public static final RegistryObject<Item> BAG_OF_HOLDING = registerItem("bag_of_holding", ItemBagOfHolding::new);

    //RELATED TO SHINIGAMI POWERS//
    public static final RegistryObject<Item> ZANPAKUTO_INSCRIPTION = registerItem("zanpakuto_inscription", ItemZanpakutoInscription::new);
    /**
     * Paired with the inscription entry above. Both come from classes whose constructors take no
     * arguments, so all their configuration lives in those classes.
     */
    public static final RegistryObject<Item> CUSTOM_RELEASE = registerItem("custom_release", ItemCustomRelease::new);

    //MISC PRODUCTION ITEMS//
    public static final RegistryObject<Item> SOUL_STEEL = registerItem("soul_steel", () -> new Item(new Item.Properties())
    {
        // An anonymous subclass of plain Item, created only for this entry. This override is the
        // only behavior it adds to the base class.
        @Override
        public int m_8105_(ItemStack pStack)
        {
            // Returns a fixed 32 for every stack. pStack is ignored, so count or tag data on the
            // stack never changes the result.
            return 32;
        }
    });




    //RELATED TO SHINIGAMI TOOLS//
    public static final RegistryObject<Item> SPIRIT_PICKAXE = registerItem("spirit_pickaxe", SpiritPickaxeItem::new);
    /**
     * Like the pickaxe, each spirit tool is built by its own no-argument constructor, so the tool
     * material is chosen inside each tool class.
     */
    public static final RegistryObject<Item> SPIRIT_AXE = registerItem("spirit_axe", SpiritAxeItem::new);
    /**
     * Completes the three spirit tools. No spirit hoe or sword is registered alongside them.
     */
    public static final RegistryObject<Item> SPIRIT_SHOVEL = registerItem("spirit_shovel", SpiritShovelItem::new);

    //RELATED TO QUINCY POWERS//
    public static final RegistryObject<Item> YHWACHS_BLOOD = registerItem("yhwachs_blood", ItemYhwachsBlood::new);
    /**
     * Built by a no-argument constructor, like the blood item just above it.
     */
    public static final RegistryObject<Item> REISHI_BOW = registerItem("reishi_bow", ItemReishiBow::new);

    //RELATED TO HOLLOW POWERS//
    public static final RegistryObject<Item> VISORED_ESSENCE = registerItem("visored_essence", () -> new Item(new Item.Properties()));
    /**
     * Like VISORED_ESSENCE, a plain Item with default properties. Its effect depends entirely on
     * code that looks for this handle.
     */
    public static final RegistryObject<Item> ARRANCAR_ESSENCE = registerItem("arrancar_essence", () -> new Item(new Item.Properties()));

    //MISC//
    public static final RegistryObject<Item> DEBUG_ITEM = registerItem("garganta", DebugItem::new);
    /**
     * The debug handle just above is stored under the id garganta, not debug_item. Data files and
     * commands must use that id, while Java code refers to the field name.
     */
    public static final RegistryObject<Item> SENKAIMON = registerItem("senkaimon", ItemSenkaimon::new);
    public static final RegistryObject<Item> SERVER_GIFT = registerItem("server_gift", ItemServerGift::new);
    public static final RegistryObject<Item> HOLLOW_BOOK = registerItem("hollow_book", ItemHollowBook::new);
    /**
     * The field name FACTION_SELECT differs from the id faction_selector. Lookups by id must use
     * the id string.
     */
    public static final RegistryObject<Item> FACTION_SELECT = registerItem("faction_selector", ItemFactionSelector::new);
    /**
     * The hogyoku item here is separate from the four hogyoku armor pieces further down. Those use
     * ItemHogyokuArmor, not this class.
     */
    public static final RegistryObject<Item> HOGYOKU = registerItem("hogyoku", ItemHogyoku::new);
    /**
     * Registered with the misc group, although ItemHairclip is imported from the fullbring
     * package.
     */
    public static final RegistryObject<Item> HAIRCLIP = registerItem("hair_clip", ItemHairclip::new);



    /**
     * Built by a no-argument constructor, unlike the candy on the next line.
     */
    public static final RegistryObject<Item> HEART = registerItem("heart", ItemHeart::new);
    /**
     * Built with 2, 2.0f and false. These are the only constructor arguments that reach
     * ItemSoulCandy from here.
     */
    public static final RegistryObject<Item>  SOULCANDY = registerItem("soulcandy", () -> new ItemSoulCandy(2, 2.0f, false));
    /**
     * Gigai and control both use no-argument constructors, so their behavior lives entirely in
     * their own classes.
     */
    public static final RegistryObject<Item> GIGAI = registerItem("gigai", ItemGigai::new);
    public static final RegistryObject<Item> CONTROL = registerItem("control", ItemControl::new);
    /**
     * Despite its name, a plain Item with default properties rather than a tool or armor class.
     */
    public static final RegistryObject<Item> GAUNTLET = registerItem("gauntlet", () -> new Item(new Item.Properties()));

    // ACADEMY UNIFORMS //
    public static final RegistryObject<Item> MALE_UNI = registerItem("male_uni", () -> new ItemAdcademyUni(MALE_ADCADEMY_TOP.get(), MALE_ADCADEMY_BOTTOM.get()));
    /**
     * Like MALE_UNI just above, this supplier calls get() on two armor handles while ITEMS is
     * processing its entries. It relies on the female top and bottom having been added to ITEMS
     * earlier in this class, so they already exist when this supplier runs. Moving either uniform
     * above its armor fields would break that order.
     */
    public static final RegistryObject<Item> FEMALE_UNI = registerItem("female_uni", () -> new ItemAdcademyUni(FEMALE_ADCADEMY_TOP.get(), FEMALE_ADCADEMY_BOTTOM.get()));


    // MUSIC DISCS //
    public static final RegistryObject<Item> RECORD_ASTERISK = registerItem("asterisk", () -> new RecordItem(1, (SoundEvent) ModSounds.ASTERISK.get(),(new Item.Properties()).m_41487_(1).m_41497_(Rarity.RARE), 2440));
    /**
     * Vanilla RecordItem takes a comparator output, the sound, properties and a length in ticks.
     * All three discs use comparator output 1 and 2440 ticks, which at 20 ticks per second is 122
     * seconds. The sound is read through get() only when the supplier runs, so the ModSounds entry
     * must hold its value by then.
     */
    public static final RegistryObject<Item> RECORD_NUMBER_ONE = registerItem("number_one", () -> new RecordItem(1, (SoundEvent) ModSounds.NUMBER_ONE.get(),(new Item.Properties()).m_41487_(1).m_41497_(Rarity.RARE), 2440));
    /**
     * Same shape as the other two discs. Each disc's properties chain m_41487_(1) and m_41497_
     * with Rarity.RARE, and a new disc would copy that.
     */
    public static final RegistryObject<Item> RECORD_ESCALON = registerItem("escalon", () -> new RecordItem(1, (SoundEvent) ModSounds.ESCALON.get(),(new Item.Properties()).m_41487_(1).m_41497_(Rarity.RARE), 2440));

    // PILLS //
    public static final RegistryObject<Item> REIATSU_PILL = registerItem("reiatsu_pill", () -> new BasePill(48,100,75));

    /**
     * Each pill tier keeps 48 as its first argument and raises the other two. The second and third
     * arguments go 100/75, 175/150, 275/250, 575/550, 1050/1000, 2500/2000 and 10000/10000, and
     * the third is never above the second.
     */
    public static final RegistryObject<Item> REIATSU_PILL_1 = registerItem("reiatsu_pill1", () -> new BasePill(48,175,150));

    /**
     * Second value 275, third 250. The gap of 25 between them is the same as in the first three
     * tiers.
     */
    public static final RegistryObject<Item> REIATSU_PILL_2 = registerItem("reiatsu_pill2", () -> new BasePill(48,275,250));

    /**
     * The gap stays at 25 here, while both values more than double compared with the tier before.
     */
    public static final RegistryObject<Item> REIATSU_PILL_3 = registerItem("reiatsu_pill3", () -> new BasePill(48,575,550));

    /**
     * The gap between the two values widens to 50 at this tier.
     */
    public static final RegistryObject<Item> REIATSU_PILL_4 = registerItem("reiatsu_pill4", () -> new BasePill(48,1050,1000));

    /**
     * The gap grows to 500, the largest among all the pill tiers.
     */
    public static final RegistryObject<Item> REIATSU_PILL_5 = registerItem("reiatsu_pill5", () -> new BasePill(48,2500,2000));

    /**
     * Top tier. Here the second and third arguments are equal, both 10000, for the only time in
     * the series.
     */
    public static final RegistryObject<Item> REIATSU_PILL_6 = registerItem("reiatsu_pill6", () -> new BasePill(48,10000,10000));

    // FULLBRING ITEMS //
    public static final RegistryObject<Item> DIABLO = registerItem("diablo", ItemDiablo::new);

    // SHINAI AND SEELESCHNEIDER //
    public static final RegistryObject<Item> SHINAI = registerItem("shinai", () -> new ItemShinai(BleachToolMaterials.SHINAI));
    /**
     * The inactive form uses ItemSeeleschneider with the SOUL material, 2, 1.0f and false.
     * SEELE_ACTIVE uses the same material with 9, 2.0f and true. The two forms are separate
     * registered items rather than one item with a state stored on the stack.
     */
    public static final RegistryObject<Item> SEELE = registerItem("seele", () -> new ItemSeeleschneider(BleachToolMaterials.SOUL, 2, 1.0f , false));
    /**
     * Only the numeric arguments and the boolean differ from SEELE. Changing the material of one
     * form without the other would make them diverge in more than these values.
     */
    public static final RegistryObject<Item> SEELE_ACTIVE = registerItem("seele_active", () -> new ItemSeeleschneider(BleachToolMaterials.SOUL, 9, 2.0f, true));




    //QUINCY ITEMS//
    public static final RegistryObject<Item> QUINCY_PENDANT = registerItem("quincy_pendant", () -> new ItemPendant(true));
    /**
     * Same class as QUINCY_PENDANT, with false instead of true. The id quincy_pentacle does not
     * match the field name.
     */
    public static final RegistryObject<Item> QUINCY_PENDANT_2 = registerItem("quincy_pentacle", () -> new ItemPendant(false));
    /**
     * The quincy bow, web bow, sanrei bow and the two gloves below each come from their own class
     * with a no-argument constructor.
     */
    public static final RegistryObject<Item> QUINCY_BOW = registerItem("quincy_bow", ItemQuincyBow::new);
    public static final RegistryObject<Item> QUINCY_WEB= registerItem("quincy_web", ItemQuincyWebBow::new);
    /**
     * The field name SANREI is shorter than its id sanrei_glove. Lookups by id must use the full
     * string.
     */
    public static final RegistryObject<Item> SANREI = registerItem("sanrei_glove", ItemSanreiGlove::new);
    public static final RegistryObject<Item> SANREI_BOW = registerItem("sanrei_bow", ItemSanreiBow::new);
    /**
     * ItemVollstandig sits in the same qglove package as the sanrei glove. Each is still its own
     * registered item.
     */
    public static final RegistryObject<Item> VOLLSTANDIG = registerItem("vollstandig_glove", ItemVollstandig::new);

    // SHINIGAMI ITEMS //
    public static final RegistryObject<Item> ZANPAKUTO = registerItem("zanpakuto", ItemZanpakuto::new);
    /**
     * Each shikai element has its own class built without arguments. Only the id ties a class to
     * its element.
     */
    public static final RegistryObject<Item> SHIKAI_FIRE = registerItem("shikai_fire", ShikaiFire::new);
    public static final RegistryObject<Item> SHIKAI_ICE = registerItem("shikai_ice", ShikaiIce::new);
    public static final RegistryObject<Item> SHIKAI_HEAL = registerItem("shikai_heal", ShikaiHeal::new);
    public static final RegistryObject<Item> SHIKAI_POISON = registerItem("shikai_poison", ShikaiPoison::new);
    /**
     * The earth shikai, like its neighbours, takes no arguments, so its stats are fixed inside
     * ShikaiEarth.
     */
    public static final RegistryObject<Item> SHIKAI_EARTH = registerItem("shikai_earth", ShikaiEarth::new);
    public static final RegistryObject<Item> SHIKAI_WIND = registerItem("shikai_wind", ShikaiWind::new);
    public static final RegistryObject<Item> SHIKAI_LIGHT = registerItem("shikai_light", ShikaiLight::new);
    public static final RegistryObject<Item> SHIKAI_DARK = registerItem("shikai_dark", ShikaiDark::new);
    /**
     * Lightning has its own class, separate from the light shikai above.
     */
    public static final RegistryObject<Item> SHIKAI_LIGHTNING = registerItem("shikai_lightning", ShikaiLightning::new);
    public static final RegistryObject<Item> SHIKAI_LUNAR = registerItem("shikai_lunar", ShikaiLunar::new);
    /**
     * Reuses ShikaiLunar under a second id. ZANGETSU is a separate Item instance, so checks
     * against one handle's item do not match the other, even though both share every behavior
     * defined in that class.
     */
    public static final RegistryObject<Item> ZANGETSU = registerItem("zangetsu", ShikaiLunar::new);


    // Thermal Item Forms //
    public static final RegistryObject<Item> CJK221_THERMAL_KATANA = registerItem("player01_thermal_katana", Cjk221ThermalKatana::new);
    /**
     * Each elemental variant is a nested class of Cjk221ThermalKatana, registered as its own item.
     * The outer class itself is the entry just above. The ids use the player01_thermal_ prefix
     * rather than anything matching the field names.
     */
    public static final RegistryObject<Item> CJK221_THERMAL_ICE = registerItem("player01_thermal_ice", Cjk221ThermalKatana.Ice::new);
    public static final RegistryObject<Item> CJK221_THERMAL_POISON = registerItem("player01_thermal_poison", Cjk221ThermalKatana.Poison::new);
    public static final RegistryObject<Item> CJK221_THERMAL_HEAL = registerItem("player01_thermal_heal", Cjk221ThermalKatana.Heal::new);
    public static final RegistryObject<Item> CJK221_THERMAL_EARTH = registerItem("player01_thermal_earth", Cjk221ThermalKatana.Earth::new);
    /**
     * The wind variant, like every thermal variant, is created through a no-argument constructor
     * reference to its nested class.
     */
    public static final RegistryObject<Item> CJK221_THERMAL_WIND = registerItem("player01_thermal_wind", Cjk221ThermalKatana.Wind::new);
    public static final RegistryObject<Item> CJK221_THERMAL_LIGHT = registerItem("player01_thermal_light", Cjk221ThermalKatana.Light::new);
    public static final RegistryObject<Item> CJK221_THERMAL_DARK = registerItem("player01_thermal_dark", Cjk221ThermalKatana.Dark::new);
    public static final RegistryObject<Item> CJK221_THERMAL_LUNAR = registerItem("player01_thermal_lunar", Cjk221ThermalKatana.Lunar::new);
    public static final RegistryObject<Item> CJK221_THERMAL_LIGHTNING = registerItem("player01_thermal_lightning", Cjk221ThermalKatana.Lightning::new);
    public static final RegistryObject<Item> CJK221_THERMAL_NORMAL = registerItem("player01_thermal_normal", Cjk221ThermalKatana.Normal::new);
    /**
     * This group has no Fire nested class. The outer katana entry sits in that place.
     */
    public static final RegistryObject<Item> CJK221_THERMAL_WATER = registerItem("player01_thermal_water", Cjk221ThermalKatana.Water::new);


    // Athena Item Forms //
    public static final RegistryObject<Item> ATHENA_FIRE = registerItem("athena_fire", AthenaShikaiForms.Fire::new);
    /**
     * Twelve nested classes of AthenaShikaiForms, Fire included. Unlike the thermal group, the
     * outer class itself is never registered.
     */
    public static final RegistryObject<Item> ATHENA_ICE = registerItem("athena_ice", AthenaShikaiForms.Ice::new);
    public static final RegistryObject<Item> ATHENA_POISON = registerItem("athena_poison", AthenaShikaiForms.Poison::new);
    public static final RegistryObject<Item> ATHENA_HEAL = registerItem("athena_heal", AthenaShikaiForms.Heal::new);
    public static final RegistryObject<Item> ATHENA_EARTH = registerItem("athena_earth", AthenaShikaiForms.Earth::new);
    public static final RegistryObject<Item> ATHENA_WIND = registerItem("athena_wind", AthenaShikaiForms.Wind::new);
    /**
     * As with every Athena form, the id is athena_ plus the element name used in the nested class.
     */
    public static final RegistryObject<Item> ATHENA_LIGHT = registerItem("athena_light", AthenaShikaiForms.Light::new);
    public static final RegistryObject<Item> ATHENA_DARK = registerItem("athena_dark", AthenaShikaiForms.Dark::new);
    public static final RegistryObject<Item> ATHENA_LUNAR = registerItem("athena_lunar", AthenaShikaiForms.Lunar::new);
    public static final RegistryObject<Item> ATHENA_LIGHTNING = registerItem("athena_lightning", AthenaShikaiForms.Lightning::new);
    public static final RegistryObject<Item> ATHENA_NORMAL = registerItem("athena_normal", AthenaShikaiForms.Normal::new);
    /**
     * Last Athena form. Its element set covers the same twelve elements as the shikai and bankai
     * classes.
     */
    public static final RegistryObject<Item> ATHENA_WATER = registerItem("athena_water", AthenaShikaiForms.Water::new);


    // Shikai Item Forms //
    public static final RegistryObject<Item> SHIKAI_WATER = registerItem("shikai_water", ShikaiWater::new);
    /**
     * These two shikai are declared apart from the others. Where a field sits only matters for
     * suppliers that read other handles through get(), and neither of these does.
     */
    public static final RegistryObject<Item> SHIKAI_NORMAL = registerItem("shikai_normal", ShikaiNormal::new);


    // Bankai Items //
    public static final RegistryObject<Item> BANKAI_NORMAL = registerItem("bankai_normal", BankaiNormal::new);
    /**
     * There is one bankai class for each of the twelve shikai elements. Together with SHIKAI_WATER
     * and SHIKAI_NORMAL, the shikai and bankai element sets are identical.
     */
    public static final RegistryObject<Item> BANKAI_DARK = registerItem("bankai_dark", BankaiDark::new);
    public static final RegistryObject<Item> BANKAI_EARTH = registerItem("bankai_earth", BankaiEarth::new);
    public static final RegistryObject<Item> BANKAI_FIRE = registerItem("bankai_fire", BankaiFire::new);
    public static final RegistryObject<Item> BANKAI_HEAL = registerItem("bankai_heal", BankaiHeal::new);
    public static final RegistryObject<Item> BANKAI_ICE = registerItem("bankai_ice", BankaiIce::new);
    /**
     * Light and lightning bankai are separate classes, matching the separate shikai classes.
     */
    public static final RegistryObject<Item> BANKAI_LIGHT = registerItem("bankai_light", BankaiLight::new);
    public static final RegistryObject<Item> BANKAI_LIGHTNING = registerItem("bankai_lightning", BankaiLightning::new);
    public static final RegistryObject<Item> BANKAI_LUNAR = registerItem("bankai_lunar", BankaiLunar::new);
    public static final RegistryObject<Item> BANKAI_POISON = registerItem("bankai_poison", BankaiPoison::new);
    public static final RegistryObject<Item> BANKAI_WATER = registerItem("bankai_water", BankaiWater::new);
    /**
     * Last bankai entry. A new element would need both a shikai and a bankai class to keep the two
     * sets matched.
     */
    public static final RegistryObject<Item> BANKAI_WIND = registerItem("bankai_wind", BankaiWind::new);

    /**
     * GINTO and GINTO_FULL are two distinct quincy items from different classes, both built
     * without arguments.
     */
    public static final RegistryObject<Item> GINTO = registerItem("ginto", ItemGinto::new);
    public static final RegistryObject<Item> GINTO_FULL = registerItem("ginto_full", ItemGintoFull::new);
    /**
     * ItemAsauchi comes from the shinigami package but is declared here after the bankai entries.
     */
    public static final RegistryObject<Item> ASAUCHI = registerItem("asauchi", ItemAsauchi::new);


    // FULLBRING AND BOUNT ITEMS //
    public static final RegistryObject<Item> SUBSTITUTE_BADGE = registerItem("substitute_badge", ItemBadge::new);
    /**
     * The badge sword and badge bow are separate items from the badge itself, each from its own
     * fullbring class.
     */
    public static final RegistryObject<Item> SUBSTITUTE_BADGE_SWORD = registerItem("badge_sword", ItemBadgeSword::new);
    public static final RegistryObject<Item> SUBSTITUTE_BADGE_BOW = registerItem("badge_bow", ItemBadgeBow::new);
    /**
     * BaseBountItem is registered directly as the crest. Other bount items here use their own
     * classes.
     */
    public static final RegistryObject<Item> BOUNT_CREST = registerItem("bount_crest", BaseBountItem::new);
    /**
     * The id names a golem doll, while the class ItemDoll carries no such detail in its
     * constructor call.
     */
    public static final RegistryObject<Item> BOUNT_DOLL = registerItem("bount_doll_golem", ItemDoll::new);
    /**
     * Built without arguments, like the other bount items in this group.
     */
    public static final RegistryObject<Item> SOUL_BOTTLE = registerItem("soul_bottle", ItemSoulBottle::new);


    //MISC//
    public static final RegistryObject<Item> SKILL_ITEM = registerItem("skill_item", ItemSkill::new);
    /**
     * Skill and game master items take no constructor arguments, so their behavior is entirely
     * defined in their classes.
     */
    public static final RegistryObject<Item> GAME_MASTER = registerItem("game_master", ItemGameMaster::new);




    /**
     * The coins and the note are plain Items. Only the gold coin differs, getting UNCOMMON through
     * m_41497_.
     */
    public static final RegistryObject<Item> COPPER_COIN = registerItem("copper_coin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SILVER_COIN = registerItem("silver_coin", () -> new Item(new Item.Properties()));
    /**
     * The only coin with a chained properties call.
     */
    public static final RegistryObject<Item> GOLD_COIN = registerItem("gold_coin", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * Same shape as the copper and silver coins.
     */
    public static final RegistryObject<Item> MONEY_NOTE = registerItem("money_note", () -> new Item(new Item.Properties()));

    /**
     * Built by a no-argument constructor and declared on its own after the currency items.
     */
    public static final RegistryObject<Item> SPXP_TOKEN = registerItem("spxp_token", ItemSpxpToken::new);


    // ==== **** ARMOR **** ==== //
    public static final RegistryObject<Item> SHINI_ROBE = registerItem("shini_robe", () -> new ItemShinigamiArmor(BleachArmorMaterials.SHINIGAMI, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The shinigami, arrancar and quincy sets each cover chest, legs and boots with a shared
     * material, leaving the helmet slot without a piece from that set.
     */
    public static final RegistryObject<Item> SHINI_PANTS = registerItem("shini_pants", () -> new ItemShinigamiArmor(BleachArmorMaterials.SHINIGAMI, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * Boots slot of the shinigami set, using the same SHINIGAMI material as the robe and pants.
     */
    public static final RegistryObject<Item> SANDALS = registerItem("sandals", () -> new ItemShinigamiArmor(BleachArmorMaterials.SHINIGAMI, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * ItemArrancarArmor is used for all three arrancar slots with the ARRANCAR material.
     */
    public static final RegistryObject<Item> ARRANCAR_JACKET = registerItem("arrancar_top", () -> new ItemArrancarArmor(BleachArmorMaterials.ARRANCAR, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> ARRANCAR_PANTS = registerItem("arrancar_pants", () -> new ItemArrancarArmor(BleachArmorMaterials.ARRANCAR, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> ARRANCAR_SHOES = registerItem("arrancar_shoes", () -> new ItemArrancarArmor(BleachArmorMaterials.ARRANCAR, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The quincy pieces have ids quincy_top, quincy_slacks and quincy_shoes, which differ from the
     * field names ROBE and PANTS.
     */
    public static final RegistryObject<Item> QUINCY_ROBE = registerItem("quincy_top", () -> new ItemQuincyArmor(BleachArmorMaterials.QUINCY, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> QUINCY_PANTS = registerItem("quincy_slacks", () -> new ItemQuincyArmor(BleachArmorMaterials.QUINCY, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> QUINCY_SHOES = registerItem("quincy_shoes", () -> new ItemQuincyArmor(BleachArmorMaterials.QUINCY, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * HOLLOW_HELMET and FULL_MASK share class, material, slot and properties. They differ only by
     * id, so anything distinguishing them must check which handle's item it has.
     */
    public static final RegistryObject<Item> HOLLOW_HELMET = registerItem("hollow_mask", () -> new HollowMaskItem(BleachArmorMaterials.HOLLOW_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Identical constructor call to the hollow_mask entry above. The ids are the only difference.
     */
    public static final RegistryObject<Item> FULL_MASK = registerItem("full_mask", () -> new HollowMaskItem(BleachArmorMaterials.HOLLOW_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Each mob mask from here down pairs a dedicated class with its own material constant, all in
     * the HELMET slot.
     */
    public static final RegistryObject<Item> BAT_HELMET = registerItem("bat_mask", () -> new BatMaskItem(BleachArmorMaterials.BAT_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The spider mask uses its own class and material constant, following the same pattern.
     */
    public static final RegistryObject<Item> SPIDER_HELMET = registerItem("spider_mask", () -> new SpiderMaskItem(BleachArmorMaterials.SPIDER_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The blaze mask follows the same pattern with its own class and material.
     */
    public static final RegistryObject<Item> BLAZE_HELMET = registerItem("blaze_mask", () -> new BlazeMaskItem(BleachArmorMaterials.BLAZE_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The wasp mask follows the same pattern with its own class and material.
     */
    public static final RegistryObject<Item> WASP_HELMET = registerItem("wasp_mask", () -> new WaspMaskItem(BleachArmorMaterials.WASP_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The snake mask follows the same pattern with its own class and material.
     */
    public static final RegistryObject<Item> SNAKE_HELMET = registerItem("snake_mask", () -> new SnakeMaskItem(BleachArmorMaterials.SNAKE_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The golem mask follows the same pattern with its own class and material.
     */
    public static final RegistryObject<Item> GOLEM_HELMET = registerItem("golem_mask", () -> new GolemMaskItem(BleachArmorMaterials.GOLEM_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The stalker mask follows the same pattern with its own class and material.
     */
    public static final RegistryObject<Item> STALKER_HELMET = registerItem("stalker_mask", () -> new StalkerMaskItem(BleachArmorMaterials.STALKER_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The last of the mob masks built from ArmorItem subclasses.
     */
    public static final RegistryObject<Item> WOLF_HELMET = registerItem("wolf_mask", () -> new WolfMaskItem(BleachArmorMaterials.WOLF_MASK, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Despite the mask names, this entry and the next two are plain Item instances, not ArmorItem
     * like the masks above.
     */
    public static final RegistryObject<Item> FISHER_MASK = registerItem("fisher_mask", () -> new Item(new Item.Properties()));
    /**
     * The id menos_mask differs from the field name MENO_MASK.
     */
    public static final RegistryObject<Item> MENO_MASK = registerItem("menos_mask", () -> new Item(new Item.Properties()));
    /**
     * A plain Item like the fisher and menos masks.
     */
    public static final RegistryObject<Item> ORE_MASK = registerItem("ore_mask", () -> new Item(new Item.Properties()));

    /**
     * Goes in the chestplate slot, not a head or neck slot, and uses its own SOUL_CHAIN material.
     */
    public static final RegistryObject<Item> SOUL_CHAIN = registerItem("soul_chain", () -> new SoulChainItem(BleachArmorMaterials.SOUL_CHAIN, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * A plain ArmorItem with no subclass, unlike the other masks, in the HELMET slot with the
     * EYEPATCH material.
     */
    public static final RegistryObject<Item> EYEPATCH = registerItem("eyepatch", () -> new ArmorItem(BleachArmorMaterials.EYEPATCH, ArmorItem.Type.HELMET, new Item.Properties()));

    // HOGYOKU ARMOR //
    public static final RegistryObject<Item> HOGYOKU_MASK = registerItem("hogyoku_mask", () -> new ItemHogyokuArmor(BleachArmorMaterials.HOGYOKU, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The hogyoku pieces form the only set in this class that covers all four slots: helmet,
     * chest, legs and boots.
     */
    public static final RegistryObject<Item> HOGYOKU_JACKET = registerItem("hogyoku_top", () -> new ItemHogyokuArmor(BleachArmorMaterials.HOGYOKU, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> HOGYOKU_PANTS = registerItem("hogyoku_pants", () -> new ItemHogyokuArmor(BleachArmorMaterials.HOGYOKU, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * Boots of the hogyoku set, sharing the HOGYOKU material with the other three pieces.
     */
    public static final RegistryObject<Item> HOGYOKU_SHOES = registerItem("hogyoku_shoes", () -> new ItemHogyokuArmor(BleachArmorMaterials.HOGYOKU, ArmorItem.Type.BOOTS, new Item.Properties()));

    // SPAWN EGGS //
    public static final RegistryObject<BleachSpawnEggItem> AIZEN_SPAWNEGG = registerItem("aizen_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.AIZEN, 0, 6773513, new Item.Properties()));
    /**
     * Each egg passes a ModEntities handle without calling get(), then two ints, then default
     * properties. The ints reach BleachSpawnEggItem unchanged. Several eggs repeat a pair, for
     * example Aizen, Orihime and spirit all use 0 and 6773513.
     */
    public static final RegistryObject<BleachSpawnEggItem> CHAD_SPAWNEGG = registerItem("chad_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.CHAD, 0, 6770513, new Item.Properties()));
    /**
     * The id spells grimmjow while the entity field is GRIMJOW. Each must be written as it stands
     * where it is used.
     */
    public static final RegistryObject<BleachSpawnEggItem> GRIMMJOW_SPAWNEGG = registerItem("grimmjow_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.GRIMJOW, 0, 6779513, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> ORIHIME_SPAWNEGG = registerItem("orihime_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.ORIHIME, 0, 6773513, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> SHINIGAMI_SPAWNEGG = registerItem("shinigami_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.SHINIGAMI, 0, 6779513, new Item.Properties()));
    /**
     * The id says spirit while the entity field is INNER_SPIRIT.
     */
    public static final RegistryObject<BleachSpawnEggItem> SPIRIT_SPAWNEGG = registerItem("spirit_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.INNER_SPIRIT, 0, 6773513, new Item.Properties()));

    /**
     * The hollow eggs use the hollow_ id prefix with one ModEntities field per hollow type.
     */
    public static final RegistryObject<BleachSpawnEggItem> FISHER_SPAWNEGG = registerItem("hollow_fisher_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_FISHER, 0, 6697728, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> BAT_SPAWNEGG = registerItem("hollow_bat_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_BAT, 0, 11735573, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> BLAZE_SPAWNEGG = registerItem("hollow_blaze_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_BLAZE, 0, 3978097, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> ORE_SPAWNEGG = registerItem("hollow_ore_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_ORE, 0, 357785, new Item.Properties()));
    /**
     * One of the eggs whose first int is not 0.
     */
    public static final RegistryObject<BleachSpawnEggItem> GOLEM_SPAWNEGG = registerItem("hollow_golem_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_GOLEM, 9109504, 16777200, new Item.Properties()));
    /**
     * Hex literals such as 0x009933 and plain decimals are both int values here.
     */
    public static final RegistryObject<BleachSpawnEggItem> SNAKE_SPAWNEGG = registerItem("hollow_snake_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_SNAKE, 0x009933, 15787660, new Item.Properties()));
    /**
     * Both arguments are ints, the first written as 0x000000.
     */
    public static final RegistryObject<BleachSpawnEggItem> SPIDER_SPAWNEGG = registerItem("hollow_spider_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_SPIDER, 0x000000, 1644912, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> STALKER_SPAWNEGG = registerItem("hollow_stalker_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_STALKER, 0, 6506099, new Item.Properties()));
    public static final RegistryObject<BleachSpawnEggItem> WASP_SPAWNEGG = registerItem("hollow_wasp_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_WASP, 0, 16763955, new Item.Properties()));
    /**
     * 1644912 and 6506099 both appear in other eggs in this group, spider and stalker.
     */
    public static final RegistryObject<BleachSpawnEggItem> WOLF_SPAWNEGG = registerItem("hollow_wolf_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_WOLF, 1644912, 6506099, new Item.Properties()));
    /**
     * Uses its own pair of ints, with no overlap with the other eggs here.
     */
    public static final RegistryObject<BleachSpawnEggItem> HOUND_SPAWNEGG = registerItem("hollow_hound_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_HOUND, 1513239, 15196626, new Item.Properties()));

    /**
     * The human grunt and winged demon eggs follow the same hollow_ id prefix.
     */
    public static final RegistryObject<BleachSpawnEggItem> HUMAN_GRUNT_SPAWNEGG = registerItem("hollow_human_grunt_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_HUMAN_GRUNT, 2696481, 14275266, new Item.Properties()));
    /**
     * Maps to the HOLLOW_WINGED_DEMON entity field.
     */
    public static final RegistryObject<BleachSpawnEggItem> WINGED_DEMON_SPAWNEGG = registerItem("hollow_winged_demon_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_WINGED_DEMON, 2564895, 9074002, new Item.Properties()));
    /**
     * The first int is written as 0x000000.
     */
    public static final RegistryObject<BleachSpawnEggItem> MENOS_SPAWNEGG = registerItem("hollow_menos_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_MENOS, 0x000000, 16777215, new Item.Properties()));
    /**
     * The entity field is WHOLE, without the HOLLOW_ prefix that the id carries.
     */
    public static final RegistryObject<BleachSpawnEggItem> WHOLE_SPAWNEGG = registerItem("hollow_whole_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.WHOLE, 3368652, 3342540, new Item.Properties()));
    /**
     * The id shortens HOLLOW_SMALL_LIZARD to lizard.
     */
    public static final RegistryObject<BleachSpawnEggItem> LIZARD_SPAWNEGG = registerItem("hollow_lizard_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.HOLLOW_SMALL_LIZARD, 0x8B4513, 11674146, new Item.Properties()));

    /**
     * Both ints are zero, one written in hex and one in decimal.
     */
    public static final RegistryObject<BleachSpawnEggItem> DECOY_SPAWNEGG = registerItem("decoy_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.DECOY, 0x000000, 0, new Item.Properties()));

    /**
     * Follows the same pattern as the character eggs at the top of this group.
     */
    public static final RegistryObject<BleachSpawnEggItem> ASHIDO_SPAWNEGG = registerItem("ashido_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.ASHIDO, 0, 6273513, new Item.Properties()));

    /**
     * The id dummy_spawn_egg maps to the PLAYER_DUMMY entity field.
     */
    public static final RegistryObject<BleachSpawnEggItem> DUMMY_SPAWNEGG = registerItem("dummy_spawn_egg", () -> new BleachSpawnEggItem(ModEntities.PLAYER_DUMMY, 10000, 2273513, new Item.Properties()));

    // GUIDE BOOK //
    public static final RegistryObject<Item> GUIDEBOOK_ITEM = RegistryObject.create(new ResourceLocation("gbook", "guidebook"), ForgeRegistries.ITEMS);

    /**
     * The handle just above is made with RegistryObject.create for the gbook namespace and is
     * never added to ITEMS. Lazy runs this lambda on the first get() and caches the result, so
     * every later caller receives the same ItemStack object. If the first get() happens while the
     * gbook item is absent, the fallback stack is cached and stays in use.
     */
    public static final Lazy<ItemStack> MY_BOOK = Lazy.of(
            () -> GUIDEBOOK_ITEM.map(item -> {
                // A new stack built from the one item holds a count of 1.
                ItemStack stack = new ItemStack(item);
                CompoundTag tag = stack.m_41784_();
                // Stores gbook:books/bleachreborn.xml under the key Book in the tag returned on
                // the line above.
                tag.m_128359_("Book", "gbook:books/bleachreborn.xml");
                // map yields an Optional that is empty when the gbook item is absent. orElse then
                // supplies ItemStack.f_41583_ instead of the tagged stack.
                return stack;
            }).orElse(ItemStack.f_41583_));


    /**
     * Call this once during mod setup with the mod event bus. DeferredRegister refuses a second
     * bus and rejects entries added after its registration event. Calling this method loads the
     * class, so every field above is added first.
     */
    public static void register(IEventBus eventBus){
        // Subscribes the register to the bus. The suppliers above run only later, when that bus
        // posts the item registration event.
        ITEMS.register(eventBus);
    }
}
