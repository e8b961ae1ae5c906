/*
 * Exercises the mod's client side through the host's game client. Each test drives it with
 * command, key, click and use strings passed to run, then checks the open screen, the text drawn
 * in one frame, or the player's stored properties read through props(dev()). frame is the main
 * reading tool: it renders a single frame and returns only the strings drawn during it, so
 * assertions never see text left over from earlier frames. Buttons are found by their label, and
 * labels that come from translation keys are resolved with tr. The last tests read the mixin
 * config resource and the entity and block entity registries directly instead of going through a
 * screen.
 */
package talvetec.bleachreborn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.RenderShape;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixin;

import talvetec.bleachreborn.bleach.HollowSpiritRewardData;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.screen.GuiCard;
import talvetec.bleachreborn.screen.GuiControl;
import talvetec.bleachreborn.screen.GuiFaction;
import talvetec.bleachreborn.screen.GuiHollowBook;
import talvetec.bleachreborn.screen.GuiHollowRewardEditor;
import talvetec.bleachreborn.screen.hollow.GuiColorSelect;
import talvetec.bleachreborn.screen.hollow.GuiHeadOptions;
import talvetec.bleachreborn.screen.hollow.GuiHollowSelect;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** HUD, screens, key bindings, renderers, mixin config and compat, driven through the host's client. */
class ClientTest extends HostTest {

    /**
     * Every helper and test reads the client through this call each time, so a test always sees
     * the screen and options the host holds at that moment.
     */
    private static Minecraft mc() { return Minecraft.m_91087_(); }

    /** Draws one frame and returns the text drawn in it. */
    private static String frame() {
        // Taking the size of the drawn list before rendering marks where this frame's text begins;
        // e.g. if 40 strings were drawn earlier and the frame adds 12, subList(40, 52) holds
        // exactly the new ones.
        List<String> drawn = mc().f_91062_.getDrawn();
        int from = drawn.size();
        mc().renderFrame(new GuiGraphics(), 0, 0, 0);
        // The slice is copied before joining, so the result no longer depends on the backing list;
        // a frame that draws nothing yields the empty string, which the HUD test relies on.
        return String.join("\n", new ArrayList<>(drawn.subList(from, drawn.size())));
    }

    /**
     * Turns a translation key into the text the client shows, so tests can click buttons and look
     * up widgets by key instead of by literal wording.
     */
    private static String tr(String key) { return Component.m_237115_(key).getString(); }

    /** Types into the box of the open screen that carries the given label. */
    private static void type(String label, String text) {
        ((EditBox) mc().f_91080_.findWidget(label)).m_94144_(text);
    }

    /** Picks the hotbar slot holding the mod's item of that name, as the player scrolls to it. */
    private void hold(String item) {
        // Only the nine hotbar slots are scanned, and the loop does not stop at a match, so when
        // several slots hold the item the last one is selected.
        var inventory = dev().m_150109_();
        for (int slot = 0; slot < 9; slot++) {
            // Items are compared by registry path alone, so the namespace in the id is not
            // checked.
            if (ForgeRegistries.ITEMS.getKey(inventory.f_35974_.get(slot).m_41720_()).m_135815_().equals(item)) inventory.f_35977_ = slot;
        }
        // If no hotbar slot held the item, the selected slot is left as it was and this check on
        // the main-hand item fails with the wrong name.
        assertEquals(item, ForgeRegistries.ITEMS.getKey(dev().m_21205_().m_41720_()).m_135815_());
    }

    @Test
    void hudShowsSoulBarTogglesSkillsAndVizardMask() {
        run("/bleach set faction vizard Dev", "/bleach points add spirit Dev 500", "/bleach set skill_slot Dev hollow_bite 2");
        String hud = frame();
        int cap = props(dev()).getCurrentCap();
        // The bar shows energy as a fraction of the cap, rounded; e.g. energy 0.5 with a cap of
        // 1000 expects "Spirit 500 / 1000".
        assertTrue(hud.contains("Spirit " + Math.round(props(dev()).getCurrentEnergy() * cap) + " / " + cap), hud);
        assertTrue(hud.contains("Jump") && hud.contains("Fly") && hud.contains("Meditation"), hud);
        // Slot numbers are matched as whole lines, so a digit inside some other drawn string does
        // not satisfy the check.
        assertTrue(List.of(hud.split("\n")).containsAll(List.of("1", "2", "3", "4", "5")), hud);
        // The ready time is the mask's max ticks divided by 20 with integer division, e.g. 610
        // ticks gives "Ready: 30s".
        assertTrue(hud.contains("Vizard Mask") && hud.contains("Ready: " + props(dev()).getVizardMaskMaxTicks() / 20 + "s"), hud);

        // With this options flag set the frame must draw no text at all; the finally block clears
        // it again, so a failed assertion does not leave later tests rendering with it set.
        mc().f_91066_.f_92062_ = true;
        try {
            assertEquals("", frame());
        } finally {
            mc().f_91066_.f_92062_ = false;
        }
    }

    @Test
    void playerCardOpensOnPAndLeadsToBodyAndHollowCustomisation() {
        // The faction is set first because the customise button used below is offered only to some
        // factions, as the next test shows.
        run("/bleach set faction " + BleachFaction.ARRANCAR.getName() + " Dev", "key key.bleachreborn.playcard");
        assertInstanceOf(GuiCard.class, mc().f_91080_);
        String card = frame();
        assertTrue(card.contains("Name: Dev") && card.contains("Class: " + BleachFaction.ARRANCAR.getFactionName()), card);

        // Choosing a body must leave the card open rather than close it or move to another screen.
        run("click Body", "click Female");
        assertTrue(props(dev()).isFemaleBody());
        assertInstanceOf(GuiCard.class, mc().f_91080_);

        // Taking the last head of the enum keeps the pick valid however many heads the enum lists.
        HollowPart.Heads head = HollowPart.Heads.values()[HollowPart.Heads.values().length - 1];
        run("click " + tr("gui.bleachreborn.button.customize"), "click " + tr("gui.bleachreborn.hollow.head"));
        assertInstanceOf(GuiHeadOptions.class, mc().f_91080_);
        run("click " + head.getNameCapitalized());
        assertEquals(head, props(dev()).getHeadEnum());

        run("click Back", "click " + tr("gui.bleachreborn.hollow.legs"));
        // Reads the flag of the widget for the legs already worn and expects it false, which is
        // how the screen marks the current choice.
        assertFalse(mc().f_91080_.findWidget(props(dev()).getLegsEnum().getNameCapitalized()).f_93623_, "the worn legs are marked");
        // Back from the options screen must land on the hollow select screen, not on the card.
        run("click Back");
        assertInstanceOf(GuiHollowSelect.class, mc().f_91080_);
        run("click " + tr("gui.bleachreborn.hollow.color"));
        assertInstanceOf(GuiColorSelect.class, mc().f_91080_);
        type("Primary", "12AB34");
        run("click Apply");
        // Only the low 24 bits are compared, so any alpha or upper bits in the stored colour are
        // ignored; e.g. 0xFF12AB34 & 0xFFFFFF is 0x12AB34.
        assertEquals(0x12AB34, props(dev()).getHollowPrimaryColor() & 0xFFFFFF);
    }

    @Test
    void customiseIsRefusedToOtherFactionsAndBadColoursAreNotApplied() {
        run("/bleach set faction shinigami Dev", "key key.bleachreborn.playcard");
        // A null lookup shows the Shinigami's card has no customise button at all.
        assertNull(mc().f_91080_.findWidget(tr("gui.bleachreborn.button.customize")));

        run("/bleach set faction " + BleachFaction.ARRANCAR.getName() + " Dev", "key key.bleachreborn.playcard", "click " + tr("gui.bleachreborn.button.customize"),
                "click " + tr("gui.bleachreborn.hollow.color"));
        // The colour before the bad input is kept so the check below can prove Apply changed
        // nothing.
        int before = props(dev()).getHollowPrimaryColor();
        type("Primary", "XYZ");
        // A frame is drawn between typing and Apply so the screen renders once with the invalid
        // text before the click.
        frame();
        run("click Apply");
        assertEquals(before, props(dev()).getHollowPrimaryColor());

        // a Quincy's random colour may come out as any colour, pink too
        run("/bleach set faction quincy Dev", "key key.bleachreborn.playcard", "click " + tr("gui.bleachreborn.button.customize"));
        // Each press stores a new random colour; the set gathers the distinct ids over 200
        // presses, and the test passes once pink is among them.
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            mc().f_91080_.pressButton(tr("gui.bleachreborn.customize.color"));
            colours.add(props(dev()).getBleachColor());
        }
        assertTrue(colours.contains(BleachColorType.PINK.getId()), "drawn: " + colours);
    }

    @Test
    void itemScreensShowThePlayersDataAndSendTheirChoices() {
        // a player who already has a faction gets the selector only in creative
        run("/give Dev bleachreborn:faction_selector 1");
        hold("faction_selector");
        run("use");
        // Dev already has a faction here, so in survival using the selector opens no screen.
        assertNull(mc().f_91080_);
        run("/gamemode creative", "use");
        assertInstanceOf(GuiFaction.class, mc().f_91080_);
        assertTrue(frame().contains("Current: " + BleachFaction.HUMAN.getFactionName()));
        assertNotNull(mc().f_91080_.findWidget(BleachFaction.VASTO_LORDE.getFactionName()), "Vasto Lorde is offered");
        assertNull(mc().f_91080_.findWidget(BleachFaction.VASTO_ARRANCAR.getFactionName()), "the legacy Vasto Arrancar is not");
        run("click " + BleachFaction.QUINCY.getFactionName());
        assertEquals(BleachFaction.QUINCY, props(dev()).getFactionEnum());

        // The kill count is set by command so the book's text can be checked against a known
        // number.
        run("/bleach set hollow_kills Dev 7", "/give Dev bleachreborn:hollow_book 1");
        hold("hollow_book");
        run("use");
        assertInstanceOf(GuiHollowBook.class, mc().f_91080_);
        assertTrue(frame().contains("Hollow kills: 7"));
        // Done closes the book outright, leaving no screen open.
        run("click Done");
        assertNull(mc().f_91080_);

        run("/give Dev bleachreborn:control 1");
        hold("control");
        run("use");
        assertInstanceOf(GuiControl.class, mc().f_91080_);
        // The label follows the stored flag: it reads OFF before the click and ON on the next
        // frame after it.
        assertTrue(frame().contains("Jump: OFF"));
        run("click Jump: OFF");
        assertTrue(props(dev()).isToggleJump());
        assertTrue(frame().contains("Jump: ON"));
    }

    @Test
    void rewardEditorOpensOnCommandAndSetsTheReward() {
        // The editor's rows come from the server's saved reward data, so the first entry's name
        // serves both as drawn text and as the label of its text box.
        run("/hollowrewards");
        assertInstanceOf(GuiHollowRewardEditor.class, mc().f_91080_);
        HollowSpiritRewardData.Entry first = HollowSpiritRewardData.get(host.server()).entries().get(0);
        assertTrue(frame().contains(first.name()));
        type(first.name(), "4321");
        run("click Set");
        // The save is confirmed in chat by entity id, and the value is read back from the server
        // data rather than from the screen.
        assertTrue(received(dev()).contains("Spirit reward for " + first.entityId() + " saved."));
        assertEquals(4321, HollowSpiritRewardData.get(host.server()).entries().get(0).reward());
    }

    @Test
    void everyKeyMappingIsRegisteredAndSendsItsMessage() {
        // These 27 names are each prefixed with key.bleachreborn. and checked only for
        // registration; mappings not in the list are not looked at.
        for (String field : List.of("flash", "activate", "deactivate", "hollow", "cero", "meditation", "spirit_pressure", "reishi_bow",
                "hollow_bite", "zanpakato_up", "zanpakato_down", "unlock_sub", "playcard", "kido", "jump", "speed", "fly", "active_skill",
                "skill_1", "skill_2", "skill_3", "skill_4", "skill_5", "mask_up", "party_target_1", "party_target_2", "party_target_3")) {
            assertTrue(mc().f_91066_.findKeyMapping("key.bleachreborn." + field) != null, field + " is not registered");
        }
        run("/bleach set faction vizard Dev", "/bleach points add spirit Dev 500");
        run("key key.bleachreborn.meditation", "key key.bleachreborn.spirit_pressure", "key key.bleachreborn.jump", "key key.bleachreborn.fly");
        assertTrue(props(dev()).getMeditation());
        assertTrue(props(dev()).getPressure());
        assertTrue(props(dev()).isToggleJump());
        assertTrue(props(dev()).isToggleFly());
        // Key skill_N selects index N - 1, e.g. skill_3 makes the selected slot 2.
        for (int slot = 1; slot <= 5; slot++) {
            run("key key.bleachreborn.skill_" + slot);
            assertEquals(slot - 1, props(dev()).getSelectedCurrent(), "skill_" + slot);
        }
        run("key key.bleachreborn.mask_up");
        assertTrue(props(dev()).isVizardMasked());
        // From the resurrection faction, zanpakato_down must return Dev to plain Arrancar.
        run("/bleach set faction arrancar_resurrection Dev", "key key.bleachreborn.zanpakato_down");
        assertEquals(BleachFaction.ARRANCAR, props(dev()).getFactionEnum());
        run("key key.bleachreborn.playcard");
        assertInstanceOf(GuiCard.class, mc().f_91080_);
    }

    @Test
    void everyEntityAndBlockEntityHasARendererAfterClientSetup() {
        // Entity renderers are looked up by entity type; missing ones are gathered by registry id
        // so one assertion reports them all.
        var renderers = mc().m_91290_().getRenderers();
        List<String> missing = new ArrayList<>();
        ForgeRegistries.ENTITY_TYPES.getEntries().forEach(e -> {
            // Only types in the bleachreborn namespace are checked; vanilla and other mods' types
            // are skipped.
            if (e.getKey().m_135782_().m_135827_().equals("bleachreborn") && !renderers.containsKey(e.getValue())) missing.add(e.getKey().m_135782_().toString());
        });
        ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().forEach(e -> {
            // a block entity drawn only by its block's model needs no renderer
            boolean drawnByModel = e.getValue().getValidBlocks().stream().allMatch(b -> b.m_49966_().m_60799_() == RenderShape.MODEL);
            if (e.getKey().m_135782_().m_135827_().equals("bleachreborn") && !drawnByModel && !BlockEntityRenderers.providers().containsKey(e.getValue())) missing.add(e.getKey().m_135782_().toString());
        });
        // Comparing against an empty list makes a failure print every missing id.
        assertEquals(List.of(), missing);
    }

    @Test
    void mixinConfigListsEveryMixinOnTheRightSide() throws Exception {
        JsonObject config;
        // The config is read from the classpath; if the resource is absent the stream is null and
        // building the reader fails the test.
        try (var in = getClass().getClassLoader().getResourceAsStream("bleachreborn.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        List<String> common = names(config.getAsJsonArray("mixins")), client = names(config.getAsJsonArray("client"));
        for (Class<?> c : net.minecraft.server.GameHost.modClasses()) {
            Mixin mixin = c.getAnnotation(Mixin.class);
            if (mixin == null) continue;
            // Every mixin class must sit in the package the config declares.
            assertEquals(pkg, c.getPackageName());
            boolean clientOnly = false;
            // One target in the net.minecraft.client package is enough to make the mixin
            // client-only.
            for (Class<?> target : mixin.value()) clientOnly |= target.getName().startsWith("net.minecraft.client.");
            String name = c.getSimpleName();
            // Client-only mixins must appear in the client list; the others may appear in either
            // list.
            assertTrue(clientOnly ? client.contains(name) : common.contains(name) || client.contains(name), name + " is not listed");
            assertFalse(clientOnly && common.contains(name), name + " targets client classes but is listed for both sides");
        }
        // The two lists together must hold exactly 13 names, so adding or removing a mixin means
        // changing this count; a name listed in both counts twice.
        assertEquals(13, common.size() + client.size());
    }

    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        // Each element must be a JSON string, since getAsString fails on anything else.
        array.forEach(e -> names.add(e.getAsString()));
        return names;
    }

    @Test
    void withoutArmourersWorkshopOrEpicFightNothingBreaks() {
        // The command's output lines are joined so the message about the missing mod can be found
        // whichever line carries it.
        List<String> lines = run("/bleachoverlay set Dev shikai blade.armour");
        assertTrue(String.join("\n", lines).contains("Armourer's Workshop is not loaded"), lines.toString());
    }
}
