/*
 * Drives a running game host through command strings and checks the caller's own data, dimension,
 * chat and party state afterwards. A plain string runs as Dev and one prefixed "Alex: " runs as
 * Alex. Results are read from the player data object, from the client-side party cache and from
 * the lines each run returns, which text() joins so one contains() can search the output of
 * several commands at once. Some tests call restart() midway to show that parties and homes come
 * back with the world. The helpers hold a zanpakuto, test for the inner-world dimension and count
 * the caller's inner spirits.
 */
package talvetec.bleachreborn;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.skill.FullbringPartyTargeting;
import talvetec.bleachreborn.cilent.ClientPartyData;
import talvetec.bleachreborn.entities.other.EntityInnerSpirit;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BankaiTrialMessage;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The commands a player runs on themself, the inner world and Bankai trial, parties, homes and teleport requests. */
class PlayerCommandsTest extends HostTest {

    /**
     * Joins with newlines so a phrase split across two commands' outputs is not matched by
     * accident, while still letting one assertion search several lines.
     */
    private static String text(List<String> lines) { return String.join("\n", lines); }

    /** Gives Dev a zanpakuto and picks its hotbar slot, as the player would. */
    private void holdZanpakuto() {
        // The loop after this scans only the first nine slots of the list and picks the last that
        // holds an ItemZanpakuto, so a zanpakuto given into a later slot would leave the selection
        // unchanged.
        run("/give Dev bleachreborn:zanpakuto 1");
        List<ItemStack> items = dev().m_150109_().f_35974_;
        for (int i = 0; i < 9; i++) if (items.get(i).m_41720_() instanceof ItemZanpakuto) dev().m_150109_().f_35977_ = i;
    }

    // ---------------------------------------------------------------- self commands

    @Test
    void bleachplayerCommandsChangeTheCallersOwnData() {
        // The assertions below read this same reference after the commands run, so it must be the
        // object the commands update.
        ExtendedPlayer props = props(dev());
        // The three flags are captured first so each toggle is checked as an inversion of whatever
        // the starting value was.
        boolean hollow = props.isRenderHollow(), skin = props.isUseHollowSkin(), threeD = props.getIs3D();
        holdZanpakuto();
        // The underscore in the argument comes back as a space in both the stored name and the
        // held item's name.
        run("/bleachplayer rename Zangetsu_Blade",
                "/bleachplayer speed 50", "/bleachplayer jump 75", "/bleachplayer gender female",
                "/bleachplayer toggle hollow", "/bleachplayer toggle hollow_skin", "/bleachplayer toggle 3d");
        assertEquals("Zangetsu Blade", props.getNameZanpakuto());
        assertEquals("Zangetsu Blade", dev().m_21205_().m_41786_().getString());
        // Speed 50 gives a factor of 0.5 on a base of 0.02 plus cap/25000; with a cap of 0 that is
        // 0.5 × 0.02 = 0.01. Jump 75 gives 0.75 × (0.1 + cap/10000), which is 0.075 at a cap of 0.
        assertEquals(0.5F * (0.02F + props.getCurrentCap() / 25000.0F), props.calculateSpeed(), 1e-6);
        assertEquals(0.75F * (0.1F + props.getCurrentCap() / 10000.0F), props.calculateJump(), 1e-6);
        assertTrue(props.isFemaleBody());
        assertEquals(!hollow, props.isRenderHollow());
        assertEquals(!skin, props.isUseHollowSkin());
        assertEquals(!threeD, props.getIs3D());
        // The second argument is only the failure message: everything Dev received, to show what
        // help printed instead.
        assertTrue(text(run("/bleachplayer help")).contains("rename"), received(dev()));
    }

    @Test
    void bleachplayerRejectsBadInput() {
        // rename needs a zanpakuto in the main hand; speed takes 0..100 only and keeps the old factor
        String out = text(run("/bleachplayer rename Zangetsu", "/bleachplayer speed 40", "/bleachplayer speed 101"));
        // No zanpakuto was given here, so the rename is refused and the name stays the empty
        // default.
        assertEquals("", props(dev()).getNameZanpakuto());
        assertTrue(out.contains("Please hold Zanpakuto"), out);
        assertTrue(out.contains("Integer must not be more than 100"), out);
        // Speed 40 is applied and 101 is refused, so the factor stays 0.4; at a cap of 0 that is
        // 0.4 × 0.02 = 0.008.
        assertEquals(0.4F * (0.02F + props(dev()).getCurrentCap() / 25000.0F), props(dev()).calculateSpeed(), 1e-6);
    }

    // ---------------------------------------------------------------- inner world and Bankai trial

    private boolean inInnerWorld(ServerPlayer player) { return player.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY); }

    @Test
    void innerworldCommandMovesThePlayerInAndBack() {
        // The faction is set first, since the refusal checked below is about spirit points, not
        // faction.
        run("/bleach set faction shinigami Dev");
        double x = dev().m_20185_(), z = dev().m_20189_();
        String refused = text(run("/innerworld"));
        assertFalse(inInnerWorld(dev()));
        assertTrue(refused.contains("You need 8000 Spirit"), refused);

        // Adding exactly 8000 meets the threshold named in the refusal, so entry succeeds at the
        // boundary.
        run("/bleach points add spirit Dev 8000", "/innerworld");
        assertTrue(inInnerWorld(dev()), received(dev()));
        run("/innerworld");
        assertFalse(inInnerWorld(dev()));
        // A one-block tolerance allows for the player being placed near, not exactly on, the spot
        // they left from.
        assertEquals(x, dev().m_20185_(), 1.0);
        assertEquals(z, dev().m_20189_(), 1.0);
    }

    @Test
    void bankaiTrialFromTheZanpakutoScreenUnlocksBankaiOnWinning() {
        // a Shinigami out of the body (gigai) holds a named zanpakuto and meets the trial's thresholds
        run("/bleach set faction shinigami Dev", "/bleach set skill shinigami_shikai Dev 1",
                "/bleach set hollow_kills Dev 8000", "/bleach points add spirit Dev 6000",
                "/bleach gigai Dev");
        holdZanpakuto();
        run("/bleachplayer rename Zangetsu");
        // The flag set here stays on only for the use-and-click sequence and is cleared again
        // before any checks.
        dev().m_20260_(true);
        run("use", "click YOUR INNER WORLD", "click Enter Bankai Trial");
        dev().m_20260_(false);
        assertTrue(inInnerWorld(dev()), received(dev()));
        // Exactly one spirit bound to Dev must exist once the trial starts.
        assertEquals(1, spirits().size());
        // asking again while the trial runs spawns no second spirit
        PacketDispatcher.sendToServer(new BankaiTrialMessage());
        assertEquals(1, spirits().size());
        assertTrue(received(dev()).contains("already active"));

        EntityInnerSpirit spirit = spirits().get(0);
        // Each of the three phases gets a 41-tick wait and then a 1.0E6 hit. The spirit has to be
        // pushed through all three for the unlock to follow.
        for (int phase = 1; phase <= 3; phase++) {
            run("tick 41");
            spirit.m_6469_(dev().m_269291_().m_269075_(dev()), 1.0E6F);
        }
        assertTrue(props(dev()).getBankaiUnlock(), received(dev()));
        assertTrue(received(dev()).contains("Bankai fully unlocked"));
        // once unlocked, the same request is a plain inner-world toggle
        PacketDispatcher.sendToServer(new BankaiTrialMessage());
        // Since Dev was in the inner world, the toggle now takes them out.
        assertFalse(inInnerWorld(dev()));
    }

    private List<EntityInnerSpirit> spirits() {
        // The search box is Dev's block position grown by 64 in every direction, so a spirit
        // farther away is not counted. belongsTo keeps out spirits tied to other players.
        return dev().m_9236_().m_6443_(EntityInnerSpirit.class, new AABB(dev().m_20183_()).m_82400_(64), s -> s.m_6084_() && s.belongsTo(dev().m_20148_()));
    }

    // ---------------------------------------------------------------- parties

    @Test
    void partyIsFormedSyncedAndStopsFriendlyFire() {
        // Dev creates, invites Alex, and Alex accepts, giving a two-member party with Dev as
        // leader.
        run("/party create", "/party invite Alex", "Alex: /party accept");
        String list = text(run("/party list"));
        // The list shows the member count against a cap of 3 and names the leader first.
        assertTrue(list.contains("Party 2/3: Dev (Leader), Alex"), list);
        // The client cache holds both members, so membership was sent to the client.
        assertEquals(2, ClientPartyData.getMembers().size());
        assertTrue(received(alex()).contains("Dev invited you to a party"));

        // a member's hit on a member is cancelled before it lands (hurt answers false)
        float health = alex().m_21223_();
        // Dev's hit on a fellow member is refused, which the unchanged health confirms.
        assertFalse(alex().m_6469_(dev().m_269291_().m_269075_(dev()), 4.0F));
        assertEquals(health, alex().m_21223_());

        // the second party-target key picks the second member as the support target
        run("key key.bleachreborn.party_target_2");
        // Dev is listed first and Alex second, so key 2 selects Alex instead of falling back to
        // Dev.
        assertSame(alex(), FullbringPartyTargeting.selectedOrSelf(dev()));

        run("/party kick Alex");
        assertEquals(1, ClientPartyData.getMembers().size());
        // Once Alex is kicked the same hit is no longer refused.
        assertTrue(alex().m_6469_(dev().m_269291_().m_269075_(dev()), 4.0F));
        run("/party disband");
        assertTrue(ClientPartyData.getMembers().isEmpty());
    }

    @Test
    void partyRulesAndSavedParties() {
        // Three refusals come before any party exists: self-invite, accept with no invite, and
        // list while not in a party.
        String out = text(run("/party invite Dev", "Alex: /party accept", "Alex: /party list"));
        assertTrue(out.contains("You cannot invite yourself."), out);
        assertTrue(out.contains("You do not have a pending party invitation."), out);
        assertTrue(out.contains("You are not in a party."), out);

        // inviting without a party creates one; only the leader may kick or disband
        run("/party invite Alex", "Alex: /party accept");
        // Alex is a member but not the leader, so both kick and disband are refused.
        out = text(run("Alex: /party kick Dev", "Alex: /party disband"));
        assertTrue(out.contains("Only the party leader can kick members."), out);
        assertTrue(out.contains("Only the party leader can disband the party."), out);

        // the party outlives a restart; when the leader leaves, the lead passes on
        restart();
        out = text(run("/party leave", "Alex: /party list"));
        assertTrue(out.contains("Dev left the party. Alex is the new leader."), out);
        // After Dev leaves, Alex is the only member and the leader, so the count reads 1/3.
        assertTrue(out.contains("Party 1/3: Alex (Leader)"), out);
    }

    // ---------------------------------------------------------------- homes and teleport requests

    @Test
    void homeIsSavedUsedAndDeleted() {
        // The .5 coordinates put Dev at block centres, so the exact checks below can use a 1e-6
        // tolerance.
        dev().m_6021_(10.5, 70.0, -20.5);
        run("/sethome");
        dev().m_6021_(300.0, 90.0, 300.0);
        run("/home");
        assertEquals(10.5, dev().m_20185_(), 1e-6);
        assertEquals(-20.5, dev().m_20189_(), 1e-6);

        // the home is kept in the world's saved data
        restart();
        dev().m_6021_(300.0, 90.0, 300.0);
        // The subcommand form reaches the same saved home as /home after the restart.
        run("/bleach home go");
        assertEquals(10.5, dev().m_20185_(), 1e-6);
        // After /delhome, /home has nothing to use, and Alex never set a home, so both refusals
        // appear.
        String out = text(run("/delhome", "/home", "Alex: /delhome"));
        assertTrue(out.contains("You have not set a home. Use /sethome first."), out);
        assertTrue(out.contains("You do not have a home to delete."), out);
    }

    @Test
    void teleportRequestIsAcceptedDeniedOrExpires() {
        alex().m_6021_(50.5, 64.0, 80.5);
        run("/tpa Alex");
        assertTrue(received(alex()).contains("Dev wants to teleport to you."));
        // still valid on its last tick (sent on tick T, expires at T + 1200)
        run("tick 1199", "Alex: /tpaccept");
        assertEquals(50.5, dev().m_20185_(), 1e-6);
        assertEquals(80.5, dev().m_20189_(), 1e-6);
        assertTrue(received(dev()).contains("Alex accepted your teleport request."));

        // A denied request moves no one and tells the sender.
        run("/tpa Alex", "Alex: /tpdeny");
        assertTrue(received(dev()).contains("Alex denied your teleport request."));

        alex().m_6021_(0.5, 64.0, 0.5);
        // Waiting the full 1200 ticks lets the request lapse before Alex answers.
        run("/tpa Alex", "tick 1200");
        // Dev must stay at 50.5, where the earlier accepted request left them, because the lapsed
        // request is not honoured.
        String out = text(run("Alex: /tpaccept", "/tpa Dev"));
        assertTrue(out.contains("You do not have an active teleport request."), out);
        assertTrue(out.contains("You cannot send a teleport request to yourself."), out);
        assertEquals(50.5, dev().m_20185_(), 1e-6);
    }
}
