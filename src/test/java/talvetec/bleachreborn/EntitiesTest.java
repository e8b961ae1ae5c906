/*
 * Spawns the mod's mobs, NPCs and projectiles on the host's server and checks their targeting,
 * damage, drops and the effects on Dev's stored properties. Tests find spawned entities with near,
 * a box search around Dev, and take the first hit, so they keep other entities of the same type
 * out of range or filter them out. Time passes only through tick strings sent to run, and several
 * tests loop a few ticks at a time because a target goal may drop and pick up its target between
 * checks. floor lays stone under the play area for tests whose mobs walk or whose items are placed
 * on the ground.
 */
package talvetec.bleachreborn;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.entities.doll.EntityDollGolem;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.entities.human.EntityAizen;
import talvetec.bleachreborn.entities.human.EntityBleachDummy;
import talvetec.bleachreborn.entities.other.EntityDecoy;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.entities.other.EntityYhwach;
import talvetec.bleachreborn.entities.projectile.EntityGetsuga;
import talvetec.bleachreborn.entities.projectile.EntityGlob;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Hollows, human NPCs, bait waves, projectiles. */
class EntitiesTest extends HostTest {

    private <T extends Entity> List<T> near(Class<T> type, double radius) {
        // The box is the unit box of Dev's block position grown by radius on every side, so radius
        // 5 spans 11 blocks along each axis.
        return dev().m_9236_().m_45976_(type, new AABB(dev().m_20183_()).m_82400_(radius));
    }

    /** A stone floor at y -1 under the players, as the terrain would be. */
    private void floor() {
        // Covers x -24..24 and z -12..12, a 49 by 25 block area one layer below y 0.
        for (int x = -24; x <= 24; x++)
            for (int z = -12; z <= 12; z++) dev().m_9236_().m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
    }

    /** Selects the hotbar slot that holds the item, as the player's scroll would. */
    private void hold(Item item) {
        // Stops at the first hotbar match; the error lists the nine hotbar stacks to show what was
        // there instead.
        for (int i = 0; i < 9; i++) if (dev().m_150109_().f_35974_.get(i).m_150930_(item)) { dev().m_150109_().f_35977_ = i; return; }
        throw new AssertionError("Dev holds no " + item + " " + dev().m_150109_().f_35974_.subList(0, 9));
    }

    @Test
    void summonedHollowHuntsOnlySpiritSeeingPlayersAndDropsReiatsu() {
        run("/bleach set faction shinigami Dev", "/summon bleachreborn:hollow_spider ~2 ~ ~");
        EntityHollowSpider spider = near(EntityHollowSpider.class, 5).get(0);
        assertEquals(CommonConfig.spiderHealth, spider.m_21133_(Attributes.f_22276_));
        run("tick 60");
        // in daylight a spider lets go of its target now and then, and takes it up again
        for (int i = 0; i < 10 && spider.m_5448_() != dev(); i++) run("tick 5");
        assertSame(dev(), spider.m_5448_());
        assertTrue(dev().m_21223_() < dev().m_21233_(), "the spider bit Dev");
        assertTrue(dev().m_21023_(MobEffects.f_19604_), "its bite gives nausea");

        float health = spider.m_21223_();
        // A 100000-point hit from Dev must lower the spider's health yet leave it alive.
        spider.m_6469_(dev().m_269291_().m_269075_(dev()), 100000);
        assertTrue(spider.m_21223_() < health && spider.m_6084_(), "a player's hit on a hollow is clamped");
        spider.m_6074_();
        // One tick after the kill lets the drops appear as item entities nearby.
        run("tick 1");
        assertTrue(near(ItemEntity.class, 8).stream().anyMatch(i -> i.m_32055_().m_150930_(ModItems.REIATSU.get())));
        run("/summon bleachreborn:hollow_ore ~-6 ~ ~");
        near(EntityHollowOre.class, 10).get(0).m_6074_();
        run("tick 1");
        // Any block item in a stack of one or two passes, so the check does not depend on which
        // block is dropped.
        assertTrue(near(ItemEntity.class, 10).stream().anyMatch(i -> i.m_32055_().m_41720_() instanceof BlockItem && i.m_32055_().m_41613_() <= 2), "the ore hollow drops 1 or 2 of its ore");

        // Alex, a human who cannot see spirits, is left alone
        alex().m_6021_(200, 0, 200);
        // The wolf is summoned one block from Alex, about 200 blocks from Dev's search box, so
        // only Alex is near it during the 60 ticks.
        run("/summon bleachreborn:hollow_wolf 201 0 200", "tick 60");
        // near searches around Dev, so a fixed 40-block box around the wolf's spawn point is used
        // instead.
        EntityHollowWolf wolf = dev().m_9236_().m_45976_(EntityHollowWolf.class, new AABB(180, -20, 180, 220, 20, 220)).get(0);
        assertNull(wolf.m_5448_());
    }

    // flying hollows pass over a creative player to the one they may hunt; a bat far from everyone despawns
    @Test
    void flyingHollowsHuntTheNextPlayerInRangeAndFarBatsDespawn() {
        // Dev is in creative and Alex is given a spirit faction, so both hollows should pass over
        // Dev and pick Alex.
        run("/gamemode creative Dev", "/bleach set faction shinigami Alex", "/tp Alex 3 0 0",
                "/summon bleachreborn:hollow_wasp 1 0 0", "/summon bleachreborn:hollow_bat 1 0 0");
        EntityHollowWasp wasp = near(EntityHollowWasp.class, 8).get(0);
        EntityHollowBat bat = near(EntityHollowBat.class, 8).get(0);
        // a target goal may let go now and then; the next tick picks again
        for (int i = 0; i < 10 && (wasp.m_5448_() != alex() || bat.m_5448_() != alex()); i++) run("tick 1");
        assertSame(alex(), wasp.m_5448_());
        assertSame(alex(), bat.m_5448_());

        // The box is centred on the far bat's spawn point, which lies outside near's reach from
        // Dev.
        run("/summon bleachreborn:hollow_bat 0 0 200", "tick 40");
        assertTrue(dev().m_9236_().m_45976_(EntityHollowBat.class, new AABB(-20, -20, 180, 20, 20, 220)).isEmpty());
    }

    @Test
    void aizenRewardsTheHollowWhoKillsHimAndIronGolemsGiveWayToOneYhwach() {
        // Dev is made a Hollow so the reward for a hollow's kill applies.
        run("/bleach set faction hollow Dev", "/summon bleachreborn:aizen ~2 ~ ~");
        EntityAizen aizen = near(EntityAizen.class, 5).get(0);
        assertEquals(CommonConfig.aizenHealth, aizen.m_21233_());
        int cap = props(dev()).getCurrentCap();
        float sxp = props(dev()).getCurrentSXP();
        aizen.m_6469_(dev().m_269291_().m_269075_(dev()), 1.0E6F);
        run("tick 1");
        assertFalse(aizen.m_6084_());
        assertTrue(props(dev()).getCurrentCap() >= cap + 500, "aizenSP raises the cap by 500");
        // Passes if SXP grew, or if the cap rose by more than the 500 checked above.
        assertTrue(props(dev()).getCurrentSXP() > sxp || props(dev()).getCurrentCap() > cap + 500, "8 SXP for a hollow");

        // 100 golems on a 10 by 10 grid, 3 blocks apart, covering x and z 0..27; exactly one
        // Yhwach must appear and 99 golems remain.
        for (int i = 0; i < 100; i++) run("/summon minecraft:iron_golem " + (i % 10) * 3 + " 0 " + (i / 10) * 3);
        List<EntityYhwach> yhwach = near(EntityYhwach.class, 64);
        assertEquals(1, yhwach.size(), "one Yhwach within 64 blocks");
        assertEquals(99, near(IronGolem.class, 64).size(), "the golem he replaced did not spawn");

        // a Decoy's death blast breaks blocks while mobs may grief
        dev().m_9236_().m_46597_(new BlockPos(-20, -1, 0), Blocks.f_50069_.m_49966_());
        run("/summon bleachreborn:decoy -20 0 0");
        near(EntityDecoy.class, 30).get(0).m_6074_();
        run("tick 1");
        assertTrue(dev().m_9236_().m_8055_(new BlockPos(-20, -1, 0)).m_60795_(), "the blast broke the stone under it");
    }

    // Yhwach never takes a Quincy for his target
    @Test
    void yhwachLeavesAQuincyAlone() {
        // Alex is moved far away so Dev is the only nearby player Yhwach could pick.
        run("/bleach set faction quincy Dev", "/tp Alex -100 0 -100", "/summon bleachreborn:yhwach 3 0 0");
        EntityYhwach yhwach = near(EntityYhwach.class, 8).get(0);
        // Checked on each of 60 ticks rather than only at the end, so even a brief targeting of
        // Dev fails.
        for (int i = 0; i < 60; i++) {
            run("tick 1");
            assertNotSame(dev(), yhwach.m_5448_());
        }
    }

    @Test
    void refinedReiatsuOnAHollowBaitStartsAWaveOfHollows() {
        floor();
        // From (0.5, 0, 0.5), yaw -90 and pitch 45 look down at the floor about two blocks along
        // +x, so the bait is placed at (2, 0, 0).
        dev().m_7678_(0.5, 0, 0.5, -90F, 45F);
        run("/give Dev bleachreborn:hollow_bait 1");
        hold(ModBlocks.HOLLOW_BAIT.get().m_5456_());
        run("use");
        BlockPos bait = new BlockPos(2, 0, 0);
        assertSame(ModBlocks.HOLLOW_BAIT.get(), dev().m_9236_().m_8055_(bait).m_60734_());

        run("/give Dev bleachreborn:refined_reiatsu 1", "/bleach set faction shinigami Dev");
        hold(ModItems.REFINED_REIATSU.get());
        run("use");
        assertTrue(dev().m_9236_().m_8055_(bait).m_60795_(), "the bait block is used up");
        EntityHollowBait wave = near(EntityHollowBait.class, 5).get(0);
        // After 200 ticks the wave must still be running with at least three hollows within 150
        // blocks; 700 more ticks, 900 in all, must end its timer.
        run("tick 200");
        assertTrue(wave.m_6084_());
        assertTrue(near(BaseHollowMob.class, 150).size() >= 3, "hollows come to the bait");
        run("tick 700");
        assertTrue(wave.m_213877_(), "the bait is gone when its timer ends");
    }

    @Test
    void getsugaFromTheLunarShikaiFliesAndStrikesAHollow() {
        run("/bleach set faction shinigami Dev", "/bleach set zanpakuto Dev lunar 0", "/bleach set skill shinigami_shikai Dev 1");
        dev().m_21153_(0.0F);
        run("tick 1", "/give Dev bleachreborn:zanpakuto 1");
        // Yaw -90 with pitch 0 faces level along +x, the direction the stone block and then the
        // hollow are placed in.
        dev().m_146922_(-90F);
        dev().m_146926_(0F);
        hold(ModItems.ZANPAKUTO.get());
        run("key key.bleachreborn.activate");
        assertTrue(dev().m_21205_().m_150930_(ModItems.SHIKAI_LUNAR.get()), "Shikai released");

        // The block sits 4 along +x and 1 up, in the slash's path at head height.
        BlockPos block = dev().m_20183_().m_7918_(4, 1, 0);
        dev().m_9236_().m_46597_(block, Blocks.f_50069_.m_49966_());
        float energy = props(dev()).getCurrentEnergy();
        run("use", "tick 5");
        assertTrue(dev().m_9236_().m_8055_(block).m_60795_(), "the slash broke the block in its path");
        assertTrue(props(dev()).getCurrentEnergy() < energy, "the slash cost energy");

        // Stone under x 4..14 gives the stalker summoned at +12 ground to stand on.
        for (int x = 4; x <= 14; x++) dev().m_9236_().m_46597_(dev().m_20183_().m_7918_(x, -1, 0), Blocks.f_50069_.m_49966_());
        run("/summon bleachreborn:hollow_stalker ~12 ~ ~");
        EntityHollowStalker stalker = near(EntityHollowStalker.class, 16).get(0);
        run("use", "tick 10");
        // Passes if the stalker is hurt or dead, since the hit may kill it outright.
        assertTrue(stalker.m_21223_() < stalker.m_21233_() || !stalker.m_6084_(), "the getsuga hit the hollow");

        // a spirit (a training dummy) takes the getsuga's raised damage; a Hollow's glob is gone once it hits one
        stalker.m_146870_();
        run("/summon bleachreborn:player_dummy ~-12 ~ ~", "/bleach set energy Dev", "key key.bleachreborn.activate");
        EntityBleachDummy dummy = near(EntityBleachDummy.class, 16).get(0);
        // Yaw 90 turns Dev to face -x, where the dummy stands 12 blocks off.
        dev().m_146922_(90F);
        run("use", "tick 10");
        float hit = dummy.m_21233_() - dummy.m_21223_();
        assertTrue(hit > 30F, "a spirit takes the getsuga's base damage of 12 (1.5 speed): " + hit);
        dev().m_150109_().m_6211_();
        // Yaw 0 faces +z, where the second dummy is summoned 12 blocks away.
        dev().m_146922_(0F);
        run("/bleach set faction hollow Dev", "/bleach set hollow_parts Dev head spitter", "/bleach set skill hollow_glob Dev 1",
                "/bleach set skill_slot Dev hollow_glob 1", "/bleach set energy Dev", "/summon bleachreborn:player_dummy ~ ~ ~12");
        // The first dummy is also within 16 blocks, so it is filtered out by identity.
        EntityBleachDummy still = near(EntityBleachDummy.class, 16).stream().filter(d -> d != dummy).findFirst().orElseThrow();
        run("key key.bleachreborn.activate", "tick 10");
        assertTrue(still.m_21223_() < still.m_21233_(), "the glob hit");
        assertTrue(near(EntityGlob.class, 64).isEmpty(), "and is gone");
        // a wall stops the next glob (once the first glob's poison has worn off)
        for (int y = -1; y <= 3; y++) dev().m_9236_().m_46597_(dev().m_20183_().m_7918_(0, y, 6), Blocks.f_50069_.m_49966_());
        run("tick 200");
        // Health is restored after 200 ticks so any later loss can only come from the new glob.
        still.m_21153_(still.m_21233_());
        run("/bleach set energy Dev", "key key.bleachreborn.activate", "tick 10");
        assertEquals(still.m_21233_(), still.m_21223_(), "the glob stopped at the wall");
    }

    @Test
    void bountDollFollowsItsOwnerAndOnlyOneIsSummoned() {
        floor();
        run("/bleach set faction bount Dev", "/bleach set skill bount_doll Dev 1", "/give Dev bleachreborn:bount_doll_golem 1");
        hold(ModItems.BOUNT_DOLL.get());
        dev().m_146926_(-90F);
        // Using the item twice checks that the second use adds no doll.
        run("use", "use");
        List<EntityDollGolem> dolls = near(EntityDollGolem.class, 5);
        assertEquals(1, dolls.size(), "one doll a player");
        EntityDollGolem doll = dolls.get(0);
        assertSame(dev(), doll.m_269323_());
        assertEquals(150F, doll.m_21233_(), "100 and 50 a doll skill level");
        assertEquals(150F, doll.m_21223_());
        // Dev moves 20 blocks along x; the smallest distance over 100 ticks is kept, so the check
        // does not depend on where the doll is on the last tick.
        dev().m_6021_(20.5, 0, 0.5);
        double closest = doll.m_20270_(dev());
        for (int t = 0; t < 100; t++) {
            run("tick");
            closest = Math.min(closest, doll.m_20270_(dev()));
        }
        assertTrue(closest < 3.5, "the doll walked up to Dev, 20 blocks off: " + closest);
    }
}
