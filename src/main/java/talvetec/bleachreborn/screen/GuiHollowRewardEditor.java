/*
 * Lists a copy of the given entries, each with a name, an entity id and a reward, eight rows to a
 * page; each row shows the current reward, an edit box and a Set button. A page flip rebuilds
 * every widget for the new range and keeps typed text by entity id. Every frame enables each Set
 * button only while its box holds a whole number. Set sends one HollowRewardSetMessage and leaves
 * the screen open.
 */
package talvetec.bleachreborn.screen;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.HollowRewardListMessage;
import talvetec.bleachreborn.network.messages.HollowRewardSetMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Operator editor of the spirit reward each hollow kind shares out on death, eight kinds a page.
 * Set sends one kind's new reward to the server; closing returns to the screen that was open.
 */
public class GuiHollowRewardEditor extends Screen {
    /**
     * Rows per page, used by the row layout, the paging and the page label alike.
     */
    private static final int PAGE_SIZE = 8;

    private final Screen parent;
    private final List<HollowRewardListMessage.Entry> entries;
    /**
     * Typed text per entity id, kept across pages until it is sent.
     */
    private final Map<String, String> typed = new HashMap<>();
    /**
     * Edit box and Set button of each row on the current page only, keyed by entity id; both maps
     * are refilled on each rebuild, and the draw loop reads them for the same range.
     */
    private final Map<String, EditBox> boxes = new LinkedHashMap<>();
    private final Map<String, Button> setButtons = new HashMap<>();
    private int page;

    public GuiHollowRewardEditor(Screen parent, List<HollowRewardListMessage.Entry> entries) {
        super(Component.m_237113_("Hollow Spirit Rewards"));
        // The server answers a change with a fresh list, which opens a new editor over this one;
        // the new one takes this one's parent so closing it does not land on the stale list.
        this.parent = parent instanceof GuiHollowRewardEditor editor ? editor.parent : parent;
        this.entries = List.copyOf(entries);
        // Each box starts out showing its entry's current reward.
        for (HollowRewardListMessage.Entry entry : this.entries) {
            this.typed.put(entry.entityId(), String.valueOf(entry.reward()));
        }
    }

    @Override
    protected void m_7856_() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Box text is saved into typed before the widgets are dropped, so an edit survives a page
        // flip and comes back when its page is shown again.
        boxes.forEach((id, box) -> typed.put(id, box.m_94155_()));
        m_169413_();
        boxes.clear();
        setButtons.clear();
        int x = (f_96543_ - 300) / 2;
        int y = (f_96544_ - 230) / 2;
        int start = page * PAGE_SIZE;
        // With page = 1 and 20 entries, the rows cover indexes 8 to 15; on page 2 only 16 to 19
        // remain.
        for (int i = start; i < Math.min(start + PAGE_SIZE, entries.size()); i++) {
            HollowRewardListMessage.Entry entry = entries.get(i);
            int rowY = y + 28 + (i - start) * 22;
            EditBox box = m_142416_(new EditBox(f_96547_, x + 170, rowY, 70, 18, Component.m_237113_(entry.name())));
            box.m_94199_(7);
            box.m_94144_(typed.get(entry.entityId()));
            boxes.put(entry.entityId(), box);
            setButtons.put(entry.entityId(), m_142416_(Button.m_253074_(Component.m_237113_("Set"), button -> {
                // The button is enabled only while isReward accepts the text, so parseInt sees at
                // most seven digits and cannot overflow an int.
                PacketDispatcher.sendToServer(new HollowRewardSetMessage(entry.entityId(), Integer.parseInt(box.m_94155_().trim())));
            }).m_252987_(x + 246, rowY - 1, 44, 20).m_253136_()));
        }
        m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            page--;
            rebuildButtons();
        }).m_252987_(x + 10, y + 204, 30, 18).m_253136_()).f_93623_ = page > 0;
        m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            page++;
            rebuildButtons();
        }).m_252987_(x + 260, y + 204, 30, 18).m_253136_()).f_93623_ = page < maxPage();
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> m_7379_())
                .m_252987_(x + 115, y + 204, 70, 18).m_253136_());
    }

    private int maxPage() {
        // Ten entries give (10 - 1) / 8 = 1, so two pages; with no entries the result is 0, a
        // single empty page.
        return Math.max(0, (entries.size() - 1) / PAGE_SIZE);
    }

    /**
     * Whole numbers only; the server keeps rewards within 0 to 1,000,000.
     */
    private static boolean isReward(String text) {
        // Surrounding spaces are ignored; an empty box, a sign or a decimal point is refused.
        return text.trim().matches("\\d{1,7}");
    }

    @Override
    public void m_7379_() {
        if (f_96541_ != null) f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        int x = (f_96543_ - 300) / 2;
        int y = (f_96544_ - 230) / 2;
        graphics.m_280509_(x, y, x + 300, y + 230, 0xE010151B);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y + 10, 0xFF66E8FF);
        if (entries.isEmpty()) {
            graphics.m_280137_(f_96547_, "No hollow rewards are known.", f_96543_ / 2, y + 100, 0xFFFF7777);
        }
        int start = page * PAGE_SIZE;
        for (int i = start; i < Math.min(start + PAGE_SIZE, entries.size()); i++) {
            HollowRewardListMessage.Entry entry = entries.get(i);
            int rowY = y + 28 + (i - start) * 22;
            graphics.m_280488_(f_96547_, entry.name(), x + 10, rowY + 5, 0xFFE8F4FF);
            graphics.m_280488_(f_96547_, String.valueOf(entry.reward()), x + 130, rowY + 5, 0xFFFFD966);
            // The enabled state is recomputed on every frame from the box text.
            setButtons.get(entry.entityId()).f_93623_ = isReward(boxes.get(entry.entityId()).m_94155_());
        }
        graphics.m_280137_(f_96547_, "Page " + (page + 1) + "/" + (maxPage() + 1), f_96543_ / 2, y + 192, 0xFFFFD966);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
