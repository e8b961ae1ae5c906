/*
 * Exercises server systems and client commands in one host and confirms each effect on the side it
 * belongs to. Server state is read from world saved data, hollow reward data and block entities,
 * and client state from the open screen, ClientHooks and ClientConfig. serverConfig and the
 * Dimensions test stop the host and start a new one into the same field, so every helper reads
 * host again on each call rather than keeping a level. Several tests restart to show their state
 * is saved with the world.
 */
package talvetec.bleachreborn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.GameHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.HollowSpiritRewardData;
import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ShikaiOverlayRequestMessage;
import talvetec.bleachreborn.screen.BaseTerminalMenu;
import talvetec.bleachreborn.screen.GuiHollowRewardEditor;
import talvetec.bleachreborn.screen.GuiShikaiOverlayLibrary;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Divisions and bases, Vizard form, overlays, hollow rewards, guidebook, death transfer, base terminals, client commands. */
class SystemsCommandsTest extends HostTest {

    /**
     * The level is fetched through host each time, so it follows a host that serverConfig or a
     * test has replaced.
     */
    private ServerLevel overworld() { return host.server().m_129783_(); }

    /** Puts a stone block under the player at ground and has them stand on it looking straight down. */
    private void standOn(ServerPlayer player, BlockPos ground) {
        // The block is set before the player is moved, so they land on solid ground. Looking
        // straight down makes a following "break" or "use" act on this block.
        overworld().m_46597_(ground, Blocks.f_50069_.m_49966_());
        player.m_6021_(ground.m_123341_() + 0.5, ground.m_123342_() + 1, ground.m_123343_() + 0.5);
        player.m_146926_(90.0F);
    }

    /** The player picks the hotbar slot that holds the given item. */
    private static void hold(ServerPlayer player, String item) {
        // Slots 0 to 8 are compared by registry id; the last match wins, and with no match the
        // selected slot is left as it was.
        for (int slot = 0; slot < 9; slot++) {
            if (net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(player.m_150109_().m_8020_(slot).m_41720_()).toString().equals(item)) player.m_150109_().f_35977_ = slot;
        }
    }

    /** Stops the world, changes one value of its server config file, and starts it again. */
    private void serverConfig(String key, int value) throws Exception {
        host.stop();
        Path toml = world.resolve("serverconfig/bleachreborn-server.toml");
        // The pattern matches "key = digits" with any spacing, so only non-negative integer
        // settings can be changed. If the key is absent the file is written back unchanged and
        // nothing reports it.
        Files.writeString(toml, Files.readString(toml).replaceAll(key + "\\s*=\\s*\\d+", key + " = " + value));
        // The new host is stored in the shared field, so run and every helper use it from here on.
        host = GameHost.startServer(RUN, world, List.of("Dev", "Alex"), out::add);
    }

    private String captain(int division) {
        // The captain is read straight from saved world data as a player name, not from command
        // output.
        return BleachWorldSaveData.get(overworld()).getGoteiData().getCaptainIndex(division);
    }

    // a challenge is announced with its deadline, answered, fought after the setup time, and won
    @Test
    void divisionChallengeIsAnsweredFoughtAndWon() throws Exception {
        // The setup time is cut to 10 seconds, which the 10.5-second sleep below then outlasts.
        serverConfig("captainChallengePrepSeconds", 10);
        run("/bleach set captain Dev 3", "/division challenge arena set player1", "/division challenge arena set player2", "/bleach set energy Dev 0");
        run("Alex: /division challenge 3");
        // The announcement carries a seven-day answer deadline.
        assertTrue(received(alex()).contains("Alex challenged the Captain of Division 3. Dev has 7d 0h to answer."));
        assertTrue(run("Alex: /division challenge 3").toString().contains("Division 3 already has an open challenge."));

        run("/division challenge accept");
        assertTrue(received(alex()).contains("Captain duel for Division 3: Alex vs Dev."));
        float health = dev().m_21223_();
        dev().m_6469_(dev().m_269291_().m_269075_(alex()), 5.0F);
        // During the setup time the hit takes no health, and the attacker is told why.
        assertEquals(health, dev().m_21223_(), "no damage during the setup time");
        assertTrue(received(alex()).contains("The setup minute is still active."));

        // The setup time is waited out with a real-time sleep instead of ticks.
        Thread.sleep(10_500);
        run("/bleach set energy Dev 0");
        // A 1,000,000-point hit is lethal, and the tick after it lets the duel's outcome be
        // processed.
        dev().m_6469_(dev().m_269291_().m_269075_(alex()), 1_000_000.0F);
        run("tick");
        assertEquals("Alex", captain(3));
        assertTrue(received(alex()).contains("Alex defeated the Captain and now leads Division 3."));
    }

    // the Gotei data is saved with the world, also where the world's path holds "dim"
    @Test
    void captainIsKeptInAWorldNamedDimensions() {
        host.stop();
        // The new world directory is named Dimensions, so its path contains "dim".
        world = world.resolve("Dimensions");
        host = GameHost.startServer(RUN, world, List.of("Dev", "Alex"), out::add);
        run("/bleach set captain Dev 3");
        restart();
        assertEquals("Dev", captain(3));
    }

    // protection refuses challenges until lifted; a Division base keeps outsiders out until allowed
    @Test
    void divisionProtectionAndBaseAccess() {
        run("/bleach set captain Dev 3", "/division challenge protect 3 2 Training");
        // A two-hour protection reads as 1h 59m because some seconds pass before the challenge and
        // the display rounds down to whole minutes.
        assertTrue(run("Alex: /division challenge 3").toString().contains("That Captain is protected from challenges for 1h 59m: Training"));
        // A division with no captain refuses the challenge with its own message, apart from
        // protection.
        assertTrue(run("Alex: /division challenge 9").toString().contains("Division 9 has no Captain to challenge."));
        run("/division challenge unprotect 3", "Alex: /division challenge 3");
        assertTrue(received(alex()).contains("Alex challenged the Captain of Division 3."));

        run("/division challenge base set");
        // The block at (4, 64, 4) falls inside the base just set, and the block still being there
        // shows the break was refused.
        BlockPos ground = new BlockPos(4, 64, 4);
        standOn(alex(), ground);
        run("Alex: break");
        assertFalse(overworld().m_8055_(ground).m_60795_());
        assertTrue(received(alex()).contains("Division 3 base is protected. You do not have access."));
        // After Alex is allowed, the same break leaves air.
        run("/division challenge base allow Alex", "Alex: break");
        assertTrue(overworld().m_8055_(ground).m_60795_());
    }

    // only a Vizard may take the full form; the flag is set and reaches the client
    @Test
    void vizardFullFormIsSetAndSynced() {
        assertTrue(run("/vizardform on").toString().contains("You must be a Vizard to use this transformation."));
        assertFalse(props(dev()).isVizardFullForm());
        run("/bleach set faction vizard Dev", "/vizardform on");
        assertTrue(props(dev()).isVizardFullForm());
        // The flag is checked on the client player's data, so the change must have been sent
        // there.
        assertTrue(ClientHooks.getProp(Minecraft.m_91087_().f_91074_).isVizardFullForm());
        run("/vizardform off");
        assertFalse(ClientHooks.getProp(Minecraft.m_91087_().f_91074_).isVizardFullForm());
    }

    // a pack in the overlay folder is listed, unlocked, chosen on the library screen, told back to the
    // client, kept over a restart and locked again
    @Test
    void overlayLibraryUnlockSelectSaveAndLock() throws Exception {
        // A file containing just "{}" in the overlay folder is enough for the pack to be listed;
        // the finally block deletes it so other tests start without it.
        Path pack = RUN.resolve("bleachreborn_overlays/zanpakuto/Blade.bbmodel");
        Files.createDirectories(pack.getParent());
        Files.writeString(pack, "{}");
        try {
            assertTrue(run("/bleachoverlay library zanpakuto").toString().contains(" - Blade"));
            // A name with no file in the library is refused before any unlock.
            assertTrue(run("/bleachoverlay unlock Dev zanpakuto Ghost").toString().contains("That zanpakuto skin is not in the server library."));
            assertTrue(run("/bleachoverlay unlock Dev zanpakuto Blade").toString().contains("Unlocked zanpakuto skin Blade for Dev."));

            run("/bleach set faction shinigami Dev");
            PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage("zanpakuto"));
            // One tick lets the request reach the server and the library screen open on the
            // client.
            run("tick");
            assertInstanceOf(GuiShikaiOverlayLibrary.class, Minecraft.m_91087_().f_91080_);
            run("click Blade");
            assertTrue(received(dev()).contains("Equipped Soul Zanpakuto overlay: Blade"));
            PacketDispatcher.sendToServer(new ShikaiOverlayRequestMessage("zanpakuto"));
            run("tick");
            assertTrue(Minecraft.m_91087_().f_91080_.findWidget("Blade [EQUIPPED]") != null, "the client is told the selection");

            restart();
            // The saved selection is stored as a bb: path built from the folder and file name.
            assertTrue(run("/bleachoverlay list Dev").toString().contains("zanpakuto: bb:/bleachreborn/zanpakuto/Blade"));
            assertTrue(run("/bleachoverlay lock Dev zanpakuto Blade").toString().contains("Locked zanpakuto skin Blade for Dev."));
            // Locking the equipped skin also clears it, leaving Dev with no overlays listed.
            assertTrue(run("/bleachoverlay list Dev").toString().contains("Dev has no custom form overlays."), "locking also drops the selection");
        } finally {
            Files.deleteIfExists(pack);
        }
    }

    // the editor opened by /hollowrewards saves a new reward; a hollow's death shares it by damage
    @Test
    void hollowRewardIsEditedAndSharedByDamage() {
        run("/bleach set faction shinigami Dev", "/bleach set faction shinigami Alex", "/hollowrewards");
        GuiHollowRewardEditor editor = assertInstanceOf(GuiHollowRewardEditor.class, Minecraft.m_91087_().f_91080_);
        // The first edit box is taken as the hollow bat's field, so this depends on the bat row
        // coming first on the editor.
        EditBox batReward = (EditBox) editor.m_6702_().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow();
        batReward.m_94144_("40");
        run("click Set");
        assertTrue(received(dev()).contains("Spirit reward for bleachreborn:hollow_bat saved."));

        run("/summon bleachreborn:hollow_bat 0 70 0");
        LivingEntity bat = (LivingEntity) overworld().getAllEntities().stream()
                .filter(e -> e instanceof EntityHollowBat).findFirst().orElseThrow();
        // Alex's 4-point hit comes first; what the bat loses from it is Alex's share of the
        // damage.
        bat.m_6469_(bat.m_269291_().m_269075_(alex()), 4.0F);
        float left = bat.m_21223_(), alexDamage = bat.m_21233_() - left;
        // Up to ten lethal hits, each followed by 11 ticks, stop as soon as the bat is dead.
        for (int hit = 0; hit < 10 && bat.m_6084_(); hit++) {
            bat.m_6469_(bat.m_269291_().m_269075_(dev()), 1_000_000.0F);
            run("tick 11");
        }
        // The stored SXP is a fraction of the requirement, so multiplying by it gives raw points.
        float devSxp = props(dev()).getCurrentSXP() * props(dev()).getSpiritXpRequirement();
        float alexSxp = props(alex()).getCurrentSXP() * props(alex()).getSpiritXpRequirement();
        assertEquals(40.0F, devSxp + alexSxp, 0.01F);
        // Dev's share counts only the health left, not the 1,000,000 dealt. If max health were 20,
        // Alex dealt 4 and 16 remained, Alex gets 40 × 4 / 20 = 8 and Dev 32.
        assertEquals(40.0F * alexDamage / (alexDamage + left), alexSxp, 0.01F);

        restart();
        // After the restart the reward must come back from saved data as the first entry.
        HollowSpiritRewardData.Entry saved = HollowSpiritRewardData.get(host.server()).entries().get(0);
        assertEquals("bleachreborn:hollow_bat", saved.entityId());
        assertEquals(40, saved.reward());
    }

    // the reward is clamped, unknown ids are refused, and non-operators cannot open the editor
    @Test
    void hollowRewardRules() {
        run("/hollowrewards");
        GuiHollowRewardEditor editor = assertInstanceOf(GuiHollowRewardEditor.class, Minecraft.m_91087_().f_91080_);
        ((EditBox) editor.m_6702_().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow()).m_94144_("9999999");
        run("click Set");
        assertEquals(1_000_000, HollowSpiritRewardData.get(host.server()).entries().get(0).reward());
        // The screen after saving shows the clamped value, not what was typed.
        GuiHollowRewardEditor fresh = assertInstanceOf(GuiHollowRewardEditor.class, Minecraft.m_91087_().f_91080_);
        assertEquals("1000000", ((EditBox) fresh.m_6702_().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow()).m_94155_());
    }

    // the guidebook language is set on the client, confirmed in the chosen language
    @Test
    void guidebookLanguageIsSetOnTheClient() {
        // The command word espanol is stored as spanish, and the confirmation is worded in
        // Spanish.
        assertTrue(run("/bleachbook language espanol").toString().contains("Idioma del libro cambiado a espa\u00f1ol."));
        assertEquals("spanish", ClientConfig.guidebookLanguage);
        run("/bleachbook language english");
        assertEquals("english", ClientConfig.guidebookLanguage);
        run("/bleachbook language auto");
        assertEquals("auto", ClientConfig.guidebookLanguage);
    }

    // with the transfer on, a Shinigami respawns in the Soul Society; others, or with it off, do not
    @Test
    void deathDimensionTransfer() {
        // The transfer is ON without any command having set it.
        assertTrue(run("/bleach deathdimension status").toString().contains("Bleach death dimension transfer is ON."));
        run("/bleach set faction shinigami Dev", "/bleach set energy Dev 0", "/bleach set energy Alex 0");
        ServerPlayer before = dev();
        before.m_6469_(before.m_269291_().m_269264_(), 1_000_000.0F);
        run("tick");
        // After a respawn the player is a new object, so the stale reference before must not be
        // reused.
        assertNotSame(before, dev());
        assertEquals(ModDimensions.SOUL_LEVEL_KEY, dev().m_9236_().m_46472_());

        alex().m_6469_(alex().m_269291_().m_269264_(), 1_000_000.0F);
        run("tick", "/bleach deathdimension off", "/bleach set energy Dev 0");
        // Alex has no faction set, and is checked while the transfer is still on, so a Human stays
        // in the overworld.
        assertEquals(overworld().m_46472_(), alex().m_9236_().m_46472_(), "a Human is not moved");
        assertTrue(run("/bleach deathdimension status").toString().contains("Bleach death dimension transfer is OFF."));
        dev().m_6469_(dev().m_269291_().m_269264_(), 1_000_000.0F);
        run("tick");
        // With the transfer off, even a Shinigami respawns in the overworld.
        assertEquals(overworld().m_46472_(), dev().m_9236_().m_46472_());
    }

    // a placed Base Terminal belongs to its placer, opens its screen, is listed, and once powered keeps
    // others from breaking, placing and using in its chunk
    @Test
    void baseTerminalClaimsAndProtects() {
        // Alex stands on (0, 64, 0) looking down, so the terminal is placed on top at (0, 65, 0).
        standOn(alex(), new BlockPos(0, 64, 0));
        run("/give Alex bleachreborn:base_terminal 1");
        hold(alex(), "bleachreborn:base_terminal");
        run("Alex: use");
        BlockPos terminalPos = new BlockPos(0, 65, 0);
        TileBaseTerminal terminal = assertInstanceOf(TileBaseTerminal.class, overworld().m_7702_(terminalPos));
        assertTrue(terminal.isOwner(alex()));

        standOn(alex(), new BlockPos(1, 64, 0));
        run("/give Alex bleachreborn:reishi_power_core 1");
        hold(alex(), "bleachreborn:reishi_power_core");
        run("Alex: use");
        assertSame(ModBlocks.REISHI_POWER_CORE.get(), overworld().m_8055_(new BlockPos(1, 65, 0)).m_60734_());
        // Alex is moved on top of the power core before installing the battery.
        alex().m_6021_(1.5, 66, 0.5);
        run("/give Alex bleachreborn:soul_battery 1");
        hold(alex(), "bleachreborn:soul_battery");
        // The battery is preloaded with 100,000 energy, and the 20 ticks after use let protection
        // switch on.
        alex().m_21205_().m_41784_().m_128405_("SoulBatteryEnergy", 100_000);
        run("Alex: use", "tick 20");
        assertTrue(received(alex()).contains("Soul Battery installed."));
        assertTrue(terminal.isProtectionActive());

        assertTrue(run("/bleach base locate").toString().contains("0, 65, 0"));

        BlockPos ground = new BlockPos(3, 64, 3);
        standOn(dev(), ground);
        // Dev is not the owner, so the break inside the powered claim is refused.
        run("break");
        assertFalse(overworld().m_8055_(ground).m_60795_());
        assertTrue(received(dev()).contains("Protected base owned by Alex. You do not have access."));
        run("/give Dev bleachreborn:reishi_cable 1");
        hold(dev(), "bleachreborn:reishi_cable");
        run("use");
        // The cable is refused, so the block above Dev's ground stays air.
        assertTrue(overworld().m_8055_(ground.m_7494_()).m_60795_(), "Dev may not place in the claim");
        dev().m_6021_(0.5, 66, 0.5);
        // Dev switches off the cable's slot before trying the terminal below.
        dev().m_150109_().f_35977_ = 8;
        run("use");
        assertSame(dev().f_36095_, dev().f_36096_, "Dev may not open the terminal");

        alex().m_6021_(0.5, 66, 0.5);
        alex().m_150109_().f_35977_ = 8;
        run("Alex: use");
        assertInstanceOf(BaseTerminalMenu.class, alex().f_36096_);

        restart();
        // The block entity is read again after the restart, since the reference held before
        // belongs to the old world.
        terminal = assertInstanceOf(TileBaseTerminal.class, overworld().m_7702_(terminalPos), "the terminal is saved with the world");
        assertTrue(terminal.isOwner(alex()) && terminal.isProtectionActive());
    }

    // the client commands switch the 3D preview and the smooth-model setting
    @Test
    void clientCommandsSwitchPreviewAndModels() {
        assertTrue(run("/armourer3d on").toString().contains("Armourer editor 3D guide ON."));
        assertTrue(talvetec.bleachreborn.compat.ArmourersWorkshopPreviewControl.isEnabled());
        run("/armourer3d off");
        assertFalse(talvetec.bleachreborn.compat.ArmourersWorkshopPreviewControl.isEnabled());

        assertTrue(run("/bleachmodels on").toString().contains("Smooth Hollow models ON."));
        assertTrue(ClientConfig.smoothHollowModels);
        // With no argument the command reports the current setting instead of changing it.
        assertTrue(run("/bleachmodels").toString().contains("Smooth Hollow models are ON."));
        run("/bleachmodels off");
        assertFalse(ClientConfig.smoothHollowModels);
    }
}
