/*
 * Registers five creative-mode tabs under the bleachreborn namespace and fills each one from
 * registry objects when its contents are built. The main tab scans every entry in ModItems.ITEMS
 * and skips block items, swords, skills and GMC items. The blocks, swords and GMC tabs list those
 * items instead, and skills are added as one stack per id. isSword and isGmcItem are the shared
 * tests that keep an item out of one tab and put it in another. Nothing exists until register is
 * called with an event bus.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.items.BleachSwordItem;
import talvetec.bleachreborn.items.other.ItemSkill;
import talvetec.bleachreborn.items.other.ItemSpxpToken;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.items.quincy.ItemGintoFull;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.items.shinigami.ItemShinai;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {

    /**
     * Holds every tab entry for the bleachreborn namespace; the RegistryObject fields below
     * resolve only after this register has been attached to a bus through register.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "bleachreborn");

    public static final RegistryObject<CreativeModeTab> BLEACH_MAIN_TAB = CREATIVE_MODE_TABS.register("bleach_main_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.bleachreborn.items"))
            .m_257737_(() -> ModItems.HOLLOW_HELMET.get().m_7968_())
        .m_257501_((parameters, output) -> {
            // Each entry must pass four exclusion tests before it is added; the block and sword
            // tests mirror the inclusion tests of the blocks and swords tabs, so such an item is
            // listed there and not here.
            for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
                Item item = entry.get();
                // Skip BlockItems - they belong in blocks tab
                if (item instanceof BlockItem) continue;
                // Skip swords - they belong in swords tab
                if (isSword(item)) continue;
                // Skip skills - they are added below, one stack per skill id
                if (item instanceof ItemSkill) continue;
                // Skip GMC items - they belong in GMC tab
                if (isGmcItem(item)) continue;

                // Handle special items with variants
                if (item instanceof ItemSeeleschneider) {
                    // Add both cane variants
                    output.m_246342_(ItemSeeleschneider.getSeeleStack(false));
                    output.m_246342_(ItemSeeleschneider.getSeeleStack(true));
                } else if (item instanceof ItemGintoFull) {
                    // The first matching instanceof wins, so an item that matched both
                    // ItemGintoFull and ItemGinto would be shown once, with 100 rather than 0.
                    output.m_246342_(ItemGintoFull.get(100));
                } else if (item instanceof ItemGinto) {
                    output.m_246342_(ItemGinto.get(0));
                } else {
                    // Default: add item normally
                    output.m_246326_(item);
                }
            }
            // Skill stacks are built per id rather than taken from the registry: each id from 0 up
            // to and including values().length goes through getFromId, and DEFAULT and hidden
            // skills are left out.
            for (int i = 0; i <= BleachSkill.values().length; i++) {
                BleachSkill skill = BleachSkill.getFromId(i);
                if (!skill.is(BleachSkill.DEFAULT) && !skill.getSkillInfo().isHidden()) {
                    ItemStack stack = ModItems.SKILL_ITEM.get().m_7968_();
                    CompoundTag tag = stack.m_41784_();
                    // The id is stored as a float divided by ten under bleachid, so id 7 is
                    // written as 0.7F and id 12 as 1.2F.
                    tag.m_128350_("bleachid", i / 10F);
                    output.m_246342_(stack);
                }
            }
        }).m_257652_());

    /**
     * Takes exactly the entries isSword accepts, the same ones the main tab skips on that test.
     */
    public static final RegistryObject<CreativeModeTab> BLEACH_SWORDS_TAB = CREATIVE_MODE_TABS.register("bleach_sword_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.bleachreborn.swords"))
                .m_257737_(() -> ModItems.ZANPAKUTO.get().m_7968_())
                .m_257501_((parameters, output) -> {
                    for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
                        Item item = entry.get();
                        if (!isSword(item)) continue;

                        // The id's path is read so that only shikai items registered with the
                        // shikai_ prefix get the variant expansion below.
                        String path = entry.getId().m_135815_();

                        // Adds variants 0 through getShikaiVariant inclusive, so a value of 2
                        // yields three stacks; an ItemShikai without the prefix skips this branch
                        // and falls to the later ones.
                        if (item instanceof ItemShikai shikai && path.startsWith("shikai_")) {
                            for (int i = 0; i <= shikai.getShikaiVariant(); i++) {
                                output.m_246342_(ItemShikai.getShikai(shikai.getType(), i));
                            }
                        } else if (item instanceof ItemZanpakuto) {
                            // Three stacks are listed, all named Unnamed: one from the
                            // single-argument overload and two with the extra values 1 and 2.
                            output.m_246342_(ItemZanpakuto.getZanapakuto("Unnamed"));
                            output.m_246342_(ItemZanpakuto.getZanapakuto("Unnamed", 1));
                            output.m_246342_(ItemZanpakuto.getZanapakuto("Unnamed", 2));
                        } else {
                            output.m_246326_(item);
                        }
                    }
                }).m_257652_());

    public static final RegistryObject<CreativeModeTab> BLEACH_BLOCKS_TAB = CREATIVE_MODE_TABS.register("bleach_blocks_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.bleachreborn.blocks"))
                .m_257737_(() -> ModBlocks.SOUL_QUARTZ_BLOCK.get().m_5456_().m_7968_())
                .m_257501_((parameters, output) -> {
                    // Add all BlockItems from the ITEMS registry
                    for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
                        // Only BlockItems found in ModItems.ITEMS are listed, so a block whose
                        // item is registered somewhere else does not show up here.
                        if (entry.get() instanceof BlockItem) {
                            output.m_246326_(entry.get());
                        }
                    }
                }).m_257652_());

    public static final RegistryObject<CreativeModeTab> REISHI_STORAGE_TAB = CREATIVE_MODE_TABS.register("reishi_storage_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.bleachreborn.reishi_storage"))
                .m_257737_(() -> ModBlocks.REISHI_STORAGE_CORE.get().m_5456_().m_7968_())
                .m_257501_((parameters, output) -> {
                    // Fixed list whose display order follows the calls: seven blocks, then three
                    // storage cells, then the battery and the bag.
                    output.m_246326_(ModBlocks.REISHI_STORAGE_CORE.get());
                    output.m_246326_(ModBlocks.REISHI_CABLE.get());
                    output.m_246326_(ModBlocks.REISHI_CRAFTING_TERMINAL.get());
                    output.m_246326_(ModBlocks.REISHI_IMPORT_BUS.get());
                    output.m_246326_(ModBlocks.REISHI_EXPORT_BUS.get());
                    output.m_246326_(ModBlocks.REISHI_POWER_CORE.get());
                    output.m_246326_(ModBlocks.BASE_TERMINAL.get());
                    output.m_246326_(ModItems.REISHI_STORAGE_CELL.get());
                    output.m_246326_(ModItems.DENSE_REISHI_STORAGE_CELL.get());
                    output.m_246326_(ModItems.ROYAL_REISHI_STORAGE_CELL.get());
                    // Soul Battery
                    output.m_246326_(ModItems.SOUL_BATTERY.get());
                    // Bag of Holding
                    output.m_246326_(ModItems.BAG_OF_HOLDING.get());
                }).m_257652_());

    public static final RegistryObject<CreativeModeTab> GMC_TAB = CREATIVE_MODE_TABS.register("gmc_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.bleachreborn.gmc"))
                .m_257737_(() -> ModItems.GOLD_COIN.get().m_7968_())
                .m_257501_((parameters, output) -> {
                    // Matches isGmcItem, except that the SPXP token appears only as the two stacks
                    // built by ItemSpxpToken.create, not as a plain item.
                    output.m_246326_(ModItems.GAME_MASTER.get());
                    output.m_246326_(ModItems.COPPER_COIN.get());
                    output.m_246326_(ModItems.SILVER_COIN.get());
                    output.m_246326_(ModItems.GOLD_COIN.get());
                    output.m_246326_(ModItems.MONEY_NOTE.get());
                    // Add SPXP tokens with different values and durations
                    output.m_246342_(ItemSpxpToken.create(ModItems.SPXP_TOKEN.get(), 2.0F, 3600000L)); // 1 hour
                    // 86400000 equals 24 × 60 × 60 × 1000 and 3600000 equals 60 × 60 × 1000; the
                    // value argument here is 5.0F, against 2.0F above.
                    output.m_246342_(ItemSpxpToken.create(ModItems.SPXP_TOKEN.get(), 5.0F, 86400000L)); // 24 hours
                }).m_257652_());

    /**
     * Check if item belongs in the Swords creative tab
     */
    private static boolean isSword(Item item) {
        // Shared by the main and swords tabs, so changing this list moves an item between them;
        // subclasses of these types match as well.
        return item instanceof BleachSwordItem
                || item instanceof ItemShinai
                || item instanceof ItemShikai
                || item instanceof ItemBankai
                || item instanceof ItemZanpakuto;
    }

    /**
     * Check if item belongs in the GMC tab
     */
    private static boolean isGmcItem(Item item) {
        // Compares by identity against each registered item, so it only works once items are
        // registered; the main tab uses it to leave these six items to the GMC tab.
        return item == ModItems.GAME_MASTER.get()
                || item == ModItems.COPPER_COIN.get()
                || item == ModItems.SILVER_COIN.get()
                || item == ModItems.GOLD_COIN.get()
                || item == ModItems.MONEY_NOTE.get()
                || item == ModItems.SPXP_TOKEN.get();
    }

    /**
     * Must be called with the mod's event bus during setup so the deferred tabs get registered;
     * the tab fields cannot be resolved otherwise.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
