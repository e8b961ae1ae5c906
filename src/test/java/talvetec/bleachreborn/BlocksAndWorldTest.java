/*
 * Tests for the mod's blocks, items and dimensions, each run on a shared host with two players,
 * Dev and Alex. Each test sends commands and actions through run, then reads the resulting block
 * states, menus, tile entities and saved data directly from the server. Most tests call restart()
 * or start the host again to check that what they built is reloaded from disk. The helpers lay a
 * stone floor, select a hotbar item and aim Dev so that "use" hits a known block.
 */
package talvetec.bleachreborn;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.blocks.BaseBaitBlock;
import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;
import talvetec.bleachreborn.blocks.entity.TileSeeleSchneider;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.gen.ModWorldGenProvider;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BagSearchMessage;
import talvetec.bleachreborn.screen.BagOfHoldingMenu;
import talvetec.bleachreborn.world.ModPlacedFeatures;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.gen.HuecoMundoLandmarksFeature;
import talvetec.bleachreborn.world.gen.InnerWorldArena;
import talvetec.bleachreborn.world.gen.SeireiteiImportSavedData;
import talvetec.bleachreborn.world.gen.VoidStartPlatformFeature;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Reishi storage, bag of holding, lamps and plants, dimensions, Seireitei import. */
class BlocksAndWorldTest extends HostTest {

    /** A floor at y -1 under the players, as the terrain would be. */
    private void floor(Block block) {
        // The floor covers the 13 by 13 square from -6 to 6 on both axes, so every block the tests
        // aim at near the origin has ground under it, up to the poles at x 6. It sits one layer
        // down, so anything placed on it lands at y 0.
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++) dev().m_9236_().m_46597_(new BlockPos(x, -1, z), block.m_49966_());
    }

    /** Selects the hotbar slot that holds the item, as the player's scroll would. */
    private void hold(Item item) {
        // Only the nine hotbar slots are searched, and the first match is taken. The selected
        // index is written directly on the server-side inventory.
        for (int i = 0; i < 9; i++) if (dev().m_150109_().f_35974_.get(i).m_150930_(item)) { dev().m_150109_().f_35977_ = i; return; }
        // Listing the hotbar in the message shows whether the give failed or the item went past
        // slot 8.
        throw new AssertionError("Dev holds no " + item + " " + dev().m_150109_().f_35974_.subList(0, 9));
    }

    /** Dev stands at the origin looking 45 degrees down, facing east (yaw -90): the block looked at is (2,-1,0) or what is at (2,0,0). */
    private void lookEast() { dev().m_7678_(0.5, 0, 0.5, -90F, 45F); }

    /**
     * The item is given by its registry name and used at once. If the hotbar is full, the new item
     * is not found and hold throws.
     */
    private void giveAndUse(Item item) {
        run("/give Dev " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item) + " 1");
        hold(item);
        run("use");
    }

    /**
     * Returns only the block type, so the assertions ignore state properties such as facing or
     * stage.
     */
    private Block blockAt(int x, int y, int z) { return dev().m_9236_().m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    @Test
    void reishiStorageCoreGrowsWithACellAndStoresItems() {
        // The stone floor gives the core a surface at (2,-1,0), so lookEast places it at (2,0,0).
        floor(Blocks.f_50069_);
        lookEast();
        giveAndUse(ModBlocks.REISHI_STORAGE_CORE.get().m_5456_());
        assertSame(ModBlocks.REISHI_STORAGE_CORE.get(), blockAt(2, 0, 0));
        giveAndUse(ModItems.REISHI_STORAGE_CELL.get());
        // The cell adds 54 slots to the 54 the core already has, giving the 108 checked below.
        assertTrue(received(dev()).contains("Added 54 slots. Reishi Storage Core now has 108 slots."));
        assertFalse(dev().m_150109_().m_36063_(new net.minecraft.world.item.ItemStack(ModItems.REISHI_STORAGE_CELL.get())), "the cell was used up");

        run("/give Dev bleachreborn:reiatsu 20");
        // Slot 8 is an empty hand, so "use" opens the core instead of acting with the reiatsu just
        // given.
        dev().m_150109_().f_35977_ = 8;
        run("use");
        ChestMenu menu = assertInstanceOf(ChestMenu.class, dev().f_36096_);
        int reiatsuSlot = -1;
        // Menu indices from 54 up are read as the player's inventory part of the view. If several
        // slots hold reiatsu, the last one found is moved.
        for (int i = 54; i < menu.f_38839_.size(); i++) if (menu.m_38853_(i).m_7993_().m_150930_(ModItems.REIATSU.get())) reiatsuSlot = i;
        menu.m_150399_(reiatsuSlot, 0, ClickType.QUICK_MOVE, dev());
        // The menu is closed so the core's contents are read after the player lets go of it.
        dev().m_6915_();
        TileReishiStorageCore core = (TileReishiStorageCore) dev().m_9236_().m_7702_(new BlockPos(2, 0, 0));
        assertEquals(108, core.getUnlockedSlotCount());
        // The whole stack of 20 goes into the first free slot, index 0.
        assertTrue(core.m_8020_(0).m_150930_(ModItems.REIATSU.get()) && core.m_8020_(0).m_41613_() == 20, "the stack went into the core");

        // The restart reloads the world, so the tile entity has to be fetched again.
        restart();
        core = (TileReishiStorageCore) dev().m_9236_().m_7702_(new BlockPos(2, 0, 0));
        assertEquals(108, core.getUnlockedSlotCount(), "the core is saved with the world");
        assertTrue(core.m_8020_(0).m_150930_(ModItems.REIATSU.get()) && core.m_8020_(0).m_41613_() == 20, "and so is what it stores");

        // a crafting terminal that reaches no core takes nothing in, so nothing is lost on closing
        dev().m_9236_().m_46597_(new BlockPos(2, 0, 0), Blocks.f_50016_.m_49966_());
        // Dev is aimed again because the core was just removed and the terminal must land at
        // (2,0,0).
        lookEast();
        giveAndUse(ModBlocks.REISHI_CRAFTING_TERMINAL.get().m_5456_());
        run("/give Dev bleachreborn:reiatsu 5");
        dev().m_150109_().f_35977_ = 8;
        run("use");
        var terminal = assertInstanceOf(talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu.class, dev().f_36096_);
        // For the terminal menu, indices from 55 up are treated as the player's inventory. Each
        // reiatsu stack found there is quick-moved.
        for (int i = 55; i < terminal.f_38839_.size(); i++) if (terminal.m_38853_(i).m_7993_().m_150930_(ModItems.REIATSU.get())) terminal.m_150399_(i, 0, ClickType.QUICK_MOVE, dev());
        dev().m_6915_();
        // All 5 reiatsu are back in the player's inventory, counted across every slot.
        assertEquals(5, dev().m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ModItems.REIATSU.get())).mapToInt(s -> s.m_41613_()).sum());
        // with a core beside it, the terminal stores into the core
        dev().m_9236_().m_46597_(new BlockPos(2, 0, 1), ModBlocks.REISHI_STORAGE_CORE.get().m_49966_());
        // Dev still looks at the terminal at (2,0,0), now with a core beside it at (2,0,1).
        run("use");
        terminal = assertInstanceOf(talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu.class, dev().f_36096_);
        for (int i = 55; i < terminal.f_38839_.size(); i++) if (terminal.m_38853_(i).m_7993_().m_150930_(ModItems.REIATSU.get())) terminal.m_150399_(i, 0, ClickType.QUICK_MOVE, dev());
        dev().m_6915_();
        core = (TileReishiStorageCore) dev().m_9236_().m_7702_(new BlockPos(2, 0, 1));
        // The 5 reiatsu land in the new core's first slot.
        assertEquals(5, core.m_8020_(0).m_41613_());
    }

    @Test
    void bagOfHoldingStoresSearchesAndScrolls() {
        run("/give Dev bleachreborn:bag_of_holding 1", "/give Dev bleachreborn:reiatsu 5");
        // Two rounds of 30 stacks are needed because 60 stacks would not fit in the 36-slot
        // inventory at once. The reiatsu is moved in during the first round.
        for (int round = 0; round < 2; round++) {
            // 64 * 30 = 1920 sand, which is 30 full stacks.
            run("/give Dev bleachreborn:white_sand " + 64 * 30);
            hold(ModItems.BAG_OF_HOLDING.get());
            run("use");
            BagOfHoldingMenu bag = assertInstanceOf(BagOfHoldingMenu.class, dev().f_36096_);
            // Bag menu indices from 64 up are read as the player's inventory.
            for (int i = 64; i < bag.f_38839_.size(); i++) {
                Item item = bag.m_38853_(i).m_7993_().m_41720_();
                if (item == ModBlocks.WHITE_SAND.get().m_5456_() || item == ModItems.REIATSU.get()) bag.m_150399_(i, 0, ClickType.QUICK_MOVE, dev());
            }
            dev().m_6915_();
        }
        run("use");
        BagOfHoldingMenu bag = (BagOfHoldingMenu) dev().f_36096_;
        // 60 stacks of 64 plus 5 reiatsu make 3845 items.
        assertEquals(60 * 64 + 5, bag.getStoredItems(), "60 stacks of sand and the reiatsu were kept in the bag");

        // The search text travels as a client packet. The tick that follows lets the server apply
        // it to the open menu.
        PacketDispatcher.sendToServer(new BagSearchMessage(bag.f_38840_, "white sand"));
        run("tick 1");
        // Each full stack of sand takes one slot, so "white sand" matches 60 slots.
        assertEquals(60, bag.getMatchingSlots());
        // At nine slots a row, 60 matches fill 7 rows. The view holds one row fewer, so row 1 is
        // the furthest the scroll goes.
        assertTrue(bag.m_6366_(dev(), 1), "7 rows scroll down one");
        assertFalse(bag.m_6366_(dev(), 1), "no further than the last row");
        assertEquals(1, bag.getScrollRow());

        PacketDispatcher.sendToServer(new BagSearchMessage(bag.f_38840_, "reiatsu"));
        run("tick 1");
        assertEquals(1, bag.getMatchingSlots());
        // A single match fits in one row, so the earlier scroll row 1 is pulled back to 0.
        assertEquals(0, bag.getScrollRow(), "the scroll is clamped to the matches");
        assertTrue(bag.m_38853_(0).m_7993_().m_150930_(ModItems.REIATSU.get()));

        // The menu is closed before the restart. The bag then stays in Dev's inventory and is
        // saved with him.
        dev().m_6915_();
        restart();
        run("use");
        assertEquals(60 * 64 + 5, assertInstanceOf(BagOfHoldingMenu.class, dev().f_36096_).getStoredItems(), "the held bag is saved with the player");
    }

    @Test
    void lanternsLightAndSoulQuartzBushesGrowOnlyOnTheirGround() throws java.io.IOException {
        floor(Blocks.f_50069_);
        lookEast();
        giveAndUse(ModBlocks.PAPER_LAMP.get().m_5456_());
        assertSame(ModBlocks.PAPER_LAMP.get(), blockAt(2, 0, 0));
        // 15 is the block light level at the lamp's own position.
        assertEquals(15, dev().m_9236_().m_45517_(LightLayer.BLOCK, new BlockPos(2, 0, 0)));

        // Yaw 0 faces +z, so the block looked at becomes (0,-1,2).
        dev().m_7678_(0.5, 0, 0.5, 0F, 45F);
        giveAndUse(ModBlocks.SOUL_QUARTZ_BUSH.get().m_5456_());
        assertTrue(blockAt(0, 0, 2) != ModBlocks.SOUL_QUARTZ_BUSH.get(), "no bush on stone");

        dev().m_9236_().m_46597_(new BlockPos(0, -1, 2), ModBlocks.WHITE_SAND.get().m_49966_());
        // The first bush was not placed, so it is still in the hotbar and only needs selecting.
        hold(ModBlocks.SOUL_QUARTZ_BUSH.get().m_5456_());
        run("use");
        assertSame(ModBlocks.SOUL_QUARTZ_BUSH.get(), blockAt(0, 0, 2), "a bush on white sand");

        // x 40 lies in chunk (2, 0), which is written to region file r.0.0.
        dev().m_9236_().m_46597_(new BlockPos(40, 0, 0), Blocks.f_50069_.m_49966_());
        // The host is stopped so the region file on disk can be edited.
        host.stop();
        // the stone's chunk (2, 0), third in the region file, gets a broken zlib stream
        try (java.io.RandomAccessFile region = new java.io.RandomAccessFile(world.resolve("region/r.0.0.mca").toFile(), "rw")) {
            // The region header holds one 4-byte location entry per chunk, at index x + 32 * z.
            // For chunk (2, 0) that index is 2, at byte 8.
            region.seek(2 * 4);
            // The top three bytes of the entry give the sector, and a sector is 4096 bytes. Adding
            // 5 skips the chunk's 4-byte length and 1-byte compression type, landing on the start
            // of the compressed stream.
            region.seek((long) (region.readInt() >>> 8) * 4096 + 5);
            // Four 0xFF bytes overwrite the stream's header, so inflating that chunk fails.
            region.write(new byte[] {-1, -1, -1, -1});
        }
        // The host starts again on the same world folder with both players, and its output goes
        // into out.
        host = net.minecraft.server.GameHost.startServer(RUN, world, List.of("Dev", "Alex"), out::add);
        assertSame(ModBlocks.PAPER_LAMP.get(), blockAt(2, 0, 0), "the lamp is saved with the world");
        assertSame(ModBlocks.SOUL_QUARTZ_BUSH.get(), blockAt(0, 0, 2), "and so is the bush");
        // The stone placed at (40,0,0) is gone, while the lamp and bush in the undamaged chunk
        // come back.
        assertSame(Blocks.f_50016_, blockAt(40, 0, 0), "the damaged chunk is left out and the world starts without it");
    }

    @Test
    void innerWorldCommandBuildsTheArenaAndKeepsThePlayerInside() {
        run("/bleach set faction shinigami Dev");
        // Without enough spirit the command refuses, and its reply names the 8000 needed.
        assertTrue(String.join("\n", run("/innerworld")).contains("8000"), "8000 spirit needed");
        run("/bleach points add spirit Dev 8000", "/innerworld");
        assertEquals(ModDimensions.INNER_WORLD_LEVEL_KEY, dev().m_9236_().m_46472_());
        // The arena centre is read from InnerWorldArena for this player, because it is not fixed
        // at the origin.
        int cx = InnerWorldArena.centerX(dev()), cz = InnerWorldArena.centerZ(dev());
        assertFalse(dev().m_9236_().m_8055_(new BlockPos(cx, InnerWorldArena.FLOOR_Y, cz)).m_60795_(), "the arena floor");
        // Dev is moved 100 blocks east of the centre. One tick later he must be back within 31
        // blocks on x.
        dev().m_6021_(cx + 100, 81, cz);
        run("tick 1");
        assertTrue(Math.abs(dev().m_20185_() - cx) < 31, "kept inside the arena");
        // A second /innerworld takes Dev back out of the dimension.
        run("/innerworld");
        assertFalse(dev().m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY));
    }

    @Test
    void seireiteiImportsWhileArrivingPlayersAreHeldAndKeepsItsProgress() {
        run("/bleach set faction shinigami Dev");
        // Setting health to 0 kills Dev. The 100 ticks give time for the move to the Soul Society
        // and for some chunks to import.
        dev().m_21153_(0.0F);
        run("tick 100");
        ServerLevel soul = host.server().m_129880_(ModDimensions.SOUL_LEVEL_KEY);
        assertSame(soul, dev().m_9236_(), "a dead Shinigami goes to the Soul Society");
        int done = SeireiteiImportSavedData.get(soul).getChunkIndex();
        assertTrue(done > 0, "chunks were imported");
        // Dev is moved away from the arrival platform while the import is still running.
        dev().m_6021_(50, 306, 50);
        run("tick 20");
        assertTrue(dev().m_20275_(0.5, 306, 0.5) <= 100, "held at the platform");
        assertTrue(received(dev()).contains("Seireitei is still forming"));
        restart();
        // After the restart the import index may only be equal or larger, so progress is never
        // redone from the start.
        assertTrue(SeireiteiImportSavedData.get(host.server().m_129880_(ModDimensions.SOUL_LEVEL_KEY)).getChunkIndex() >= done);
    }

    @Test
    void seeleSquareStrikesInsideShroomPoisonsAndTriggeredBaitStartsAWave() {
        floor(Blocks.f_50069_);
        // The eight poles are all the pieces the loop below places. The ginto carries 100 stored
        // reiatsu in its tag.
        run("/give Dev bleachreborn:seeleschneider_block 8", "/give Dev bleachreborn:ginto{reiatsuStore:100} 1");
        // a pole is placed on the floor looked at 45 degrees down, and taken back by hand when looked at 30 degrees down:
        // the square it belonged to stays listed, so the third square is found behind two stale ones
        for (int[] c : new int[][] {{-6, 0, 45}, {-2, 0, 45}, {-6, 4, 45}, {-2, 4, 45}, {-6, 0, 30}, {2, 0, 45}, {2, 4, 45}, {-2, 0, 30}, {6, 0, 45}, {6, 4, 45}}) {
            // Each entry is {x, z, pitch}. Standing 1.5 blocks west of the pole and facing east,
            // Dev looks at column x. The first square is (-6..-2, 0..4), and the square that must
            // form is (2..6, 0..4).
            dev().m_7678_(c[0] - 1.5, 0, c[1] + 0.5, -90F, c[2]);
            hold(net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("bleachreborn:seeleschneider_block")));
            run("use");
        }
        // placed straight into the level: a summoned golem may be swapped for a Yhwach
        for (int i = 0; i < 2; i++) dev().m_9236_().m_7967_(net.minecraft.world.entity.EntityType.f_20460_.m_20615_(dev().m_9236_()));
        TileSeeleSchneider tile = (TileSeeleSchneider) dev().m_9236_().m_7702_(new BlockPos(2, 0, 0));
        assertTrue(tile.isMain() && tile.side == 5 && tile.getRotation() > 0, "the four poles form a spinning square");
        dev().m_7678_(0.5, 0, 0.5, -90F, 30F);
        hold(ModItems.GINTO.get());
        List<IronGolem> golems = dev().m_9236_().m_45976_(IronGolem.class, new AABB(-12, -2, -12, 12, 4, 12));
        // The first golem stands at (4.5, 2.5), inside the square spanning x 2..6 and z 0..4. The
        // second stands at (-8.5, -8.5), outside it.
        golems.get(0).m_6021_(4.5, 0, 2.5);
        golems.get(1).m_6021_(-8.5, 0, -8.5);
        // Alex is sent far off so he is not caught in the strike.
        alex().m_6021_(200, 0, 200);
        run("use");
        assertTrue(received(dev()).contains("Seele Activate"));
        assertEquals(50F, golems.get(0).m_21233_() - golems.get(0).m_21223_(), 0.01F, "the one inside took 50");
        assertEquals(golems.get(1).m_21233_(), golems.get(1).m_21223_(), "the one outside is unharmed");
        // "break" removes the pole Dev looks at, (2,0,0), which is the square's main pole.
        run("break");
        assertFalse(TileSeeleSchneider.magicSquare.contains(new BlockPos(2, 0, 0)), "a pole broken by hand undoes its square");

        BlockPos shroom = new BlockPos(8, 0, 8);
        dev().m_9236_().m_46597_(shroom, ModBlocks.POISON_SHROOM.get().m_49966_());
        // Alex stands on the shroom without any poison effect.
        alex().m_6021_(8.5, 0, 8.5);
        run("tick 2");
        assertSame(ModBlocks.POISON_SHROOM.get(), blockAt(8, 0, 8), "no harm to one not yet poisoned");
        // A short 20-tick poison makes the shroom act on him at the next tick.
        alex().m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20, 0));
        run("tick 1");
        // More than 150 ticks remaining shows the effect was renewed, not left at the 20 given.
        assertTrue(alex().m_21124_(MobEffects.f_19614_).m_19557_() > 150, "poisoned anew for 200 ticks");
        assertTrue(blockAt(8, 0, 8) != ModBlocks.POISON_SHROOM.get(), "the shroom is used up");
        // each shroom counts its own 1200 ticks of ten from its first tick: two placed together
        // both stand past half of that
        for (int z : new int[] {11, 13}) {
            dev().m_9236_().m_46597_(new BlockPos(8, 0, z), ModBlocks.POISON_SHROOM.get().m_49966_());
            // The block's tick is called once by hand for each shroom, which starts its count, as
            // the comment above describes.
            ModBlocks.POISON_SHROOM.get().m_213897_(ModBlocks.POISON_SHROOM.get().m_49966_(), (ServerLevel) dev().m_9236_(), new BlockPos(8, 0, z), RandomSource.m_216327_());
        }
        // 1200 ticks of ten each is 12000 ticks, and half of that is 6000. At 6100 both shrooms
        // must still stand.
        run("tick 6100");
        assertSame(ModBlocks.POISON_SHROOM.get(), blockAt(8, 0, 11));
        assertSame(ModBlocks.POISON_SHROOM.get(), blockAt(8, 0, 13));

        // The bait is placed already triggered at stage 2. Placing it is enough to use it up and
        // spawn a wave.
        dev().m_9236_().m_46597_(new BlockPos(-8, 0, 8), ModBlocks.HOLLOW_BAIT_2.get().m_49966_().m_61124_(BaseBaitBlock.TRIGGERED, true).m_61124_(BaseBaitBlock.STAGE, 2));
        assertTrue(blockAt(-8, 0, 8) != ModBlocks.HOLLOW_BAIT_2.get(), "a triggered bait is used up");
        // The search box is centred on (-8, 8).
        assertEquals(1, dev().m_9236_().m_45976_(EntityHollowBait.class, new AABB(-10, -2, 6, -6, 3, 10)).size(), "and starts a wave");
    }

    /**
     * The host runs no world generation (no terrain, biome source or per-chunk decoration), so the
     * placed features the mod's data provider builds are placed once per chunk, as the generator does.
     */
    @Test
    void huecoMundoLandmarksHollowTreesAndTheSoulPlatformArePlacedAsTheirFeaturesSay() {
        // The registry set the data provider builds is used directly to look up the placed
        // features by key.
        Map<ResourceKey<PlacedFeature>, PlacedFeature> placed = ModWorldGenProvider.BUILDER.build().entries(Registries.f_256988_);
        ServerLevel hueco = host.server().m_129880_(ModDimensions.HOLLOW_LEVEL_KEY);
        // A fixed seed keeps placement the same on every run.
        RandomSource random = RandomSource.m_216335_(7);
        assertTrue(placed.get(ModPlacedFeatures.HUECO_MUNDO_LANDMARKS_PLACED_KEY).m_226357_(hueco, null, random, new BlockPos(0, 0, 64)));
        assertTrue(hueco.m_8055_(HuecoMundoLandmarksFeature.LAS_NOCHES_ENTRANCE).m_60795_(), "the south gate is open");
        // (6,112,71) is the top of the wall beside the south gate.
        assertSame(Blocks.f_50714_, hueco.m_8055_(new BlockPos(6, 112, 71)).m_60734_(), "the wall beside it is 16 high with a gold top");

        // A 16 by 16 patch of white sand at y 96 is laid under the chunk at (160,160) as ground
        // for the trees.
        for (int x = 160; x < 176; x++) for (int z = 160; z < 176; z++) hueco.m_46597_(new BlockPos(x, 96, z), ModBlocks.WHITE_SAND.get().m_49966_());
        assertTrue(placed.get(ModPlacedFeatures.HOLLOW_TREE_PLACED_KEY).m_226357_(hueco, null, random, new BlockPos(160, 0, 160)));
        int trunk = 0, crown = 0;
        // The scan box reaches beyond the 16 by 16 chunk on every side, so trees near the edge are
        // counted whole.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(150, 97, 150), new BlockPos(185, 125, 185))) {
            if (hueco.m_8055_(p).m_60713_(ModBlocks.SOUL_QUARTZ_BLOCK.get())) trunk++;
            if (hueco.m_8055_(p).m_60713_(ModBlocks.SOUL_QUARTZ_2.get())) crown++;
        }
        // 21 = 3 * 7, which counts three trees if each trunk has at least 7 soul quartz blocks.
        assertTrue(trunk >= 3 * 7 && crown > 0, "three soul quartz trees or more: " + trunk + " trunk, " + crown + " crown");

        ServerLevel soul = host.server().m_129880_(ModDimensions.SOUL_LEVEL_KEY);
        assertTrue(placed.get(ModPlacedFeatures.SOUL_PLATFORM_PLACED_KEY).m_226357_(soul, null, random, new BlockPos(0, 0, 112)));
        // The block below the arrival point must be empty, because the platform feature places
        // nothing.
        assertTrue(soul.m_8055_(VoidStartPlatformFeature.SEIREITEI_ARRIVAL.m_7495_()).m_60795_(), "the soul platform places nothing (the Seireitei is imported)");
    }
}
