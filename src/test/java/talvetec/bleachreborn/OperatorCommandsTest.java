/*
 * Runs the operator's /bleach and /bleachplayer commands as host lines and checks their effect on
 * player bleach data, the client copy, Gotei role data and the lines printed back. Dev issues the
 * commands and Alex is usually the target. restartWith can take Alex offline, so that commands
 * must write to his saved data, which a later restart with both players reads back. Output lines
 * begin with the bracketed name of the player they went to, and tests compare whole lines.
 */
package talvetec.bleachreborn;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.GameHost;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.cilent.ClientGoteiData;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The operator's /bleach commands (points, stats, setters, resets, SPXP rates, Gotei roles). */
class OperatorCommandsTest extends HostTest {

    /** The SPXP rate as the player's data saves it. */
    private static float rate(Player player) {
        // Reads xpRate from a fresh save under ExtendedPlayer.TAG, so the rate checked is the one
        // that would be stored.
        CompoundTag tag = new CompoundTag();
        props(player).saveNBTData(tag);
        return tag.m_128469_(ExtendedPlayer.TAG).m_128457_("xpRate");
    }

    /** Stops this world and starts it again with only the named players online. */
    private void restartWith(String... names) {
        // Unlike restart, this lets the test choose the player list, so any player left out is
        // offline and can only be reached through saved data.
        host.stop();
        host = GameHost.startServer(RUN, world, List.of(names), out::add);
    }

    // ---------------------------------------------------------------- points and stats

    @Test
    void operatorEditsPointsAndSeesStats() {
        // The starting cap is recorded so that 500 added points show as cap + 500, both on the
        // server player and on the client player.
        int cap = props(dev()).getCurrentCap();
        run("/bleach points add spirit Dev 500", "/bleach points set kido Alex 7", "/bleach points remove kido Alex 2",
                "/bleach points add flame Alex 4", "/bleach add skill_points Alex 3", "/bleach add hollow_kills Alex 5",
                "/bleach add sword_points Alex 10");
        assertEquals(cap + 500, props(dev()).getCurrentCap());
        assertEquals(cap + 500, props(Minecraft.m_91087_().f_91074_).getCurrentCap(), "synced to the client");
        // Kido set to 7 and then reduced by 2 leaves 5; getPoints(1) is the flame count, 4.
        assertEquals(5, props(alex()).getKidoPoints());
        assertEquals(4, props(alex()).getPoints(1));
        assertEquals(3, props(alex()).getSkillPoints());
        assertEquals(5, props(alex()).getHollowKills());
        assertEquals(10, props(alex()).getEarnedSwordPoints());
        String stats = String.join("\n", run("/bleach stats points Alex"));
        assertTrue(stats.contains("Kido points: 5") && stats.contains("flame: 4"), stats);
    }

    @Test
    void pointGrantsAreCappedAndStatsNeedAnOnlineTarget() {
        // 400 plus 300 would make 700, but earned sword points stop at 500, so the second grant
        // gives only 100.
        List<String> lines = run("/bleach add sword_points Alex 400", "/bleach add sword_points Alex 300");
        assertTrue(lines.contains("[Alex] Received 100 Sword Points. Available: 500, earned: 500/500."), lines.toString());
        // 2147483000 plus 1000 exceeds Integer.MAX_VALUE (2147483647), and the result is held at
        // that maximum.
        run("/bleach points set skill Alex 2147483000", "/bleach add skill_points Alex 1000");
        assertEquals(Integer.MAX_VALUE, props(alex()).getSkillPoints());
        // An unknown name gives the no-target line, and stats without a target reports on Dev, who
        // reads as human by default.
        assertTrue(run("/bleach stats basic Nobody").contains("[Dev] No target players"));
        assertTrue(String.join("\n", run("/bleach stats")).contains("Faction: Human"));
    }

    // ---------------------------------------------------------------- player setters and resets

    @Test
    void operatorSetsPlayerData() {
        // Each setter targets Alex. fire 3 gives zanpakuto type 1 and texture 3, energy 40 reads
        // as 0.4, and skill_slot 2 lands at index 1, so command slots count from 1.
        run("/bleach set faction shinigami Alex", "/bleach set zanpakuto Alex fire 3", "/bleach set energy Alex 40",
                "/bleach set hollow_parts Alex head horned", "/bleach set exp Alex 0.5", "/bleach set seele Alex 3",
                "/bleach set color Alex blue", "/bleach set skill_slot Alex hado_4 2", "/bleach set skill hado_4 Alex 99",
                "/bleach set meditation Alex 4000");
        assertTrue(run("/bleach set prev_faction quincy Alex").contains("[Dev] Set previous faction for targets to Quincy"));
        ExtendedPlayer p = props(alex());
        assertEquals(BleachFaction.SHINIGAMI, p.getFactionEnum());
        // The previous faction is read from the saved tag, where it must equal the Quincy id.
        CompoundTag saved = new CompoundTag();
        p.saveNBTData(saved);
        assertEquals(BleachFaction.QUINCY.getId(), saved.m_128469_(ExtendedPlayer.TAG).m_128451_("previousFaction"));
        assertEquals(1, p.getTypeZanpakuto());
        assertEquals(3, p.getTextureZanpakuto());
        assertEquals(0.4F, p.getCurrentEnergy(), 1e-6);
        assertEquals(HollowPart.Heads.HORNED, p.getHeadEnum());
        assertEquals(0.5F, p.getCurrentSXP(), 1e-6);
        assertEquals(3, p.getQuincySeeleCount());
        assertEquals(BleachColorType.BLUE.getId(), p.getBleachColor());
        assertEquals(BleachSkill.SHI_HADO_4.getId(), p.getSkillSlots(1));
        // Level 99 for hado_4 is clamped to its maximum, and meditation 4000 leaves the
        // checkpoints at exactly the required count.
        assertEquals(BleachSkill.SHI_HADO_4.getLevelMax(), p.getSkillLevel(BleachSkill.SHI_HADO_4));
        assertEquals(p.getRequiredShikaiMeditationCheckpoints(), p.getShikaiMeditationCheckpoints());
    }

    @Test
    void operatorResetsHealsGivesGigaiAndHelp() {
        // Each command undoes a set value: the zanpakuto type returns to 0, and heal refills
        // energy to 1.0 and health to its maximum. gigai puts Alex's soul out and places a gigai
        // in the overworld.
        run("/bleach set zanpakuto Alex fire 3", "/bleach set energy Alex 10");
        alex().m_21153_(5.0F);
        run("/bleach reset zanpakuto Alex", "/bleach heal Alex", "/bleach gigai Alex");
        assertEquals(0, props(alex()).getTypeZanpakuto());
        assertEquals(1.0F, props(alex()).getCurrentEnergy());
        assertEquals(alex().m_21233_(), alex().m_21223_());
        assertTrue(alex().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertTrue(host.server().m_129783_().getAllEntities().stream().anyMatch(e -> e instanceof EntityGigai));
        assertTrue(String.join("\n", run("/bleach help")).contains("Some useful commands help:"));
        assertTrue(String.join("\n", run("/bleach help 1")).contains("Some useful commands help (1):"));
    }

    @Test
    void settersRejectBadValuesToggleFlagsAndReachOfflinePlayers() {
        // Energy accepts 0 to 100, so 150 is rejected and Alex keeps the starting energy of 1.0.
        assertTrue(run("/bleach set energy Alex 150").contains("[Dev] You can only use value from 0 to 100"));
        assertEquals(1.0F, props(alex()).getCurrentEnergy());
        // bankai toggles, so a second call turns it off again, while unlock_cap true sets the flag
        // and stays true after two calls.
        run("/bleach set bankai Alex");
        assertTrue(props(alex()).getBankaiUnlock());
        run("/bleach set bankai Alex", "/bleach set unlock_cap Alex true", "/bleach set unlock_cap Alex true");
        assertFalse(props(alex()).getBankaiUnlock());
        assertTrue(props(alex()).getCapUnlocked());
        run("/bleach set skill all Alex 2");
        assertEquals(2, props(alex()).getSkillLevel(BleachSkill.SHI_KAIDO_1));

        // With Alex offline, the setter writes to his saved data. Nobody has no saved data, and
        // the hollow_kills and points lines for Nobody must end without the unexpected-error text.
        restartWith("Dev");
        assertTrue(String.join("\n", run("/bleach set faction quincy Alex")).contains("Set faction for targets to Quincy"));
        assertTrue(run("/bleach set faction quincy Nobody").contains("[Dev] No saved player data found for Nobody."));
        assertFalse(run("/bleach set hollow_kills Nobody 5", "/bleach points add spirit Nobody 5").toString().contains("unexpected error"));
        restart();
        assertEquals(BleachFaction.QUINCY, props(alex()).getFactionEnum());
    }

    @Test
    void fullResetWipesProgression() {
        // After a full reset Alex is human again, with the same cap as Dev, who was never given
        // points, and hado_4 at level 0.
        run("/bleach set faction shinigami Alex", "/bleach points add spirit Alex 500", "/bleach set skill hado_4 Alex 3");
        List<String> lines = run("/bleach reset full Alex");
        assertTrue(lines.contains("[Alex] Your BleachReborn progression was fully reset by an operator."), lines.toString());
        assertTrue(props(alex()).isFaction(BleachFaction.HUMAN), props(alex()).getFactionEnum().toString());
        assertEquals(props(dev()).getCurrentCap(), props(alex()).getCurrentCap());
        assertEquals(0, props(alex()).getSkillLevel(BleachSkill.SHI_HADO_4));
    }

    // ---------------------------------------------------------------- SPXP rates and tokens

    @Test
    void operatorSetsSpxpRatesAndGivesTokens() {
        // exp_rate sets a plain rate, spxp set x5 1day replaces it and its message shows the time
        // as 1d, and spxp reset returns the rate to 1.
        run("/bleach set exp_rate Alex 3");
        assertEquals(3.0F, rate(alex()));
        List<String> lines = run("/bleach spxp set Alex x5 1day");
        assertEquals(5.0F, rate(alex()));
        assertTrue(lines.contains("[Alex] Your SPXP rate is x5.0 for 1d."), lines.toString());
        run("/bleach spxp reset Alex");
        assertEquals(1.0F, rate(alex()));

        // The token carries x2 for 30 minutes; HostTest.hold selects its hotbar slot, and using it
        // applies the rate and empties the hand.
        run("/bleach token spxp Dev x2 30m");
        hold(dev(), ModItems.SPXP_TOKEN.get());
        ItemStack token = dev().m_21205_();
        assertTrue(token.m_150930_(ModItems.SPXP_TOKEN.get()), token.toString());
        List<String> used = run("use");
        assertEquals(2.0F, rate(dev()));
        assertTrue(used.contains("[Dev] SPXP rate is now x2 for 30m."), used.toString());
        assertTrue(dev().m_21205_().m_41619_(), "token used up");
    }

    @Test
    void timedRateExpiresWithAMessage() throws InterruptedException {
        // The 2s limit runs on wall-clock time, not ticks. After 20 ticks the rate is still 5;
        // only after a 2100 ms sleep, 100 ms past the limit, do the next ticks restore x1 with the
        // expiry line.
        run("/bleach spxp set Dev x5 2s");
        run("tick 20");
        assertEquals(5.0F, rate(dev()));
        Thread.sleep(2100);
        List<String> lines = run("tick 20");
        assertEquals(1.0F, rate(dev()));
        assertTrue(lines.contains("[Dev] Your timed SPXP boost expired. SPXP rate returned to x1."), lines.toString());
    }

    @Test
    void offlineRatesAreWrittenToThePlayerFile() {
        restartWith("Dev");
        // For offline Alex the rate is written to his player file; for Nobody, spxp set and
        // exp_rate print different refusal lines.
        assertTrue(run("/bleach spxp set Alex x4 12h").contains("[Dev] Set Alex SPXP rate to x4.0 for 12h."));
        assertTrue(run("/bleach spxp set Nobody x4 12h").contains("[Dev] No target players"));
        assertTrue(run("/bleach set exp_rate Nobody 2").contains("[Dev] No saved player data found for Nobody."));
        restart();
        assertEquals(4.0F, rate(alex()));

        // Reset also works offline, so after another restart with both players the rate reads 1.
        restartWith("Dev");
        run("/bleach spxp reset Alex");
        restart();
        assertEquals(1.0F, rate(alex()));
    }

    @Test
    void badMultipliersAndDurationsAreRefused() {
        // Multipliers must lie from x0.01 to x1000: x0 is below that range, x1001 is above it and
        // xabc is not a number.
        for (String bad : List.of("x0", "x1001", "xabc")) {
            assertTrue(run("/bleach spxp set Alex " + bad + " 1d").contains("[Dev] Invalid multiplier. Use a value from x0.01 to x1000, such as x5."), bad);
        }
        // Durations must be positive, at most 365 days and in a known unit, so 0s, 366d, the unit
        // w and a bare d are all refused.
        for (String bad : List.of("0s", "366d", "5w", "d")) {
            assertTrue(run("/bleach spxp set Alex x5 " + bad).contains("[Dev] Invalid duration. Use 30m, 12h, 1d, or 1day (maximum 365d)."), bad);
        }
        // None of the refusals changed the rate, and 1000 without the x prefix and 365d are
        // accepted at both upper limits.
        assertEquals(1.0F, rate(alex()));
        run("/bleach spxp set Alex 1000 365d");
        assertEquals(1000.0F, rate(alex()));
    }

    // ---------------------------------------------------------------- Gotei roles

    @Test
    void captainsAndLieutenantsAreSavedSentAndBoosted() {
        // The roles reach the client copy at once. After 10 ticks, each boost is present only on
        // its own holder.
        run("/bleach set captain Dev 3", "/bleach set lieutenant Alex 3");
        assertEquals("Dev", ClientGoteiData.get().getCaptainIndex(3));
        assertEquals("Alex", ClientGoteiData.get().getLieutenantIndex(3));
        run("tick 10");
        assertTrue(dev().m_21023_(ModEffects.CAPTAIN_BOOST.get()));
        assertTrue(alex().m_21023_(ModEffects.LIEUTENANT_BOOST.get()));
        assertFalse(alex().m_21023_(ModEffects.CAPTAIN_BOOST.get()));

        restart();
        assertEquals(3, BleachWorldSaveData.get(dev().m_9236_()).getGoteiData().isCaptain(dev()));
        // After the restart the world save still names Dev captain of division 3. The Dev: prefix
        // enters the player command as Dev.
        assertTrue(run("Dev: /bleachplayer captain").contains("[Dev] Your are the captain of 3 division"));
    }

    @Test
    void purgeRemovesOnlyCaptainsWhoAreNotShinigami() {
        // Dev stays human and Alex becomes a Shinigami, so the plain purge removes Dev from
        // division 1 and keeps Alex in division 2.
        run("/bleach set faction shinigami Alex", "/bleach set captain Dev 1", "/bleach set captain Alex 2");
        assertTrue(run("/bleach purge_captains").contains("[Dev] Remove Dev as captain(s)"));
        assertEquals("", ClientGoteiData.get().getCaptainIndex(1));
        assertEquals("Alex", ClientGoteiData.get().getCaptainIndex(2));
        run("tick 10");
        assertTrue(alex().m_21023_(ModEffects.CAPTAIN_BOOST.get()));
        // purge_captains all also removes the Shinigami captain, and within 30 ticks Alex's boost
        // is gone.
        run("/bleach purge_captains all", "tick 30");
        assertEquals("", ClientGoteiData.get().getCaptainIndex(2));
        assertFalse(alex().m_21023_(ModEffects.CAPTAIN_BOOST.get()), "the boost ends with the role");
        run("/bleach set captain Dev 4");
        // Setting captain 0 for division 4 clears the captain of that division.
        assertTrue(run("/bleach set captain 0 4").contains("[Dev] Dev is no longer a captain of 4"));
        assertEquals("", ClientGoteiData.get().getCaptainIndex(4));
    }

    @Test
    void onlyACaptainAppointsTheirLieutenant() {
        // Alex, who holds no role, is refused. Once Dev leads division 5, the appointment updates
        // the client data and sends Alex a message.
        assertTrue(run("Alex: /bleachplayer captain lieutenant set Dev").contains("[Alex] You are not a captain to make target as your division lieutenant"));
        run("/bleach set captain Dev 5");
        run("Dev: /bleachplayer captain lieutenant set Alex");
        assertEquals("Alex", ClientGoteiData.get().getLieutenantIndex(5));
        assertTrue(received(alex()).contains("You were appointed Lieutenant of Division 5"));
        // Dev naming Dev is refused, and remove clears the lieutenant of Dev's division.
        assertTrue(run("Dev: /bleachplayer captain lieutenant set Dev").contains("[Dev] A Captain cannot also be appointed as a Lieutenant."));
        run("Dev: /bleachplayer captain lieutenant remove");
        assertEquals("", ClientGoteiData.get().getLieutenantIndex(5));
    }
}
