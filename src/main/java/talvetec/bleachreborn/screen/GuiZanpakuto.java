/*
 * Draws the zanpakuto screen and rebuilds its buttons whenever the selected tab changes. The
 * selection lives in the mainTab, statsPage, skillTreeTab, techniqueTab and kidoPage fields. Each
 * tab click updates one of them and calls rebuildTabButtons, which clears all widgets and adds
 * back only those the current selection needs, keeping references in fields and maps. Each frame,
 * render draws the element column through renderZanpakuto and then renderTabPanel. renderTabPanel
 * rereads the client-side player properties to refresh button labels and active flags, so updated
 * properties show without a rebuild. Action buttons only send packets to the server; this screen
 * never changes the properties itself.
 */
package talvetec.bleachreborn.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.kido.KidoSpell;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.commands.BleachCommands;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BankaiTrialMessage;
import talvetec.bleachreborn.network.messages.KidoTrainingMessage;
import talvetec.bleachreborn.network.messages.ShikaiOverlayRequestMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoElementMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoStatMessage;
import talvetec.bleachreborn.network.messages.ZanpakutoTechniqueMessage;
import talvetec.bleachreborn.screen.skilltree.gui.GuiSkillTree;
import talvetec.bleachreborn.util.Utils;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class GuiZanpakuto extends Screen {
    /**
     * Translation-key title handed to the Screen constructor.
     */
    private static final Component TITLE = Component.m_237115_("gui.bleachreborn.sword");
    /**
     * Size of the sword texture region that renderZanpakuto blits; the constructor sets both to
     * 256.
     */
    public final int imageWidth;
    public final int imageHeight;
    private final int leftPos = 120; //left-right
    private final int topPos = 40; //up-down
    /**
     * Player whose client properties are read through ClientHooks.getProp; when null, init adds no
     * widgets at all.
     */
    private Player player;
    private String text;
    /**
     * Default selections for a new screen instance; they survive rebuilds and resizes of this
     * instance but start over each time a new GuiZanpakuto is created.
     */
    private MainTab mainTab = MainTab.SWORD;
    private StatsPage statsPage = StatsPage.SKILL_TREE;
    private SkillTreeTab skillTreeTab = SkillTreeTab.HP;
    private TechniqueTab techniqueTab = TechniqueTab.SKILLS;
    /**
     * References kept so the render pass can update labels and active flags; each rebuild resets
     * them to null, and render code checks for null before touching one.
     */
    private Button spendPointButton;
    private Button flashStepButton;
    private Button airWalkingButton;
    private Button vizardPathButton;
    private Button kidoPreviousButton;
    private Button kidoNextButton;
    private Button bankaiTrialButton;
    /**
     * Zero-based page of five spells in the current kido category; reset to 0 on a category change
     * and clamped into range when the spell buttons are built.
     */
    private int kidoPage;
    /**
     * Spell buttons of the visible page, keyed by spell so renderKidoSpellbook can find and
     * refresh each row's button every frame.
     */
    private final Map<KidoSpell, Button> kidoButtons = new LinkedHashMap<>();
    /**
     * Plus and minus buttons per element, filled only while the Sword tab is built; both maps are
     * cleared on every rebuild.
     */
    private final Map<BleachPointType, Button> elementButtons = new EnumMap<>(BleachPointType.class);
    private final Map<BleachPointType, Button> elementRemoveButtons = new EnumMap<>(BleachPointType.class);
    /**
     * The order here fixes the row order: entry i gets buttons at y base+21+i*14, which lines up
     * with the rows where renderZanpakuto draws the matching point values (Flame at +26, Ice at
     * +40, and so on, 14 apart).
     */
    private static final BleachPointType[] ELEMENT_TYPES = {
            BleachPointType.FLAME, BleachPointType.ICE, BleachPointType.POISON, BleachPointType.HEAL,
            BleachPointType.EARTH, BleachPointType.WIND, BleachPointType.LIGHT, BleachPointType.DARK};
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/guis/sword_gui.png");

    /**
     * Top-level tab, chosen by the row of buttons across the top of the panel.
     */
    private enum MainTab { SWORD, STATS, INNER_WORLD }
    /**
     * Sub-page of the Stats tab.
     */
    private enum StatsPage { SKILL_TREE, TECHNIQUES }
    /**
     * Stat shown on the skill-tree page; its title labels both the tab button and the level line.
     */
    private enum SkillTreeTab {
        HP("HP"),
        DEFENSE("Defense"),
        STRENGTH("Strength"),
        SWORD_CONTROL("Sword Control");

        private final String title;

        SkillTreeTab(String title) {
            this.title = title;
        }
    }
    /**
     * Technique sub-tab; category stays null for SKILLS, and the SKILLS branch never passes it to
     * KidoSpell.byCategory.
     */
    private enum TechniqueTab {
        HADO("Hadō", KidoSpell.Category.HADO),
        BAKUDO("Bakudō", KidoSpell.Category.BAKUDO),
        KAIDO("Kaidō", KidoSpell.Category.KAIDO),
        FORBIDDEN("Forbidden", KidoSpell.Category.FORBIDDEN),
        SKILLS("Skills");

        private final String title;
        private final KidoSpell.Category category;

        TechniqueTab(String title) {
            this(title, null);
        }

        TechniqueTab(String title, KidoSpell.Category category) {
            this.title = title;
            this.category = category;
        }
    }

    /**
     * The image size is fixed at 256 by 256 for the sword texture.
     */
    public GuiZanpakuto(Player player) {
        super(TITLE);
        this.imageWidth = 256;
        this.imageHeight = 256;
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if (this.player == null) {
            return;
        }
        rebuildTabButtons();
    }

    /**
     * Rebuilds every widget from the current selection. Branches by mainTab: the inner world tab
     * adds one trial button, Stats adds either skill-tree or technique controls, and Sword adds
     * the overlay button and per-element plus and minus buttons. Each branch returns early, so
     * only one set exists at a time. Any handler that changes a selection field must call this
     * again, or the visible buttons will stay stale.
     */
    private void rebuildTabButtons() {
        // Removes every widget added before, tab buttons included. The nulling below makes sure
        // render never touches a button that is no longer on screen.
        m_169413_();
        spendPointButton = null;
        flashStepButton = null;
        airWalkingButton = null;
        vizardPathButton = null;
        kidoPreviousButton = null;
        kidoNextButton = null;
        bankaiTrialButton = null;
        kidoButtons.clear();
        elementButtons.clear();
        elementRemoveButtons.clear();
        int panelX = getPanelX();
        int panelY = getPanelY();
        // Each tab button sets mainTab and rebuilds; the current tab's button is made inactive so
        // it reads as selected.
        Button swordTab = m_142416_(Button.m_253074_(Component.m_237113_("Sword"), button -> {
            mainTab = MainTab.SWORD;
            rebuildTabButtons();
        }).m_252987_(panelX + 8, panelY + 8, 62, 20).m_253136_());
        swordTab.f_93623_ = mainTab != MainTab.SWORD;
        Button statsTab = m_142416_(Button.m_253074_(Component.m_237113_("Stats"), button -> {
            mainTab = MainTab.STATS;
            rebuildTabButtons();
        }).m_252987_(panelX + 74, panelY + 8, 62, 20).m_253136_());
        statsTab.f_93623_ = mainTab != MainTab.STATS;
        // The inner world tab is offered only when the player is eligible for the bankai trial or
        // already has bankai unlocked.
        ExtendedPlayer trialProps = ClientHooks.getProp(player);
        if (BleachCommands.isBankaiTrialEligible(trialProps) || trialProps.getBankaiUnlock()) {
            Button innerWorldTab = m_142416_(Button.m_253074_(Component.m_237113_("YOUR INNER WORLD"), button -> {
                mainTab = MainTab.INNER_WORLD;
                rebuildTabButtons();
            }).m_252987_(panelX + 140, panelY + 8, 112, 20).m_253136_());
            innerWorldTab.f_93623_ = mainTab != MainTab.INNER_WORLD;
        }
        if (mainTab == MainTab.INNER_WORLD) {
            // With bankai unlocked, the label depends on whether the player's current level is the
            // inner world dimension; otherwise the same button starts the trial.
            String label = trialProps.getBankaiUnlock()
                    ? (player.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY) ? "Leave Inner World" : "Enter Inner World")
                    : "Enter Bankai Trial";
            // Sends the request and closes the screen at once; which action happens is decided
            // from the message by the server, since the message carries no fields.
            bankaiTrialButton = m_142416_(Button.m_253074_(Component.m_237113_(label), button -> {
                PacketDispatcher.sendToServer(new BankaiTrialMessage());
                m_7379_();
            }).m_252987_(panelX + 48, panelY + 122, 150, 20).m_253136_());
            // Returning here keeps the inner world tab free of the stats and sword controls.
            return;
        }
        // Shinigami, substitute shinigami and vizard players get no Class Skills button; for other
        // factions it replaces this screen with GuiSkillTree.
        if (!usesSwordOnlyProgression(trialProps)) {
            m_142416_(Button.m_253074_(Component.m_237113_("Class Skills"),
                button -> getMinecraft().m_91152_(new GuiSkillTree(player))).m_252987_(panelX + 140, panelY + 8, 92, 20).m_253136_());
        }
        if (mainTab == MainTab.STATS) {
            Button skillTreePage = m_142416_(Button.m_253074_(Component.m_237113_("Skill Tree"), button -> {
                statsPage = StatsPage.SKILL_TREE;
                rebuildTabButtons();
            }).m_252987_(panelX + 8, panelY + 36, 96, 20).m_253136_());
            skillTreePage.f_93623_ = statsPage != StatsPage.SKILL_TREE;
            Button techniquesPage = m_142416_(Button.m_253074_(Component.m_237113_("Techniques"), button -> {
                statsPage = StatsPage.TECHNIQUES;
                rebuildTabButtons();
            }).m_252987_(panelX + 108, panelY + 36, 96, 20).m_253136_());
            techniquesPage.f_93623_ = statsPage != StatsPage.TECHNIQUES;
            // Five sub-tab buttons share one row at panelY+64, with widths picked to fit the row
            // inside the panel.
            if (statsPage == StatsPage.TECHNIQUES) {
                addTechniqueTabButton(panelX + 4, panelY + 64, 43, TechniqueTab.HADO);
                addTechniqueTabButton(panelX + 49, panelY + 64, 47, TechniqueTab.BAKUDO);
                addTechniqueTabButton(panelX + 98, panelY + 64, 43, TechniqueTab.KAIDO);
                addTechniqueTabButton(panelX + 143, panelY + 64, 54, TechniqueTab.FORBIDDEN);
                addTechniqueTabButton(panelX + 199, panelY + 64, 35, TechniqueTab.SKILLS);
                // Buttons start with unlock labels, and updateTechniqueButtons right after sets
                // the real labels and active flags from the properties.
                if (techniqueTab == TechniqueTab.SKILLS) {
                    ExtendedPlayer techniqueProps = ClientHooks.getProp(player);
                    // The ids 0, 1 and 2 sent to the server stand for flash step, air-walking and
                    // the vizard path, matching the rows drawn in renderTabPanel.
                    flashStepButton = m_142416_(Button.m_253074_(Component.m_237113_("Unlock 200"), button -> {
                        PacketDispatcher.sendToServer(new ZanpakutoTechniqueMessage(0));
                    }).m_252987_(panelX + 146, panelY + 88, 82, 20).m_253136_());
                    airWalkingButton = m_142416_(Button.m_253074_(Component.m_237113_("Unlock 200"), button -> {
                        PacketDispatcher.sendToServer(new ZanpakutoTechniqueMessage(1));
                    }).m_252987_(panelX + 146, panelY + 122, 82, 20).m_253136_());
                    vizardPathButton = m_142416_(Button.m_253074_(Component.m_237113_("Unlock 5"), button -> {
                        PacketDispatcher.sendToServer(new ZanpakutoTechniqueMessage(2));
                    }).m_252987_(panelX + 146, panelY + 156, 82, 20).m_253136_());
                    updateTechniqueButtons(techniqueProps);
                } else {
                    buildKidoSpellButtons(panelX, panelY);
                }
                // Technique pages add neither the skill-tree buttons nor the spend button below.
                return;
            }
            addSkillTreeButton(panelX + 8, panelY + 64, 42, SkillTreeTab.HP);
            addSkillTreeButton(panelX + 54, panelY + 64, 54, SkillTreeTab.DEFENSE);
            addSkillTreeButton(panelX + 112, panelY + 64, 58, SkillTreeTab.STRENGTH);
            addSkillTreeButton(panelX + 174, panelY + 64, 58, SkillTreeTab.SWORD_CONTROL);
            ExtendedPlayer props = ClientHooks.getProp(player);
            int level = getSelectedStatLevel(props);
            // getSelectedStatId runs at click time, so the stat sent follows the tab selected when
            // the button is pressed.
            spendPointButton = m_142416_(Button.m_253074_(Component.m_237113_("Spend 1 Point"), button -> {
                PacketDispatcher.sendToServer(new ZanpakutoStatMessage(getSelectedStatId()));
            }).m_252987_(panelX + 68, panelY + 150, 108, 20).m_253136_());
            // Active only below the level cap of 100 and with at least one stat point; render
            // rechecks this every frame.
            spendPointButton.f_93623_ = level < 100 && props.getAvailableZanpakutoStatPoints() > 0;
            return;
        }
        ExtendedPlayer swordProps = ClientHooks.getProp(player);
        // Arrancar players see the sword panel text only, with no element or overlay buttons.
        if (swordProps.isArrancarFactions()) {
            return;
        }
        // Small button that asks the server for the zanpakuto overlay library; the tooltip
        // explains it on hover.
        Button overlayLibraryButton = Button.m_253074_(Component.m_237113_("O"), button -> PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage("zanpakuto")))
                .m_252987_(panelX + 200, panelY + 88, 14, 14)
                .m_253136_();
        overlayLibraryButton.m_257544_(Tooltip.m_257550_(Component.m_237113_("Form Overlays: Soul Zanpakuto, releases, Fullbring weapons, masks, and armor")));
        m_142416_(overlayLibraryButton);
        // Same vertical base as renderZanpakuto uses for its column (half the height minus 90), so
        // each row of buttons sits on its element value. The x values 52 and 61 are absolute
        // because that column is drawn from the left screen edge, not from the panel.
        int sword_box_base_yPos = f_96544_ / 2 - 90;
        for (int i = 0; i < ELEMENT_TYPES.length; i++) {
            BleachPointType type = ELEMENT_TYPES[i];
            // The lambda captures this iteration's type; a click sends +1 for the plus button and
            // -1 for the minus button.
            Button addButton = m_142416_(Button.m_253074_(Component.m_237113_("+"), button -> {
                PacketDispatcher.sendToServer(new ZanpakutoElementMessage(type.getId(), 1));
            }).m_252987_(61, sword_box_base_yPos + 21 + i * 14, 7, 12).m_253136_());
            // The initial active flag comes from the properties; renderTabPanel refreshes it each
            // frame.
            addButton.f_93623_ = swordProps.canAddZanpakutoElementPoint(type);
            elementButtons.put(type, addButton);

            Button removeButton = m_142416_(Button.m_253074_(Component.m_237113_("-"), button -> PacketDispatcher.sendToServer(new ZanpakutoElementMessage(type.getId(), -1)))
                    .m_252987_(52, sword_box_base_yPos + 21 + i * 14, 7, 12)
                    .m_253136_());
            removeButton.f_93623_ = swordProps.canRemoveZanpakutoElementPoint(type);
            elementRemoveButtons.put(type, removeButton);
        }
    }

    /**
     * Adds one skill-tree tab button; clicking selects that stat and rebuilds, and the button for
     * the selected stat is inactive.
     */
    private void addSkillTreeButton(int x, int y, int width, SkillTreeTab tab) {
        Button button = m_142416_(Button.m_253074_(Component.m_237113_(tab.title), b -> {
            skillTreeTab = tab;
            rebuildTabButtons();
        }).m_252987_(x, y, width, 20).m_253136_());
        button.f_93623_ = skillTreeTab != tab;
    }

    /**
     * Selecting a technique tab resets kidoPage to 0, so each category opens on its first page.
     */
    private void addTechniqueTabButton(int x, int y, int width, TechniqueTab tab) {
        Button button = m_142416_(Button.m_253074_(Component.m_237113_(tab.title), btn -> {
            techniqueTab = tab;
            kidoPage = 0;
            rebuildTabButtons();
        }).m_252987_(x, y, width, 20).m_253136_());
        button.f_93623_ = techniqueTab != tab;
    }

    /**
     * Builds Learn or Equip buttons for up to five spells of the current category, plus previous
     * and next page buttons. Rows sit 23 pixels apart from panelY+89, two pixels above the text
     * rows in renderKidoSpellbook. The previous button is active only above page 0 and the next
     * button only below the last page.
     */
    private void buildKidoSpellButtons(int panelX, int panelY) {
        ExtendedPlayer props = ClientHooks.getProp(player);
        List<KidoSpell> spells = KidoSpell.byCategory(techniqueTab.category);
        // With 12 spells, (12-1)/5 gives 2, so pages 0 to 2; with no spells, -1/5 truncates to 0,
        // leaving a single empty page.
        int maxPage = Math.max(0, (spells.size() - 1) / 5);
        // Clamps the stored page into 0..maxPage, so a shorter spell list can never leave the page
        // pointing past its end.
        kidoPage = Math.max(0, Math.min(kidoPage, maxPage));
        int start = kidoPage * 5;
        for (int i = start; i < Math.min(start + 5, spells.size()); i++) {
            KidoSpell spell = spells.get(i);
            boolean learned = props.hasLearnedKido(spell);
            // A learned spell reads Equipped when it is the equipped kido skill and Equip
            // otherwise; an unlearned one reads Learn.
            Button button = m_142416_(Button.m_253074_(Component.m_237113_(learned
                    ? (props.getKidoSkill() == spell.id() ? "Equipped" : "Equip") : "Learn"), btn -> {
                // Whether to send 1 (equip) or 0 (learn) is checked again at click time, so a
                // spell learned after the build sends an equip request.
                PacketDispatcher.sendToServer(new KidoTrainingMessage(props.hasLearnedKido(spell) ? 1 : 0, spell.id()));
            }).m_252987_(panelX + 168, panelY + 89 + (i - start) * 23, 62, 19).m_253136_());
            // Learned spells are clickable unless already equipped; unlearned ones only when
            // getKidoLearningProblem returns an empty string.
            button.f_93623_ = learned ? props.getKidoSkill() != spell.id() : props.getKidoLearningProblem(spell).isEmpty();
            kidoButtons.put(spell, button);
        }
        kidoPreviousButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            kidoPage--;
            rebuildTabButtons();
        }).m_252987_(panelX + 80, panelY + 207, 24, 18).m_253136_());
        kidoNextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            kidoPage++;
            rebuildTabButtons();
        }).m_252987_(panelX + 132, panelY + 207, 24, 18).m_253136_());
        kidoPreviousButton.f_93623_ = kidoPage > 0;
        kidoNextButton.f_93623_ = kidoPage < maxPage;
    }

    /**
     * Sets labels and active flags of the three skill buttons from the properties. It is called
     * once while building and then every frame from renderTabPanel; the null checks skip any
     * button not present.
     */
    private void updateTechniqueButtons(ExtendedPlayer props) {
        if (flashStepButton != null) {
            boolean unlocked = props.isZanpakutoFlashStepUnlocked();
            flashStepButton.m_93666_(Component.m_237113_(unlocked ? "Unlocked" : "Unlock 200"));
            // Flash step is a one-time purchase: clickable only while locked and with at least 200
            // skill points.
            flashStepButton.f_93623_ = !unlocked && props.getSkillPoints() >= 200;
        }
        if (airWalkingButton != null) {
            boolean unlocked = props.isZanpakutoAirWalkingUnlocked();
            String label = !unlocked ? "Unlock 200" : (props.isToggleFly() ? "Turn Off" : "Turn On");
            airWalkingButton.m_93666_(Component.m_237113_(label));
            // Once unlocked, air-walking stays clickable as an on and off toggle, and the label
            // follows isToggleFly; while locked it needs 200 points.
            airWalkingButton.f_93623_ = unlocked || props.getSkillPoints() >= 200;
        }
        if (vizardPathButton != null) {
            boolean unlocked = props.getSkillLevel(BleachSkill.VZD_PATH) >= 1;
            boolean eligibleFaction = props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.isFaction(BleachFaction.SHINIGAMI);
            vizardPathButton.m_93666_(Component.m_237113_(unlocked ? "Unlocked" : "Unlock 5"));
            // The vizard path needs all of: not yet learned, a shinigami or substitute shinigami
            // faction, shikai, and at least 5 skill points.
            vizardPathButton.f_93623_ = !unlocked && eligibleFaction && props.hasShikai() && props.getSkillPoints() >= 5;
        }
    }

    /**
     * Numeric stat id carried by ZanpakutoStatMessage, in the same order as the skill-tree tabs.
     */
    private int getSelectedStatId() {
        return switch (skillTreeTab) {
            case HP -> 0;
            case DEFENSE -> 1;
            case STRENGTH -> 2;
            case SWORD_CONTROL -> 3;
        };
    }

    /**
     * Current level of the selected stat, read from the matching property getter.
     */
    private int getSelectedStatLevel(ExtendedPlayer props) {
        return switch (skillTreeTab) {
            case HP -> props.getZanpakutoHpLevel();
            case DEFENSE -> props.getZanpakutoDefenseLevel();
            case STRENGTH -> props.getZanpakutoStrengthLevel();
            case SWORD_CONTROL -> props.getZanpakutoSwordControlLevel();
        };
    }

    /**
     * Centers a 310-wide layout and shifts it right by 58, but never left of x 66; width 480 gives
     * (480-310)/2+58 = 143, and width 320 gives 63, raised to 66.
     */
    private int getPanelX() {
        return Math.max(66, (f_96543_ - 310) / 2 + 58);
    }

    private int getPanelY() {
        // Height 240 gives 120-72 = 48.
        return f_96544_ / 2 - 72;
    }

    /**
     * True for the three factions that do not get the Class Skills button.
     */
    private static boolean usesSwordOnlyProgression(ExtendedPlayer props) {
        return props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)
                || props.isFaction(BleachFaction.SHINIGAMI)
                || props.isFaction(BleachFaction.VIZARD);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = getMinecraft();
        // Falls back to the global client instance if the screen has none.
        if (mc == null) {
            mc = Minecraft.m_91087_();
        }
        try {
            // A failure while drawing the background is printed and rendering continues with the
            // rest of the frame.
            this.m_280273_(graphics);
        } catch (Exception e) {
            System.out.println(e);
        }

        // Skips the custom drawing while the hide-GUI option is on; the widgets are still drawn by
        // super.
        if (!mc.f_91066_.f_92062_) {
            GuiZanpakuto.renderZanpakuto(graphics, imageWidth, imageHeight, this.player);
            renderTabPanel(graphics);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the panel background and border, then the text for the current selection, refreshing
     * the stored buttons' active flags and labels as it goes.
     */
    private void renderTabPanel(GuiGraphics graphics) {
        int panelX = getPanelX();
        int panelY = getPanelY();
        // The Sword tab uses a fixed 220 by 110 panel. The other tabs fill the remaining width,
        // bounded to 180..236: at width 480 with panelX 143 the room is 329, clamped to 236, and
        // at width 250 with panelX 66 the room is 176, raised to 180.
        int panelWidth = mainTab == MainTab.SWORD ? 220 : Math.min(236, Math.max(180, f_96543_ - panelX - 8));
        // Heights: 110 for Sword, 215 for the technique skills page, 230 for a kido spellbook,
        // which needs room for the page row at +211, and 180 for the skill tree.
        int panelHeight = mainTab == MainTab.SWORD ? 110 : (statsPage == StatsPage.TECHNIQUES ? (techniqueTab == TechniqueTab.SKILLS ? 215 : 230) : 180);
        // One fill for the body, then four one-pixel fills for the top, bottom, left and right
        // edges.
        graphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xD010151B);
        graphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFF607080);
        graphics.m_280509_(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFF607080);
        graphics.m_280509_(panelX, panelY, panelX + 1, panelY + panelHeight, 0xFF607080);
        graphics.m_280509_(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF607080);
        // The inner world text switches between the unlocked summary and the trial phases with
        // current spirit and hollow kills.
        if (mainTab == MainTab.INNER_WORLD) {
            ExtendedPlayer props = ClientHooks.getProp(player);
            if (props.getBankaiUnlock()) {
                graphics.m_280137_(this.f_96547_, "YOUR INNER WORLD", panelX + panelWidth / 2, panelY + 42, 0xFFC58CFF);
                graphics.m_280137_(this.f_96547_, "Bankai is fully awakened.", panelX + panelWidth / 2, panelY + 66, 0xFFFFD966);
                graphics.m_280137_(this.f_96547_, "Build, place chests, and store items here.", panelX + panelWidth / 2, panelY + 84, 0xFFE8F4FF);
                graphics.m_280137_(this.f_96547_, "Everything placed here persists.", panelX + panelWidth / 2, panelY + 98, 0xFFB8C2CC);
                return;
            }
            graphics.m_280137_(this.f_96547_, "BANKAI AWAKENING", panelX + panelWidth / 2, panelY + 42, 0xFFC58CFF);
            graphics.m_280137_(this.f_96547_, "Your inner self awaits.", panelX + panelWidth / 2, panelY + 64, 0xFFE8F4FF);
            graphics.m_280137_(this.f_96547_, "Phase 1: Zanpakuto", panelX + panelWidth / 2, panelY + 80, 0xFFB8C2CC);
            graphics.m_280137_(this.f_96547_, "Phase 2: Shikai", panelX + panelWidth / 2, panelY + 92, 0xFFB8C2CC);
            graphics.m_280137_(this.f_96547_, "Phase 3: Bankai", panelX + panelWidth / 2, panelY + 104, 0xFFFF7777);
            graphics.m_280137_(this.f_96547_, props.getCurrentCap() + " Spirit | " + props.getHollowKills() + " Hollow kills", panelX + panelWidth / 2, panelY + 152, 0xFFFFD966);
            return;
        }
        if (mainTab == MainTab.SWORD) {
            ExtendedPlayer props = ClientHooks.getProp(player);
            // Spirit cap divided by 30, times the configured shikai damage. With cap 300 and a
            // config value of 2, the bonus is 10*2 = 20; adding a strength level of 40 (0.25 each)
            // gives 24+10+20 = 54.
            float spiritBonus = ((float) props.getCurrentCap() / 30.0F) * (float) CommonConfig.getShikaiDamage();
            float estimatedAttack = 24.0F + props.getZanpakutoStrengthLevel() * 0.25F + spiritBonus;
            if (props.isArrancarFactions()) {
                // For arrancar the shown figure is doubled: the same 54 would read 108.0.
                // Formatting uses Locale.ROOT so the decimal mark is always a dot.
                graphics.m_280137_(this.f_96547_, String.format(Locale.ROOT, "Estimated Resurreccion attack: %.1f", estimatedAttack * 2.0F), panelX + panelWidth / 2, panelY + 35, 0xFFFF7777);
                graphics.m_280137_(this.f_96547_, "X: release/seal | Drain: " + props.getShikaiSpiritDrainPerSecond() + " SP/sec", panelX + panelWidth / 2, panelY + 50, 0xFF9EDCFF);
                return;
            }
            graphics.m_280137_(this.f_96547_, String.format(Locale.ROOT, "Estimated Shikai attack: %.1f", estimatedAttack), panelX + panelWidth / 2, panelY + 35, 0xFFFFB84D);
            graphics.m_280137_(this.f_96547_, String.format(Locale.ROOT, "+%.1f from %d Spirit | Drain: %d SP/sec", spiritBonus, props.getCurrentCap(), props.getShikaiSpiritDrainPerSecond()), panelX + panelWidth / 2, panelY + 50, 0xFF9EDCFF);
            graphics.m_280137_(this.f_96547_, "Sword Points: " + props.getAvailableSwordPoints() + " | Earned: " + props.getEarnedSwordPoints() + "/500", panelX + panelWidth / 2, panelY + 65, 0xFFFFD966);
            // The element buttons' active flags are refreshed each frame, so point changes from
            // the server take effect without a rebuild.
            for (int i = 0; i < ELEMENT_TYPES.length; i++) {
                BleachPointType type = ELEMENT_TYPES[i];
                Button button = elementButtons.get(type);
                if (button != null) {
                    button.f_93623_ = props.canAddZanpakutoElementPoint(type);
                }
                Button removeButton = elementRemoveButtons.get(type);
                if (removeButton != null) {
                    removeButton.f_93623_ = props.canRemoveZanpakutoElementPoint(type);
                }
            }
            return;
        }
        if (statsPage == StatsPage.TECHNIQUES) {
            ExtendedPlayer techniqueProps = ClientHooks.getProp(player);
            if (techniqueTab == TechniqueTab.SKILLS) {
                // Called every frame so the unlock states and costs follow the latest properties.
                updateTechniqueButtons(techniqueProps);
                graphics.m_280488_(this.f_96547_, "Flash Step", panelX + 10, panelY + 91, 0xFFE8F4FF);
                graphics.m_280488_(this.f_96547_, "5 blocks | 50 SP | Period", panelX + 10, panelY + 103, 0xFF9EDCFF);
                graphics.m_280488_(this.f_96547_, "Air-Walking", panelX + 10, panelY + 125, 0xFFE8F4FF);
                graphics.m_280488_(this.f_96547_, "Flight | 5 SP/sec | End", panelX + 10, panelY + 137, 0xFF9EDCFF);
                graphics.m_280488_(this.f_96547_, "Vizard Path", panelX + 10, panelY + 159, 0xFFE8F4FF);
                // Status line: learned, else the cost when shikai is present, else the shikai
                // requirement.
                String vizardStatus = techniqueProps.getSkillLevel(BleachSkill.VZD_PATH) >= 1 ? "Learned | Use the Hogyoku"
                        : (techniqueProps.hasShikai() ? "5 Skill Points" : "Requires Shikai");
                graphics.m_280488_(this.f_96547_, vizardStatus, panelX + 10, panelY + 171, 0xFFFF9EBA);
                graphics.m_280137_(this.f_96547_, "Skill Points: " + techniqueProps.getSkillPoints(), panelX + panelWidth / 2, panelY + 194, 0xFFFFD966);
            } else {
                renderKidoSpellbook(graphics, techniqueProps, panelX, panelY, panelWidth);
            }
            return;
        }
        ExtendedPlayer props = ClientHooks.getProp(player);
        int level = getSelectedStatLevel(props);
        // The spend button's active flag is rechecked each frame against the same level cap and
        // point rule used when it was built.
        if (spendPointButton != null) {
            spendPointButton.f_93623_ = level < 100 && props.getAvailableZanpakutoStatPoints() > 0;
        }
        graphics.m_280137_(this.f_96547_, "Skill Points: " + props.getAvailableZanpakutoStatPoints(), panelX + panelWidth / 2, panelY + 88, 0xFFFFD966);
        graphics.m_280137_(this.f_96547_, skillTreeTab.title + "  Level " + level + "/100", panelX + panelWidth / 2, panelY + 104, 0xFFE8F4FF);
        // Each stat shows its effect scaled by level; for example, Defense level 10 reads +2.0
        // armor / +1.0 toughness and 5.0% less Spirit drain.
        switch (skillTreeTab) {
            case HP -> graphics.m_280137_(this.f_96547_, "+" + level + " maximum health", panelX + panelWidth / 2, panelY + 126, 0xFFFF7777);
            case DEFENSE -> {
                graphics.m_280137_(this.f_96547_, "+" + (level * 0.2F) + " armor / +" + (level * 0.1F) + " toughness", panelX + panelWidth / 2, panelY + 122, 0xFF77B8FF);
                graphics.m_280137_(this.f_96547_, (level * 0.5F) + "% less Spirit drain", panelX + panelWidth / 2, panelY + 135, 0xFF9EDCFF);
            }
            case STRENGTH -> graphics.m_280137_(this.f_96547_, "+" + (level * 0.25F) + " attack damage", panelX + panelWidth / 2, panelY + 126, 0xFFFFB84D);
            case SWORD_CONTROL -> {
                String releaseName = props.isArrancarFactions() ? "Resurreccion" : "Shikai";
                graphics.m_280137_(this.f_96547_, releaseName + " upkeep: " + props.getShikaiSpiritDrainPerSecond() + " SP/sec", panelX + panelWidth / 2, panelY + 122, 0xFF9EDCFF);
                graphics.m_280137_(this.f_96547_, (level * 0.75F) + "% less " + releaseName + " drain", panelX + panelWidth / 2, panelY + 135, 0xFF77E0C2);
            }
        }
    }

    /**
     * Draws up to five spell rows for the current page and refreshes each row's button. It uses
     * the kidoPage already clamped by buildKidoSpellButtons, so it relies on a rebuild having run
     * after any page change. It also needs techniqueTab to have a category, which holds because
     * only non-SKILLS tabs reach it.
     */
    private void renderKidoSpellbook(GuiGraphics graphics, ExtendedPlayer props, int panelX, int panelY, int panelWidth) {
        List<KidoSpell> spells = KidoSpell.byCategory(techniqueTab.category);
        int start = kidoPage * 5;
        for (int i = start; i < Math.min(start + 5, spells.size()); i++) {
            KidoSpell spell = spells.get(i);
            int rowY = panelY + 91 + (i - start) * 23;
            boolean learned = props.hasLearnedKido(spell);
            // Learned spells use one fixed color; the rest take their category's color.
            int color = learned ? 0xFF8FF0B0 : techniqueTab.category.color();
            // Kaido and forbidden spells are listed without a number; the others get a prefix like
            // "#" plus the spell number.
            String prefix = spell.category() == KidoSpell.Category.KAIDO || spell.category() == KidoSpell.Category.FORBIDDEN ? "" : "#" + spell.number() + " ";
            String name = prefix + spell.spellName();
            // Names wider than 154 pixels are cut to 151 pixels and end with an ellipsis; the
            // status line below uses 157 and 154 the same way.
            if (f_96547_.m_92895_(name) > 154) name = f_96547_.m_92834_(name, 151) + "…";
            graphics.m_280488_(f_96547_, name, panelX + 7, rowY, color);

            String status;
            if (learned) {
                // Learned spells show mastery out of 100 and spirit cost; unlearned ones show the
                // learning problem text, or the kido point cost when there is none.
                status = "Mastery " + props.getKidoMastery(spell) + "/100 | " + spell.spiritCost() + " SP";
            } else {
                String problem = props.getKidoLearningProblem(spell);
                status = problem.isEmpty() ? "Ready to learn | " + spell.kidoPointCost() + " KP" : problem;
            }
            if (f_96547_.m_92895_(status) > 157) status = f_96547_.m_92834_(status, 154) + "…";
            graphics.m_280488_(f_96547_, status, panelX + 7, rowY + 10, 0xFFB8C2CC);

            Button button = kidoButtons.get(spell);
            if (button != null) {
                button.m_93666_(Component.m_237113_(learned ? (props.getKidoSkill() == spell.id() ? "Equipped" : "Equip") : "Learn"));
                button.f_93623_ = learned ? props.getKidoSkill() != spell.id() : props.getKidoLearningProblem(spell).isEmpty();
            }
        }
        // Page count for the footer, never below 1: 12 spells give (12+4)/5 = 3, and an empty list
        // still shows 1/1.
        int pages = Math.max(1, (spells.size() + 4) / 5);
        graphics.m_280137_(f_96547_, techniqueTab.title + "  " + (kidoPage + 1) + "/" + pages + "  |  KP " + props.getKidoPoints(), panelX + panelWidth / 2, panelY + 211, 0xFFFFD966);
    }

    /**
     * Draws the column at the origin with hollow kills shown.
     */
    public static void renderZanpakuto(@NotNull GuiGraphics graphics, int imageWidth, int imageHeight, Player player) {
        GuiZanpakuto.renderZanpakuto(graphics, 0, 0, imageWidth, imageHeight, player, true);
    }

    /**
     * Returns the type's name with its first character upper-cased; the name must be non-empty or
     * charAt(0) throws.
     */
    private static String formatElementName(BleachPointType type) {
        String name = type.getName();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Display color per element; TOTAL and any other type fall to white.
     */
    private static int getElementColor(BleachPointType type) {
        return switch (type) {
            case FLAME -> 0xFFFF7043;
            case ICE -> 0xFF66CCFF;
            case POISON -> 0xFF66CC66;
            case HEAL -> 0xFFFF77AA;
            case EARTH -> 0xFFB58A5A;
            case WIND -> 0xFFD8F5E5;
            case LIGHT -> 0xFFFFFF88;
            case DARK -> 0xFF7777CC;
            default -> 0xFFFFFFFF;
        };
    }

    /**
     * Draws the left-hand element column for shinigami and arrancar players, offset by x and y.
     * Arrancar players get a plain panel with the release state and optional kills. Others get the
     * sword texture and outlined point values for each element plus the total, on rows 14 pixels
     * apart. It also brackets its drawing in a profiler section that every path popping out of it
     * closes.
     */
    public static void renderZanpakuto(@NotNull GuiGraphics graphics, int x, int y, int imageWidth, int imageHeight, Player player, boolean displayHollowKills) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        ExtendedPlayer props = ClientHooks.getProp(player);
        // Players in neither faction group get nothing drawn.
        if (!props.isShinigamiFactions() && !props.isArrancarFactions()) {
            return;
        }
        // GUI-scaled window height, halved below the same way rebuildTabButtons halves the screen
        // height, so the buttons meet these rows.
        int centerY = mc.m_91268_().m_85446_();
        if (!mc.f_91066_.f_92062_) {
            // Opens a profiler section, which both exit paths below pop again.
            mc.m_91307_().m_6180_("swordgui");
            int base_yPos = centerY / 2 - 90 + y;

            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Arrancar players get a dark panel with the zanpakuto name and sealed or released
            // state in place of the textured element list.
            if (props.isArrancarFactions()) {
                graphics.m_280509_(x + 10, base_yPos + 18, x + 68, base_yPos + 154, 0xD010151B);
                graphics.m_280509_(x + 10, base_yPos + 18, x + 68, base_yPos + 19, 0xFF607080);
                graphics.m_280137_(font, props.getNameZanpakuto(), x + 39, base_yPos + 28, 0xFFFFFFFF);
                graphics.m_280137_(font, "ARRANCAR", x + 39, base_yPos + 48, 0xFFFF7777);
                graphics.m_280137_(font, props.isFaction(BleachFaction.ARRANCAR_RESURRECTION) ? "RELEASED" : "SEALED", x + 39, base_yPos + 64, 0xFFFFD966);
                graphics.m_280137_(font, "No", x + 39, base_yPos + 94, 0xFFB8C2CC);
                graphics.m_280137_(font, "elements", x + 39, base_yPos + 106, 0xFFB8C2CC);
                if (displayHollowKills) {
                    graphics.m_280137_(font, "Kills", x + 39, base_yPos + 126, 0xFF9EDCFF);
                    graphics.m_280137_(font, String.valueOf(props.getHollowKills()), x + 39, base_yPos + 138, 0xFFFFFFFF);
                }
                RenderSystem.disableBlend();
                mc.m_91307_().m_7238_();
                return;
            }
            // Texture drawn from its top-left corner at imageWidth by imageHeight.
            graphics.m_280218_(TEXTURE, x + 10, base_yPos + 18, 0, 0, imageWidth, imageHeight); //background
            if (displayHollowKills) {
                // Switches the profiler to a new named section without changing nesting depth; the
                // following popPush calls do the same for each element.
                mc.m_91307_().m_6182_("hollowKills");
                graphics.m_280488_(font, "Hollow kills:", x + 10, base_yPos + 155, 4671303); //player's kills
                graphics.m_280488_(font, "" + props.getHollowKills(), x + 33, base_yPos + 168, 4671303); //player's kills number
            }
            mc.m_91307_().m_6182_("Flame");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.FLAME), x + 33, base_yPos + 26, 0xF20000, 0x000000);
            mc.m_91307_().m_6182_("Name");
            // The reset formatting code starts the name in default style. Half its pixel width is
            // subtracted to center it near x+32: a 40-pixel name starts at x+12.
            String name = "§r" + props.getName();
            int halfNameWidth = (int) (0.5 * font.m_92895_(name));
            Utils.drawOutlineString(graphics, font, name, x + 32 - halfNameWidth, base_yPos + 8, 0xFFFFFF, 0x000000);
            mc.m_91307_().m_6182_("Ice");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.ICE), x + 33, base_yPos + 40, 0x3E83F4, 0x000000);
            mc.m_91307_().m_6182_("Poison");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.POISON), x + 33, base_yPos + 54, 0x0E7000, 0x000000);
            mc.m_91307_().m_6182_("Heal");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.HEAL), x + 33, base_yPos + 68, 0xBC0047, 0x000000);
            mc.m_91307_().m_6182_("Earth");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.EARTH), x + 33, base_yPos + 82, 0x663300, 0x000000);
            mc.m_91307_().m_6182_("Wind");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.WIND), x + 33, base_yPos + 96, 0xEEE5DE, 0x000000);
            mc.m_91307_().m_6182_("Light");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.LIGHT), x + 33, base_yPos + 110, 0xFFFF66, 0x000000);
            mc.m_91307_().m_6182_("Dark");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.DARK), x + 33, base_yPos + 124, 0x330066, 0x000000);
            mc.m_91307_().m_6182_("Total");
            Utils.drawOutlineString(graphics, font, props.getDisplayedPoints(BleachPointType.TOTAL), x + 33, base_yPos + 137, 0xFFFFFF, 0x000000);
            RenderSystem.disableBlend();
            mc.m_91307_().m_7238_();
        }
    }



    @Override
    public boolean m_7043_() {
        return false;
    }
}
