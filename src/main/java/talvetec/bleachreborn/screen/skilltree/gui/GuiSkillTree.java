/*
 * Provides the skill tree screen: one tab per root skill tree, a scrollable view of the selected
 * tree, and buttons that level up or equip the selected skill. Tabs are filled through
 * SkillList.Listener callbacks once the screen registers itself with ClientMain.SKILLS, and
 * initSkills asks GuiFactionSkillTree to build a tree for each faction the player belongs to.
 * Mouse clicks set selectedTab and selectedSkill. Each frame renderInfo calls initButtons, which
 * rebuilds the button list only when the selected skill changed. Level-up and equip actions change
 * the player's ExtendedPlayer on the client, then send a ServerSyncMessage.
 */
package talvetec.bleachreborn.screen.skilltree.gui;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.skilltree.DisplayInfo;
import talvetec.bleachreborn.bleach.skilltree.Skill;
import talvetec.bleachreborn.bleach.skilltree.SkillList;
import talvetec.bleachreborn.bleach.skilltree.SkillProgress;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.cilent.skilltree.ClientMain;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlayRequestMessage;
import talvetec.bleachreborn.screen.skilltree.GuiFactionSkillTree;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.slf4j.Logger;

public class GuiSkillTree extends Screen implements SkillList.Listener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation WINDOW_LOCATION = new ResourceLocation("bleachreborn", "textures/guis/skilltree/skilltree_window.png");
    private static final Component NO_SKILLS_LABEL = Component.m_237115_("gui.bleachreborn.skilltree.empty");
    private static final Component HUMAN_LABEL = Component.m_237115_("gui.bleachreborn.skilltree.human");
    private static final Component TITLE = Component.m_237115_("gui.bleachreborn.skilltree");
    public static final int WINDOW_WIDTH = 256;
    public static final int WINDOW_HEIGHT = 140;
    /**
     * The inside rectangle where the tree is drawn spans x 9 to 243 (9 + 234) and y 18 to 131 (18
     * + 113), relative to the window's top-left corner.
     */
    private static final int WINDOW_INSIDE_X = 9;
    private static final int WINDOW_INSIDE_Y = 18;
    public static final int WINDOW_INSIDE_WIDTH = 234;
    public static final int WINDOW_INSIDE_HEIGHT = 113;
    private static final int WINDOW_TITLE_X = 8;
    private static final int WINDOW_TITLE_Y = 6;
    /**
     * Keyed by each tree's root skill; the linked map keeps insertion order, so the first value is
     * the first tree added and tab indices follow that order.
     */
    private final Map<Skill, SkillTreeTab> tabs = Maps.newLinkedHashMap();
    private final Player player;
    private SkillTreeTab selectedTab;
    /**
     * Current tab page, kept between 0 and maxPages by the page buttons; only tabs whose getPage
     * equals it are drawn or clicked.
     */
    private int tabPage;
    private int maxPages;
    private int guiLeft;
    private int guiTop;
    /**
     * Set by the first left-button drag; scrolling only happens on the drags after it.
     */
    private boolean isScrolling;
    private SkillWidget selectedSkill;
    /**
     * The skill that initButtons last built buttons for, compared with selectedSkill to skip
     * rebuilding on frames where the selection is unchanged.
     */
    private SkillWidget previousSkill;

    public GuiSkillTree() {
        this(Minecraft.m_91087_().f_91074_);
    }

    /**
     * Only logs the skills ClientMain.SKILLS already knows about; the tabs are filled later, when
     * the screen is set up.
     */
    public GuiSkillTree(Player localPlayer) {
        super(Component.m_237113_("Skill Tree"));
        for (Skill s : ClientMain.SKILLS.getSkills().getAllSkills()) {
            LOGGER.debug("Found Client Skill: {}", s);
        }
        this.player = localPlayer;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_7856_() {
        // Trees are built only while the map is empty, so reopening or resizing keeps the existing
        // tabs unless onSkillsCleared emptied them.
        if (this.tabs.isEmpty()) {
            initSkills();
        }
        // Both selections are cleared first, so the branch below always selects the first tab
        // whenever any tabs exist, and passes null otherwise.
        this.selectedTab = null;
        this.selectedSkill = null;
        // Registering here means the onTreeAdded and onAddSkill callbacks, including those fired
        // while trees are built, reach this screen; m_7861_ removes it again.
        ClientMain.SKILLS.setListener(this);
        if (this.selectedTab == null && !this.tabs.isEmpty()) {
            this.selectedTab = this.tabs.values().iterator().next();
            ClientMain.SKILLS.setSelectedTab(this.tabs.values().iterator().next().getSkilltree(), true);
        } else {
            ClientMain.SKILLS.setSelectedTab(this.selectedTab == null ? null : this.selectedTab.getSkilltree(), true);
        }
        // Centres the 256x140 window, e.g. a 480-wide screen gives guiLeft (480 - 256) / 2 = 112.
        this.guiLeft = (this.f_96543_ - WINDOW_WIDTH) / 2;
        this.guiTop = (this.f_96544_ - WINDOW_HEIGHT) / 2;
        if (this.tabs.size() > SkillTreeTabType.MAX_TABS) {
            this.maxPages = this.tabs.size() / SkillTreeTabType.MAX_TABS;
        }
        addTabPageButtons();
        addFullbringOverlayButton();
    }

    /**
     * Each faction check is independent, so a player matching several factions gets several trees,
     * added in this order.
     */
    public void initSkills() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        if(props.isFaction(BleachFaction.ASCENDED_SHINIGAMI)) {
            GuiFactionSkillTree.shinigamiSkillTree(this, 0);
        }
        if(props.isHollowFactionsArrancar()) {
            GuiFactionSkillTree.hollowSkillTree(this, 0);
        }
        if(props.isFaction(BleachFaction.QUINCY)) {
            GuiFactionSkillTree.quincySkillTree(this, 0);
        }
        if(props.isFaction(BleachFaction.FULLBRINGER)) {
            GuiFactionSkillTree.fullBringSkillTree(this, 0);
        }
        if(props.isFaction(BleachFaction.BOUNT)) {
            GuiFactionSkillTree.bountSkillTree(this, 0);
        }
    }

    /**
     * Three paths: a selected skill with id 0 gets only the page and overlay buttons; a changed
     * selection or a forced update rebuilds everything; otherwise the current buttons are kept.
     * renderInfo calls this every frame with false, and update() forces it after a level-up so the
     * tooltips show new values.
     */
    public void initButtons(boolean updateButtons) {
        if(this.selectedSkill != null && selectedSkill.getDisplay().getSkillId() == 0) {
            m_169413_();
            addTabPageButtons();
            addFullbringOverlayButton();
            previousSkill = selectedSkill;
            return;
        }

        if(this.selectedSkill == null || selectedSkill != previousSkill || updateButtons) {
            m_169413_();
            addTabPageButtons();
            addFullbringOverlayButton();
        } else {
            return;
        }

        ExtendedPlayer props = ClientHooks.getProp(player);
        // Moves the shared guiLeft 18 pixels right of the window edge; the click handling and
        // overlay buttons built later read this value.
        guiLeft = (this.f_96543_ - WINDOW_WIDTH) / 2 + WINDOW_INSIDE_X + 9;
        guiTop = (this.f_96544_ - WINDOW_HEIGHT) / 2;

        DisplayInfo skillInfo = selectedSkill.getDisplay();
        BleachSkill skill = props.getSkill(skillInfo.getSkillId());
        // canLevelup returns a list whose element 0 is a Boolean verdict and element 1 the text
        // appended to the tooltip, shown italic green when allowed and dark red when not.
        List requirLevelUp = BleachSkill.canLevelup(skill, props);
        Boolean boolLevelUp = (Boolean) requirLevelUp.get(0);
        String additionalLevelUp = boolLevelUp ? "§o§a" + requirLevelUp.get(1) : "§o§4" + requirLevelUp.get(1);

        // The "+" button appears while the skill is below its maximum level, or when canLevelup
        // allows a level-up anyway.
        if (props.getSkillCurrentLevel(skill.getId()) != skill.getLevelMax() || boolLevelUp) {
            String costSkillPoint = (props.getSkillPoints() > 0 ? "\n§o§a" : "\n§o§4") + String.format("Require %s skill point", skill.getSkillInfo().getPointCost());
            String plusToolTip = "Increase skill level " + costSkillPoint;
            if (selectedSkill.getDisplay().isRequireKido()) {
                plusToolTip +=(props.getKidoPoints() > 0 ? "\n§o§aRequire 1 kido point" : "\n§o§4Require 1 kido point");
            }
            plusToolTip += additionalLevelUp;
            m_142416_(Button.m_253074_(Component.m_237113_("+"), this::handleAdd).m_252987_(guiLeft + 223, guiTop + 17, 10, 12).m_257505_(Tooltip.m_257550_(Component.m_237113_(plusToolTip))).m_253136_());
        }

        // A skill at level 0 gets a red note in every slot tooltip, and equipSlotSkill rejects it
        // as well.
        String skillToolTip = props.getSkillLevel(skill) == 0 ? "\n§o§4Skill can not be assign to slot" : "";
        List requireAddition = BleachSkill.canEquip(skill, props);
        Boolean boolAddition = (Boolean) requireAddition.get(0);
        String additional = boolAddition ? "§o§a" + requireAddition.get(1) : "§o§4" + requireAddition.get(1);

        if (skill.getSkillInfo().isEquipAble()) {
            // Five slot buttons stacked 16 pixels apart, so slot 3 (i = 2) sits at guiTop + 64;
            // each tooltip names the skill it would replace unless that slot holds
            // BleachSkill.DEFAULT.
            for (int i = 0; i < 5; i++) {
                Component current = props.getSkill(props.getSkillSlots(i)).equals(BleachSkill.DEFAULT) ? Component.m_237113_("") : Component.m_237113_("\n§3Replace current: §b").m_7220_(props.getSkill(props.getSkillSlots(i)).getDisplayName());
                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                m_142416_(Button.m_253074_(Component.m_237113_(String.valueOf(i + 1)), b -> equipSlotSkill(finalI)).m_252987_(guiLeft + 223, guiTop + 32 + 16 * i, 10, 13).m_257505_(Tooltip.m_257550_(Component.m_237113_("Equip skill slot ").m_130946_(String.valueOf(i + 1)).m_130946_(skillToolTip).m_7220_(current).m_130946_(additional))).m_253136_());
            }
        }

        previousSkill = selectedSkill;
    }

    /**
     * Paging buttons exist only when there are more tabs than one page holds; the lambdas clamp
     * tabPage to 0..maxPages.
     */
    private void addTabPageButtons() {
        if (this.tabs.size() > SkillTreeTabType.MAX_TABS) {
            int left = (this.f_96543_ - WINDOW_WIDTH) / 2;
            int top = (this.f_96544_ - WINDOW_HEIGHT) / 2;
            m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> this.tabPage = Math.max(this.tabPage - 1, 0)).m_252794_(left, top - 50).m_253046_(20, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> this.tabPage = Math.min(this.tabPage + 1, this.maxPages)).m_252794_(left + WINDOW_WIDTH - 20, top - 50).m_253046_(20, 20).m_253136_());
        }
    }

    /**
     * Shown only to fullbringers; clicking it asks the server for the fullbring_sword overlay and
     * changes nothing locally.
     */
    private void addFullbringOverlayButton() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        if (!props.isFaction(BleachFaction.FULLBRINGER)) {
            return;
        }

        Button button = Button.m_253074_(Component.m_237113_("O"), b ->
                PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage("fullbring_sword"))
        ).m_252987_(guiLeft + WINDOW_WIDTH - 17, guiTop + WINDOW_HEIGHT + 4, 14, 14).m_253136_();
        button.m_257544_(Tooltip.m_257550_(Component.m_237113_("Fullbring Weapon Overlays")));
        m_142416_(button);
    }

    private void update() {
        initButtons(true);
    }

    /**
     * Kido subtraction is attempted before the level is added. When the skill requires kido, both
     * steps must succeed; otherwise only the level step counts. The buttons are rebuilt and the
     * player is synced to the server only on success.
     */
    private void handleAdd(Button button) {
        ExtendedPlayer props = ClientHooks.getProp(player);
        BleachSkill skill = props.getSkill(selectedSkill.getDisplay().getSkillId());
        List requirLevelUp = BleachSkill.canLevelup(skill, props);
        Boolean boolLevelUp = (Boolean) requirLevelUp.get(0);

        if (boolLevelUp) {
            boolean kidoResult = props.subtractKidoPoints(1, skill.getSkillInfo().requireKido());
            boolean skillResult = props.addSkillLevel(skill);
            if (skill.getSkillInfo().requireKido()) {
                if (kidoResult && skillResult) {
                    update();
                    PacketDispatcher.sendToServer(new ServerSyncMessage(player));
                }
            } else if (skillResult) {
                update();
                PacketDispatcher.sendToServer(new ServerSyncMessage(player));
            }
        }
    }

    private void handleEquipSlot1(Button button) {
        equipSlotSkill(0);
    }

    private void handleEquipSlot2(Button button) {
        equipSlotSkill(1);
    }

    private void handleEquipSlot3(Button button) {
        equipSlotSkill(2);
    }

    /**
     * Refuses level-0 skills and skills whose canEquip verdict (element 0) is false; otherwise
     * stores the selected skill id in slot index and syncs the player to the server.
     */
    private void equipSlotSkill(int index) {
        ExtendedPlayer props = ClientHooks.getProp(player);
        BleachSkill skill = props.getSkill(selectedSkill.getDisplay().getSkillId());
        int skillLevel = props.getSkillLevel(skill);
        boolean canEquip = (Boolean)BleachSkill.canEquip(skill, props).get(0);

        if (skillLevel == 0 || !canEquip) {
            return;
        }

        props.setSkillSlots(selectedSkill.getDisplay().getSkillId(), index);
        PacketDispatcher.sendToServer(new ServerSyncMessage(player));
    }

    /**
     * A left click first hit-tests the tabs on the current page; choosing a tab also selects its
     * root skill. Then, for any button, the selected tab's widgets are hit-tested against
     * window-relative coordinates with the tab's scroll offset. A widget hit only counts inside
     * the tree area's vertical range, and it consumes the click before the screen's own buttons
     * see it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int i = (this.f_96543_ - 252) / 2;
        int j = (this.f_96544_ - WINDOW_HEIGHT) / 2;
        if (button == 0) {
            Iterator tabIterator = this.tabs.values().iterator();
            while(tabIterator.hasNext()) {
                SkillTreeTab skillTabButton = (SkillTreeTab)tabIterator.next();
                if (skillTabButton.getPage() == tabPage && skillTabButton.isMouseOver(this.guiLeft, this.guiTop, mouseX + 19.0D, mouseY)) {
                    ClientMain.SKILLS.setSelectedTab(skillTabButton.getSkilltree(), true);
                    this.selectedTab = skillTabButton;
                    this.selectedSkill = selectedTab.getRoot();
                    break;
                }
            }
        }
        if (this.selectedTab != null) {
            Iterator widgetIterator = this.selectedTab.getWidgets().values().iterator();
            i = Mth.m_14107_((double)this.selectedTab.getScrollX());
            j = Mth.m_14107_((double)this.selectedTab.getScrollY());
            while(widgetIterator.hasNext()) {
                SkillWidget skillWidget = (SkillWidget)widgetIterator.next();
                if (skillWidget.isMouseOver(i, j, mouseX - (double)this.guiLeft, mouseY - (double)this.guiTop - 18.0D) && mouseY > (double)(this.guiTop + WINDOW_INSIDE_Y) && mouseY < (double)(this.guiTop + WINDOW_INSIDE_Y + WINDOW_INSIDE_HEIGHT)) {
                    this.selectedSkill = skillWidget;
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A key matching the f_92055_ mapping of the options closes this screen, setting no
        // screen, and returns true so no other handler gets the key.
        if (this.f_96541_.f_91066_.f_92055_.m_90832_(keyCode, scanCode)) {
            this.f_96541_.m_91152_((Screen)null);
            this.f_96541_.f_91067_.m_91601_();
            return true;
        } else {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        int i = (this.f_96543_ - 252) / 2;
        int j = (this.f_96544_ - WINDOW_HEIGHT) / 2;
        if (button != 0) {
            this.isScrolling = false;
            return false;
        }
        else {
            if (!this.isScrolling) {
                this.isScrolling = true;
            }
            else if (this.selectedTab != null && mouseX > (i) && mouseX < (i + WINDOW_WIDTH + 73) && mouseY > j && (j + mouseY) < (j + WINDOW_HEIGHT + 50)) {
                this.selectedTab.scroll(dragX, dragY);
            }
            return true;
        }
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Recentres the tree only with no modifiers held, then still passes the key on.
        if (modifiers == 0 && keyCode == 67 && this.selectedTab != null) {
            this.selectedTab.recenter();
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7861_() {
        // Stops ClientMain.SKILLS from calling this closed screen; it pairs with setListener(this)
        // in setup.
        ClientMain.SKILLS.setListener(null);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        int i = (this.f_96543_ - WINDOW_WIDTH) / 2;
        int j = (this.f_96544_ - WINDOW_HEIGHT) / 2;
        this.m_280273_(gfx);
        if (this.maxPages != 0) {
            // Pages are shown 1-based, e.g. tabPage 0 with maxPages 2 reads "1 / 3", centred on i
            // + 126.
            Component component = Component.m_237113_(String.format("%d / %d", this.tabPage + 1, this.maxPages + 1));
            int k = this.f_96547_.m_92852_(component);
            gfx.m_280648_(this.f_96547_, component.m_7532_(), i + 126 - (k / 2), j - 44, -1);
        }
        this.renderInfo(gfx, mouseX, mouseY, i, j);
        this.renderInside(gfx, mouseX, mouseY, i, j);
        this.renderWindow(gfx, i, j);
        this.renderTooltips(gfx, mouseX, mouseY, i, j);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_280273_(GuiGraphics gfx) {
        // With a world loaded, a gradient is filled and Forge's BackgroundRendered event is
        // posted; otherwise m_280039_ draws the background instead.
        if (this.f_96541_.f_91073_ != null) {
            gfx.m_280024_(0, 0, this.f_96543_, this.f_96544_, -1072689136, -804253680);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, gfx));
        } else {
            this.m_280039_(gfx);
        }
    }

    public int getGuiTop() {
        return guiTop;
    }

    public int getGuiLeft() {
        return guiLeft;
    }

    private void renderInside(GuiGraphics gfx, int mouseX, int mouseY, int gx, int gy) {
        SkillTreeTab skillTreeTab = this.selectedTab;
        // With no tab, the inside area is filled and two labels are centred at gx + 126 (9 + 234 /
        // 2), one mid-height and one 9 pixels above the bottom edge.
        if (skillTreeTab == null) {
            gfx.m_280509_(gx + WINDOW_INSIDE_X, (gy + WINDOW_INSIDE_Y), (gx + WINDOW_INSIDE_X) + WINDOW_INSIDE_WIDTH, (gy + WINDOW_INSIDE_Y) + WINDOW_INSIDE_HEIGHT, -16777216);
            int i = gx + WINDOW_INSIDE_X + WINDOW_INSIDE_WIDTH / 2;
            gfx.m_280653_(this.f_96547_, NO_SKILLS_LABEL, i, gy + WINDOW_INSIDE_Y + WINDOW_INSIDE_HEIGHT / 2 - 4, -1);
            gfx.m_280653_(this.f_96547_, HUMAN_LABEL, i, (gy + WINDOW_INSIDE_Y + WINDOW_INSIDE_HEIGHT) - 9, -1);
        } else {
            skillTreeTab.drawContents(gfx, gx + WINDOW_INSIDE_X, gy + WINDOW_INSIDE_Y);
        }

    }

    public void renderWindow(GuiGraphics gfx, int gx, int gy) {
        RenderSystem.enableBlend();
        gfx.m_280218_(WINDOW_LOCATION, gx , gy, 0, 0, WINDOW_WIDTH - 1, WINDOW_HEIGHT);
        // Two passes: every visible tab frame is drawn first, then every icon, so no frame covers
        // a neighbouring tab's icon.
        if (this.tabs.size() > 0) {
            Iterator tabIterator = this.tabs.values().iterator();
            while(tabIterator.hasNext()) {
                SkillTreeTab skillTabButton = (SkillTreeTab)tabIterator.next();
                if (skillTabButton.getPage() == this.tabPage) {
                    skillTabButton.drawTab(gfx, gx, gy, skillTabButton == this.selectedTab);
                }
            }
            tabIterator = this.tabs.values().iterator();
            while(tabIterator.hasNext()) {
                SkillTreeTab skillTabButton = (SkillTreeTab)tabIterator.next();
                if (skillTabButton.getPage() == this.tabPage) {
                    skillTabButton.drawIcon(gfx, gx, gy);
                }
            }
        }
    }

    private void renderTooltips(GuiGraphics gfx, int mouseX, int mouseY, int gx, int gy) {
        // Tree tooltips are drawn at z 400 with depth testing, in a pose translated to the inside
        // origin, so the mouse position is passed relative to that origin too.
        if (this.selectedTab != null) {
            gfx.m_280168_().m_85836_();
                gfx.m_280168_().m_252880_((float)(gx + WINDOW_INSIDE_X), (float)(gy + WINDOW_INSIDE_Y), 400.0F);
                RenderSystem.enableDepthTest();
                this.selectedTab.drawTooltips(gfx, mouseX - gx - WINDOW_INSIDE_X, mouseY - gy - WINDOW_INSIDE_Y, gx, gy);
                RenderSystem.disableDepthTest();
            gfx.m_280168_().m_85849_();
        }
        if (this.tabs.size() > 0) {
            Iterator tabIterator = this.tabs.values().iterator();
            while(tabIterator.hasNext()) {
                SkillTreeTab skillTabButton = (SkillTreeTab)tabIterator.next();
                if (skillTabButton.getPage() == this.tabPage && skillTabButton.isMouseOver(gx, gy, (double)mouseX, (double)mouseY)) {
                    gfx.m_280557_(this.f_96547_, skillTabButton.getTitle(), mouseX, mouseY);
                }
            }
        }

        // The hover zones below are measured from a left edge based on a 252-pixel width, not from
        // the gx passed in.
        int i = (this.f_96543_ - 252) / 2;
        int j = (this.f_96544_ - WINDOW_HEIGHT) / 2;
        ExtendedPlayer props = ClientHooks.getProp(player);

        // Skill points hover over x i + 221 to i + 249; the kido zone, i + 191 to i + 214, is
        // checked only when that one missed and only for shinigami factions.
        if (mouseX > i + 190 + 30 && mouseX < (i + 190 + 30) + 30 && mouseY > j && mouseY < j + 20) {
            gfx.m_280557_(this.f_96547_, Component.m_237113_("Skill Points: " + props.getSkillPoints()), mouseX, mouseY);
        } else if (props.isShinigamiFactions() && mouseX > i + 190 && mouseX < (i + 190) + 25 && mouseY > j && mouseY < j + 20) {
            gfx.m_280557_(this.f_96547_, Component.m_237113_("Kido Points: " + props.getKidoPoints()), mouseX, mouseY);
        }

        // Shows the full title over the header, since renderInfo may shorten it.
        if (selectedSkill != null && mouseX > i && mouseX < i + 125 && mouseY > j && mouseY < j + 20) {
            gfx.m_280557_(this.f_96547_, selectedSkill.getDisplay().getTitle(), mouseX, mouseY);
        }
    }

    private void renderInfo(GuiGraphics gfx, int mouseX, int mouseY, int gx, int gy) {
        ExtendedPlayer props = ClientHooks.getProp(player);
        int skill = props.getSkillPoints();
        // Counts of 100 or more display as "99+", e.g. 150 gives "SP: 99+"; the text is
        // right-aligned 8 pixels from the window's right edge.
        String skillPointText = "SP: " + (skill < 100 ? skill : "99+");
        gfx.m_280488_(this.f_96547_, skillPointText, gx + WINDOW_WIDTH - 8 - this.f_96547_.m_92895_(skillPointText), gy + WINDOW_TITLE_Y, 0);
        // Kido points are shown only while the selected tab's title is "shinigami", ignoring case.
        if (isShinigamiTab()) {
            int kido = props.getKidoPoints();
            String kidoPointText = "KP: " + (kido < 100 ? kido : "99+");
            gfx.m_280488_(this.f_96547_, kidoPointText, (gx + WINDOW_WIDTH - 8 - 30) - this.f_96547_.m_92895_(skillPointText), gy + WINDOW_TITLE_Y, 0);
        }

        if (selectedSkill != null) {
            DisplayInfo display = selectedSkill.getDisplay();
            String skillName = display.getTitle().getString();
            gfx.m_280168_().m_85836_();

            int width = 30;

            // The name is cut only when its pixel width exceeds 30 and it has more than 30
            // characters; it then becomes the first 30 characters plus "...".
            skillName = this.f_96547_.m_92895_(skillName) > width && skillName.length() > width ? (skillName.substring(0, width) + "...") : skillName;
            gfx.m_280488_(this.f_96547_, skillName, gx + WINDOW_TITLE_X, gy + WINDOW_TITLE_Y, 0);
            gfx.m_280168_().m_85849_();
            // Id 0 gets no level text, matching the reduced button set initButtons gives it.
            if (display.getSkillId() != 0) {
                String skillLevelText = String.format("%s/%s", props.getSkillCurrentLevel(display.getSkillId()), display.getLevelMax());
                this.f_96547_.m_92895_(skillLevelText);
                // The level text starts at x 168 on the shinigami tab, where KP text is drawn, and
                // at 198 otherwise.
                int padding = isShinigamiTab() ? 168 : 198;
                gfx.m_280488_(this.f_96547_, skillLevelText, gx + padding, gy + WINDOW_TITLE_Y, 0);
            }
            // Runs every frame with a selected skill; the previousSkill check inside keeps it from
            // rebuilding the buttons each time.
            initButtons(false);
        }
    }

    private boolean isShinigamiTab(ExtendedPlayer props) {
        // && binds tighter than ||, so any shinigami-faction player passes, whichever tab is
        // selected.
        return props.isShinigamiFactions() || selectedTab != null && selectedTab.getDisplay().getTitle().getString().equalsIgnoreCase("shinigami");
    }

    private boolean isShinigamiTab() {
        if(selectedTab != null) {
            String tabName = selectedTab.getDisplay().getTitle().getString();
            return selectedTab != null && tabName.equalsIgnoreCase("shinigami");
        }
        return false;
    }

    public Map<Skill, SkillTreeTab> getTabs() {
        return tabs;
    }

    private SkillTreeTab getTreeTab(Skill skill) {
        // Walk up to the root skill, which keys the tab
        Skill rootSkill;
        // Returns null when the root has no tab, e.g. when its tree was never added.
        for(rootSkill = skill; rootSkill.getParent() != null; rootSkill = rootSkill.getParent()) {}
        return this.tabs.getOrDefault(rootSkill, null);
    }

    @Override
    public void onAddSkill(Skill skill) {
        LOGGER.debug("Added skill {}: {}", skill.getId(), skill.getDisplay().getIcon());
        // Skills whose tree has no tab are ignored.
        SkillTreeTab tree = this.getTreeTab(skill);
        if (tree != null) {
            tree.addSkill(skill);
        }
    }

    @Override
    public void onRemoveSkill(Skill skill) {

    }

    @Override
    public void onSelectedTreeChanged(Skill skill) {

    }

    /**
     * Emptying the map makes the next setup call initSkills again.
     */
    @Override
    public void onSkillsCleared() {
        this.tabs.clear();
        this.selectedTab = null;
    }

    @Override
    public void onUpdateSkillProgress(Skill skill, SkillProgress skillProgress) {

    }

    @Override
    public void onTreeAdded(Skill skill) {
        LOGGER.debug("Added tree {}: {}", skill.getId(), skill.getDisplay().getIcon());
        // The tab index is the current map size, so trees are numbered 0, 1, 2 in arrival order; a
        // null from create adds no tab.
        SkillTreeTab tree = SkillTreeTab.create(this, this.tabs.size(), skill);
        if (tree != null) {
            this.tabs.put(skill, tree);
            // The list's selection follows the first tree only while this screen has none
            // selected; the flag passed is false here, unlike the calls during setup.
            if (this.selectedTab == null) {
                ClientMain.SKILLS.setSelectedTab(skill, false);
            }
        }
    }

    @Override
    public void onTreeRemoved(Skill skill) {
        // The get then remove pair drops the tab when present; an unknown skill changes nothing.
        SkillTreeTab tree = this.tabs.get(skill);
        if (tree != null) {
            this.tabs.remove(skill);
        }
    }
}
