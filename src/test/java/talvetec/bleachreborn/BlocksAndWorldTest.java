package talvetec.bleachreborn;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BagSearchMessage;
import talvetec.bleachreborn.screen.BagOfHoldingMenu;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.gen.InnerWorldArena;
import talvetec.bleachreborn.world.gen.SeireiteiImportSavedData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** J43-J47: reishi storage, bag of holding, lamps and plants, dimensions, Seireitei import. */
class BlocksAndWorldTest extends HostTest {

    /** A floor at y -1 under the players, as the terrain would be. */
    private void floor(Block block) {
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++) dev().m_9236_().m_46597_(new BlockPos(x, -1, z), block.m_49966_());
    }

    /** Selects the hotbar slot that holds the item, as the player's scroll would. */
    private void hold(Item item) {
        for (int i = 0; i < 9; i++) if (dev().m_150109_().f_35974_.get(i).m_150930_(item)) { dev().m_150109_().f_35977_ = i; return; }
        throw new AssertionError("Dev holds no " + item + " " + dev().m_150109_().f_35974_.subList(0, 9));
    }

    /** Dev stands at the origin looking 45 degrees down, facing east (yaw -90): the block looked at is (2,-1,0) or what is at (2,0,0). */
    private void lookEast() { dev().m_7678_(0.5, 0, 0.5, -90F, 45F); }

    private void giveAndUse(Item item) {
        run("/give Dev " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item) + " 1");
        hold(item);
        run("use");
    }

    private Block blockAt(int x, int y, int z) { return dev().m_9236_().m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    @Test
    void reishiStorageCoreGrowsWithACellAndStoresItems() {
        floor(Blocks.f_50069_);
        lookEast();
        giveAndUse(ModBlocks.REISHI_STORAGE_CORE.get().m_5456_());
        assertSame(ModBlocks.REISHI_STORAGE_CORE.get(), blockAt(2, 0, 0));
        giveAndUse(ModItems.REISHI_STORAGE_CELL.get());
        assertTrue(received(dev()).contains("Added 54 slots. Reishi Storage Core now has 108 slots."));
        assertFalse(dev().m_150109_().m_36063_(new net.minecraft.world.item.ItemStack(ModItems.REISHI_STORAGE_CELL.get())), "the cell was used up");

        run("/give Dev bleachreborn:reiatsu 20");
        dev().m_150109_().f_35977_ = 8;
        run("use");
        ChestMenu menu = assertInstanceOf(ChestMenu.class, dev().f_36096_);
        int reiatsuSlot = -1;
        for (int i = 54; i < menu.f_38839_.size(); i++) if (menu.m_38853_(i).m_7993_().m_150930_(ModItems.REIATSU.get())) reiatsuSlot = i;
        menu.m_150399_(reiatsuSlot, 0, ClickType.QUICK_MOVE, dev());
        dev().m_6915_();
        TileReishiStorageCore core = (TileReishiStorageCore) dev().m_9236_().m_7702_(new BlockPos(2, 0, 0));
        assertEquals(108, core.getUnlockedSlotCount());
        assertTrue(core.m_8020_(0).m_150930_(ModItems.REIATSU.get()) && core.m_8020_(0).m_41613_() == 20, "the stack went into the core");
    }

    @Test
    void bagOfHoldingStoresSearchesAndScrolls() {
        run("/give Dev bleachreborn:bag_of_holding 1", "/give Dev bleachreborn:reiatsu 5");
        for (int round = 0; round < 2; round++) {
            run("/give Dev bleachreborn:white_sand " + 64 * 30);
            hold(ModItems.BAG_OF_HOLDING.get());
            run("use");
            BagOfHoldingMenu bag = assertInstanceOf(BagOfHoldingMenu.class, dev().f_36096_);
            for (int i = 64; i < bag.f_38839_.size(); i++) {
                Item item = bag.m_38853_(i).m_7993_().m_41720_();
                if (item == ModBlocks.WHITE_SAND.get().m_5456_() || item == ModItems.REIATSU.get()) bag.m_150399_(i, 0, ClickType.QUICK_MOVE, dev());
            }
            dev().m_6915_();
        }
        run("use");
        BagOfHoldingMenu bag = (BagOfHoldingMenu) dev().f_36096_;
        assertEquals(60 * 64 + 5, bag.getStoredItems(), "60 stacks of sand and the reiatsu were kept in the bag");

        PacketDispatcher.sendToServer(new BagSearchMessage(bag.f_38840_, "white sand"));
        run("tick 1");
        assertEquals(60, bag.getMatchingSlots());
        assertTrue(bag.m_6366_(dev(), 1), "7 rows scroll down one");
        assertFalse(bag.m_6366_(dev(), 1), "no further than the last row");
        assertEquals(1, bag.getScrollRow());

        PacketDispatcher.sendToServer(new BagSearchMessage(bag.f_38840_, "reiatsu"));
        run("tick 1");
        assertEquals(1, bag.getMatchingSlots());
        assertEquals(0, bag.getScrollRow(), "the scroll is clamped to the matches");
        assertTrue(bag.m_38853_(0).m_7993_().m_150930_(ModItems.REIATSU.get()));
    }

    @Test
    void lanternsLightAndSoulQuartzBushesGrowOnlyOnTheirGround() {
        floor(Blocks.f_50069_);
        lookEast();
        giveAndUse(ModBlocks.PAPER_LAMP.get().m_5456_());
        assertSame(ModBlocks.PAPER_LAMP.get(), blockAt(2, 0, 0));
        assertEquals(15, dev().m_9236_().m_45517_(LightLayer.BLOCK, new BlockPos(2, 0, 0)));

        dev().m_7678_(0.5, 0, 0.5, 0F, 45F);
        giveAndUse(ModBlocks.SOUL_QUARTZ_BUSH.get().m_5456_());
        assertTrue(blockAt(0, 0, 2) != ModBlocks.SOUL_QUARTZ_BUSH.get(), "no bush on stone");

        dev().m_9236_().m_46597_(new BlockPos(0, -1, 2), ModBlocks.WHITE_SAND.get().m_49966_());
        hold(ModBlocks.SOUL_QUARTZ_BUSH.get().m_5456_());
        run("use");
        assertSame(ModBlocks.SOUL_QUARTZ_BUSH.get(), blockAt(0, 0, 2), "a bush on white sand");
    }

    @Test
    void innerWorldCommandBuildsTheArenaAndKeepsThePlayerInside() {
        run("/bleach set faction shinigami Dev");
        assertTrue(String.join("\n", run("/innerworld")).contains("8000"), "8000 spirit needed");
        run("/bleach points add spirit Dev 8000", "/innerworld");
        assertEquals(ModDimensions.INNER_WORLD_LEVEL_KEY, dev().m_9236_().m_46472_());
        int cx = InnerWorldArena.centerX(dev()), cz = InnerWorldArena.centerZ(dev());
        assertFalse(dev().m_9236_().m_8055_(new BlockPos(cx, InnerWorldArena.FLOOR_Y, cz)).m_60795_(), "the arena floor");
        dev().m_6021_(cx + 100, 81, cz);
        run("tick 1");
        assertTrue(Math.abs(dev().m_20185_() - cx) < 31, "kept inside the arena");
        run("/innerworld");
        assertFalse(dev().m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY));
    }

    @Test
    void seireiteiImportsWhileArrivingPlayersAreHeldAndKeepsItsProgress() {
        run("/bleach set faction shinigami Dev");
        dev().m_21153_(0.0F);
        run("tick 100");
        ServerLevel soul = host.server().m_129880_(ModDimensions.SOUL_LEVEL_KEY);
        assertSame(soul, dev().m_9236_(), "a dead Shinigami goes to the Soul Society");
        int done = SeireiteiImportSavedData.get(soul).getChunkIndex();
        assertTrue(done > 0, "chunks were imported");
        dev().m_6021_(50, 306, 50);
        run("tick 20");
        assertTrue(dev().m_20275_(0.5, 306, 0.5) <= 100, "held at the platform");
        assertTrue(received(dev()).contains("Seireitei is still forming"));
        restart();
        assertTrue(SeireiteiImportSavedData.get(host.server().m_129880_(ModDimensions.SOUL_LEVEL_KEY)).getChunkIndex() >= done);
    }
}
