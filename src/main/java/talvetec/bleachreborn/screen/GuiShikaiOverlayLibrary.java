/*
 * Shows a centred, paged list of form overlays for one equipment slot and sends the player's
 * choice to the server. It receives the slot name, the entries and the current reference from its
 * caller. rebuildButtons lays out slot tabs, a default-model button, up to six entry rows and
 * paging controls, and is rerun whenever page changes. Choosing an entry or the default sends a
 * select packet and returns to the parent screen. The tab buttons and Refresh only send a request
 * packet and leave this screen open. The render method draws the panel and a cached preview stack
 * beside each row.
 */
package talvetec.bleachreborn.screen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvetec.bleachreborn.bleach.BlockbenchOverlayUtil;
import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ShikaiOverlayListMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlayRequestMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlaySelectMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class GuiShikaiOverlayLibrary extends Screen {

    /**
     * Rows per page. rebuildButtons, maxPage and the render loop all slice entries with it, so the
     * buttons and the drawn previews stay aligned.
     */
    private static final int PAGE_SIZE = 6;

    private final Screen parent;
    private final String slot;
    private final List<ShikaiOverlayListMessage.Entry> entries;
    /**
     * The equipped reference, where the empty string means the default model. The constructor
     * turns null into the empty string, so isBlank and equals calls on it never see null.
     */
    private final String selected;
    /**
     * Preview stacks keyed by entry reference. slot is final, so one screen's cache never mixes
     * stacks built for different slots.
     */
    private final Map<String, ItemStack> previews = new HashMap<>();
    private int page;

    public GuiShikaiOverlayLibrary(Screen parent, String slot,
                                   List<ShikaiOverlayListMessage.Entry> entries, String selected) {
        super(Component.m_237113_("Form Overlay Library"));
        this.parent = parent;
        this.slot = slot;
        // List.copyOf makes an unmodifiable copy, so the caller's list can change later without
        // shifting page contents. It rejects null elements.
        this.entries = List.copyOf(entries);
        this.selected = selected == null ? "" : selected;
    }

    @Override
    protected void m_7856_() { rebuildButtons(); }

    private void rebuildButtons() {
        m_169413_();
        // The panel is 300 by 274 pixels and centred. The render method computes the same origin,
        // so both formulas must change together.
        int x = (f_96543_ - 300) / 2;
        int y = (f_96544_ - 274) / 2;

        // Each tab's flag is false only for the slot this screen already shows. The other tabs ask
        // the server for their slot's list through openSlot.
        m_142416_(Button.m_253074_(Component.m_237113_("Soul Zan"), button -> openSlot("zanpakuto"))
                .m_252987_(x + 12, y + 32, 86, 18).m_253136_()).f_93623_ = !slot.equals("zanpakuto");
        m_142416_(Button.m_253074_(Component.m_237113_("Shikai"), button -> openSlot("shikai"))
                .m_252987_(x + 107, y + 32, 86, 18).m_253136_()).f_93623_ = !slot.equals("shikai");
        m_142416_(Button.m_253074_(Component.m_237113_("Bankai"), button -> openSlot("bankai"))
                .m_252987_(x + 202, y + 32, 86, 18).m_253136_()).f_93623_ = !slot.equals("bankai");
        m_142416_(Button.m_253074_(Component.m_237113_("FB Sword"), button -> openSlot("fullbring_sword"))
                .m_252987_(x + 12, y + 52, 86, 18).m_253136_()).f_93623_ = !slot.equals("fullbring_sword");
        m_142416_(Button.m_253074_(Component.m_237113_("FB Bow"), button -> openSlot("fullbring_bow"))
                .m_252987_(x + 107, y + 52, 86, 18).m_253136_()).f_93623_ = !slot.equals("fullbring_bow");
        m_142416_(Button.m_253074_(Component.m_237113_("Mask"), button -> openSlot("mask"))
                .m_252987_(x + 202, y + 52, 86, 18).m_253136_()).f_93623_ = !slot.equals("mask");
        m_142416_(Button.m_253074_(Component.m_237113_("Chest"), button -> openSlot("soul_chest"))
                .m_252987_(x + 12, y + 72, 86, 18).m_253136_()).f_93623_ = !slot.equals("soul_chest");
        m_142416_(Button.m_253074_(Component.m_237113_("Legs"), button -> openSlot("soul_legs"))
                .m_252987_(x + 107, y + 72, 86, 18).m_253136_()).f_93623_ = !slot.equals("soul_legs");
        m_142416_(Button.m_253074_(Component.m_237113_("Feet"), button -> openSlot("soul_feet"))
                .m_252987_(x + 202, y + 72, 86, 18).m_253136_()).f_93623_ = !slot.equals("soul_feet");

        // An empty reference selects the default model. The label and the flag below both depend
        // on whether selected is blank, so this button is disabled when the default is already in
        // use.
        Button reset = m_142416_(Button.m_253074_(
                        Component.m_237113_(selected.isBlank() ? "Default Model (Equipped)" : "Use Default Model"),
                        button -> select(""))
                .m_252987_(x + 20, y + 94, 260, 20).m_253136_());
        reset.f_93623_ = !selected.isBlank();

        // Rows are 19 pixels apart and 18 tall. For example, on page 1 entry 8 is row 2 (8 minus
        // start 6), so its y is the panel top plus 156.
        int start = page * PAGE_SIZE;
        for (int i = start; i < Math.min(start + PAGE_SIZE, entries.size()); i++) {
            var entry = entries.get(i);
            // A locked entry shows [LOCKED] even if its reference equals selected, because the
            // unlock check comes first.
            String state = !entry.unlocked() ? " [LOCKED]" : entry.reference().equals(selected) ? " [EQUIPPED]" : "";
            Button preview = m_142416_(Button.m_253074_(Component.m_237119_(), button -> select(entry.reference()))
                    .m_252987_(x + 20, y + 118 + (i - start) * 19, 20, 18).m_253136_());
            // The icon button and the name button share one condition: clicking either selects the
            // entry, but only if it is unlocked and not already equipped.
            preview.f_93623_ = entry.unlocked() && !entry.reference().equals(selected);

            Button use = m_142416_(Button.m_253074_(Component.m_237113_(entry.name() + state),
                            button -> select(entry.reference()))
                    .m_252987_(x + 42, y + 118 + (i - start) * 19, 238, 18).m_253136_());
            use.f_93623_ = entry.unlocked() && !entry.reference().equals(selected);
        }

        int maxPage = maxPage();
        // Paging only changes page and rebuilds. The flags on these two buttons are what keep page
        // between 0 and maxPage.
        Button back = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            page--; rebuildButtons();
        }).m_252987_(x + 20, y + 246, 30, 18).m_253136_());
        back.f_93623_ = page > 0;

        Button forward = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            page++; rebuildButtons();
        }).m_252987_(x + 250, y + 246, 30, 18).m_253136_());
        forward.f_93623_ = page < maxPage;

        m_142416_(Button.m_253074_(Component.m_237113_("Refresh"),
                        button -> PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage(slot)))
                .m_252987_(x + 58, y + 246, 70, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> m_7379_())
                .m_252987_(x + 172, y + 246, 70, 18).m_253136_());
    }

    /**
     * Sends the choice and leaves straight away without waiting for a reply. This screen keeps its
     * old selected value, so it never shows the new state itself.
     */
    private void select(String reference) {
        PacketDispatcher.sendToServer(new ShikaiOverlaySelectMessage(slot, reference));
        m_7379_();
    }

    private void openSlot(String requestedSlot) {
        PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage(requestedSlot));
    }

    /**
     * Integer division gives the last zero-based page. With 7 entries, (7-1)/6 = 1, so there are 2
     * pages. With 6 entries it is 0. With no entries, (0-1)/6 is 0 in Java and max keeps it at 0,
     * so "Page 1/1" still shows.
     */
    private int maxPage() {
        return Math.max(0, (entries.size() - 1) / PAGE_SIZE);
    }

    // Builds (and caches per reference) an item stack for the current slot with the overlay applied.
    private ItemStack preview(ShikaiOverlayListMessage.Entry entry) {
        // A stack is built only the first time a reference is drawn and is reused on later frames
        // and pages.
        return previews.computeIfAbsent(entry.reference(), ignored -> {
            ItemStack stack;
            String skinType;
            String drawerField;
            switch (slot) {
                case "zanpakuto" -> {
                    stack = ItemZanpakuto.getZanapakuto("Preview");
                    skinType = "armourers:sword";
                    drawerField = "ITEM_SWORD";
                }
                case "bankai" -> {
                    stack = ItemBankai.getBankai(1);
                    skinType = "armourers:sword";
                    drawerField = "ITEM_SWORD";
                }
                case "fullbring_sword" -> {
                    stack = ModItems.SUBSTITUTE_BADGE_SWORD.get().m_7968_();
                    skinType = "armourers:sword";
                    drawerField = "ITEM_SWORD";
                }
                case "fullbring_bow" -> {
                    stack = ModItems.SUBSTITUTE_BADGE_BOW.get().m_7968_();
                    skinType = "armourers:bow";
                    drawerField = "ITEM_BOW";
                }
                case "mask" -> {
                    stack = ModItems.FULL_MASK.get().m_7968_();
                    skinType = "armourers:head";
                    drawerField = "ARMOR_HEAD";
                }
                case "soul_chest" -> {
                    stack = ModItems.SHINI_ROBE.get().m_7968_();
                    skinType = "armourers:chest";
                    drawerField = "ARMOR_CHEST";
                }
                case "soul_legs" -> {
                    stack = ModItems.SHINI_PANTS.get().m_7968_();
                    skinType = "armourers:legs";
                    drawerField = "ARMOR_LEGS";
                }
                case "soul_feet" -> {
                    stack = ModItems.SANDALS.get().m_7968_();
                    skinType = "armourers:feet";
                    drawerField = "ARMOR_FEET";
                }
                // Covers "shikai" and any slot name not listed above, all drawn as a shikai sword.
                default -> {
                    stack = ItemShikai.getShikai(1, 0);
                    skinType = "armourers:sword";
                    drawerField = "ITEM_SWORD";
                }
            }
            // References that BlockbenchOverlayUtil recognises go through its apply. Any other
            // reference is treated as an Armourers Workshop skin, using the skin type and drawer
            // chosen for the slot.
            if (BlockbenchOverlayUtil.isReference(entry.reference())) {
                BlockbenchOverlayUtil.apply(stack, entry.reference());
            } else {
                ArmourersWorkshopCompat.applyCustomSkin(stack, entry.reference(), skinType, drawerField);
            }
            return stack;
        });
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int old = page;
        // A negative delta moves forward and a positive one moves back, each clamped to the valid
        // range. Buttons are rebuilt only if the page actually changed. Returning true claims
        // every scroll event.
        if (delta < 0) page = Math.min(maxPage(), page + 1);
        if (delta > 0) page = Math.max(0, page - 1);
        if (old != page) rebuildButtons();
        return true;
    }

    @Override
    public void m_7379_() {
        // Returns to the screen that opened this one. The Back button and select both lead here,
        // and nothing happens while the field checked here is null.
        if (f_96541_ != null) f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(guiGraphics);
        int x = (f_96543_ - 300) / 2;
        int y = (f_96544_ - 274) / 2;
        guiGraphics.m_280509_(x, y, x + 300, y + 274, 0xE010151B);
        guiGraphics.m_280509_(x, y, x + 300, y + 1, 0xFF45CFE8);
        guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y + 10, 0xFF66E8FF);
        guiGraphics.m_280137_(f_96547_, "Server skins | Unlocks are permanent until revoked", f_96543_ / 2, y + 23, 0xFFB8C2CC);

        // An empty list only adds this line. The default-model button and paging controls are
        // still built, with page fixed at 0.
        if (entries.isEmpty()) {
            guiGraphics.m_280137_(f_96547_,
                    "No .armour, OBJ, or ModelEngine .bbmodel overlays are installed for " + slot + ".",
                    f_96543_ / 2, y + 120, 0xFFFF7777);
        }

        int start = page * PAGE_SIZE;
        for (int i = start; i < Math.min(start + PAGE_SIZE, entries.size()); i++) {
            // Drawn 2 pixels right of and 1 pixel below each row's icon button (x+20, y+118), so
            // the item sits inside it. The loop bounds match rebuildButtons.
            guiGraphics.m_280203_(preview(entries.get(i)), x + 22, y + 119 + (i - start) * 19);
        }
        // Shown one-based: page 0 of maxPage 1 reads "Page 1/2".
        guiGraphics.m_280137_(f_96547_, "Page " + (page + 1) + "/" + (maxPage() + 1), f_96543_ / 2, y + 250, 0xFFFFD966);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
