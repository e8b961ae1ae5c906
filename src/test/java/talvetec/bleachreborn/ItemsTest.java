/*
 * Drives the mod's items through the test host the way a player would. Each test prepares Dev, and
 * sometimes Alex, with /bleach and /give lines, selects an item with the private hold helper, and
 * then issues host lines such as use, tick, break or click. It then checks the player's bleach
 * data, effects, worn gear, inventory counts, dimension and nearby blocks. The helpers lay a
 * floor, find owned entities and nearby blocks, count items and read the saved bleach tag. Alex
 * often stays untouched as a control, so that changes common to both players cancel out.
 */
package talvetec.bleachreborn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.blocks.BlockSSPortal;
import talvetec.bleachreborn.entities.doll.EntityDollGolem;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.screen.GuiZanpakutoInscription;
import talvetec.bleachreborn.screen.skilltree.gui.GuiSkillTree;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Bount items, consumables, body and soul, travel, inscription and gear. */
class ItemsTest extends HostTest {

    /** Gives Dev the item (id with an optional {tag}) and selects the hotbar slot it went to, as a player scrolling to it. */
    private void hold(String id) {
        // Records the nine hotbar stacks before the give so that the slot that changed afterwards
        // can be found; the login gift may already fill some slots, so slot 0 cannot be assumed.
        Inventory inv = dev().m_150109_();
        List<ItemStack> before = new ArrayList<>();
        for (int i = 0; i < 9; i++) before.add(inv.m_8020_(i).m_41777_());
        // An id with a {tag} suffix goes straight into the give command, so scroll variants such
        // as skill_item{bleachid:2.1f} are obtained the same way as plain items.
        run("/give Dev " + id + " 1");
        // The first slot whose stack no longer matches its record is where the give landed, and it
        // becomes the selected slot.
        for (int i = 0; i < 9; i++) {
            if (!ItemStack.m_41728_(before.get(i), inv.m_8020_(i))) {
                inv.f_35977_ = i;
                return;
            }
        }
        // Reached when none of the nine slots changed, for instance when the hotbar was full or
        // the give did not take place.
        throw new AssertionError("no room on the hotbar for " + id);
    }

    /** Types into the edit box of the open screen that carries the given label. */
    private static void type(String label, String text) {
        ((EditBox) Minecraft.m_91087_().f_91080_.findWidget(label)).m_94144_(text);
    }

    /** A stone floor under the player, looking straight down at it or ahead. */
    private static void floor(Player player, boolean lookDown) {
        // The player is first moved to the centre of the feet block, so the floor laid around that
        // block lies evenly under them.
        BlockPos feet = player.m_20183_();
        player.m_6021_(feet.m_123341_() + 0.5, feet.m_123342_(), feet.m_123343_() + 0.5);
        // Sets 17 by 17 blocks (x and z from -8 to 8, 289 in all) one level below the feet. That
        // is wide enough for the two-block step in the pickaxe test and for gates opened ahead.
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) player.m_9236_().m_46597_(feet.m_7918_(x, -1, z), Blocks.f_50069_.m_49966_());
        // Pitch 90 aims at the floor, as the spawn egg and pickaxe tests need; pitch 0 faces
        // ahead, where the gate items open their portals.
        player.m_146926_(lookDown ? 90.0F : 0.0F);
    }

    /** The live entities of a class in the player's level that the player owns. */
    private static <T extends Entity> List<T> owned(Player player, Class<T> type) {
        // An entity counts only if it is of the type, passes the liveness check, and is a
        // TamableAnimal whose owner id equals the player's; owned entities that are not tamable
        // animals are never found.
        List<T> found = new ArrayList<>();
        for (Entity e : player.m_9236_().getAllEntities())
            if (type.isInstance(e) && e.m_6084_() && e instanceof TamableAnimal t && player.m_20148_().equals(t.m_21805_())) found.add(type.cast(e));
        return found;
    }

    /** The first block of the kind within a few blocks of the player. */
    private static BlockPos near(Player player, Block block) {
        // Scans a box of 17 by 9 by 17 positions (x and z within 8 of the player, y within 4) and
        // returns the first match. It returns null when the block is absent, which the Senkaimon
        // refusal check relies on.
        BlockPos at = player.m_20183_();
        for (BlockPos p : BlockPos.m_121940_(at.m_7918_(-8, -4, -8), at.m_7918_(8, 4, 8)))
            if (player.m_9236_().m_8055_(p).m_60713_(block)) return p.m_7949_();
        return null;
    }

    private static ResourceKey<Level> dimension(Player player) { return player.m_9236_().m_46472_(); }

    /** The player's bleach data as it is saved with the player. */
    private static CompoundTag saved(Player player) {
        // The nested compound is looked up by the first name iterated from the written tag, so
        // this assumes the save writes the bleach data as a single entry.
        CompoundTag tag = new CompoundTag();
        props(player).saveNBTData(tag);
        return tag.m_128469_(tag.m_128431_().iterator().next());
    }

    /**
     * Sums stack sizes over the player's whole main list, so an item split over several stacks is
     * counted in full, and an absent item gives 0.
     */
    private static int count(Player player, Item item) {
        int n = 0;
        for (ItemStack s : player.m_150109_().f_35974_) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    // ---------------------------------------------------------------- bount

    @Test
    void bountItemsMakeAHumanABountWhoSummonsOneDollAndUsesHerSkills() {
        // A human with 800 spirit points and the doll skill is the setup used here; the first use
        // of the doll item both makes Dev a Bount and summons the doll.
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800", "/bleach set skill bount_doll Dev 1");
        hold("bleachreborn:bount_doll_golem");
        run("use");
        assertEquals(BleachFaction.BOUNT, props(dev()).getFactionEnum());
        assertEquals(1, owned(dev(), EntityDollGolem.class).size());
        // The second use must not add a doll; the count staying at 1 is the one-doll-per-player
        // rule.
        run("use");
        assertEquals(1, owned(dev(), EntityDollGolem.class).size(), "one doll a player");

        hold("bleachreborn:bount_crest");
        // The flag is set on Dev before use because this is the state in which the crest opens the
        // skill tree screen. The screen is then dismissed so it does not linger into later steps.
        dev().m_20260_(true);
        run("use");
        assertInstanceOf(GuiSkillTree.class, Minecraft.m_91087_().f_91080_);
        Minecraft.m_91087_().m_91152_(null);

        // Healing is placed in skill slot 1 and energy is set to 100, so the activation key has a
        // skill to run and spirit to spend.
        run("/bleach set skill bount_healing Dev 1", "/bleach set skill_slot Dev bount_healing 1", "/bleach set energy Dev 100");
        // From health 10 the activation must reach 14, so one cast of this healing skill restores
        // 4 health.
        dev().m_21153_(10.0F);
        run("key key.bleachreborn.activate");
        assertEquals(14.0F, dev().m_21223_(), 0.01F);
    }

    // ---------------------------------------------------------------- consumables and tokens

    @Test
    void pillsAndScrollsGrantSpiritAndSkills() {
        // Both players get the same faction, 950 points and zero energy. Alex eats nothing, so any
        // change that affects both alike drops out of the difference.
        for (String p : List.of("Dev", "Alex"))
            run("/bleach set faction human " + p, "/bleach points add spirit " + p + " 950", "/bleach set energy " + p + " 0");
        // Energy is a fraction of the cap (set energy 40 reads back as 0.4), so the gap is
        // multiplied by the cap to give points. For example, with a cap of 1000 a gap of 0.075
        // gives 75.
        int cap = props(dev()).getCurrentCap();
        hold("bleachreborn:reiatsu_pill");
        run("use 60");
        // No pill left afterwards shows that the single pill was eaten, not merely held.
        assertEquals(0, count(dev(), ModItems.REIATSU_PILL.get()));
        // Alex ate nothing: the difference is the pill, 75 points for a non-Quincy
        assertEquals(75.0F, (props(dev()).getCurrentEnergy() - props(alex()).getCurrentEnergy()) * cap, 0.5F);

        // A scroll whose bleachid is 2.1 must raise BNT_DOLL to level 1 and be used up.
        hold("bleachreborn:skill_item{bleachid:2.1f}");
        run("use");
        assertEquals(1, props(dev()).getSkillLevel(BleachSkill.BNT_DOLL));
        assertEquals(0, count(dev(), ModItems.SKILL_ITEM.get()));
    }

    @Test
    void aQuincyPillGivesTheQuincyAmountWhileOthersHoldTheSamePill() {
        // Both start human with equal points, so their caps match. Dev is then made Quincy while
        // Alex only carries a pill, so owning a pill by itself changes nothing.
        run("/bleach set faction human Dev", "/bleach set faction human Alex", "/bleach points add spirit Dev 950", "/bleach points add spirit Alex 950");
        run("/bleach set faction quincy Dev", "/give Alex bleachreborn:reiatsu_pill 1", "/bleach set energy Dev 0", "/bleach set energy Alex 0");
        int cap = props(dev()).getCurrentCap();
        // The equal caps let one cap value convert both energies; the Quincy pill is worth 100
        // points, against 75 in the test above.
        assertEquals(cap, props(alex()).getCurrentCap());
        hold("bleachreborn:reiatsu_pill");
        run("use 60");
        assertEquals(100.0F, (props(dev()).getCurrentEnergy() - props(alex()).getCurrentEnergy()) * cap, 0.5F);
    }

    @Test
    void skillScrollsWithoutAnIdDoNothingAndTheBankaiScrollUnlocksBankai() {
        // A scroll without bleachid stays after use (count 1), and one with bleachid 0.0 also
        // stays (count 2); neither does anything.
        hold("bleachreborn:skill_item");
        run("use");
        assertEquals(1, count(dev(), ModItems.SKILL_ITEM.get()));
        hold("bleachreborn:skill_item{bleachid:0.0f}");
        run("use");
        assertEquals(2, count(dev(), ModItems.SKILL_ITEM.get()));

        // Bleachid 2.6 sets the bankai unlock flag but leaves the bankai skill at level 0, so this
        // scroll unlocks rather than grants a level.
        hold("bleachreborn:skill_item{bleachid:2.6f}");
        run("use");
        assertTrue(props(dev()).getBankaiUnlock());
        assertEquals(0, props(dev()).getSkillLevel(BleachSkill.SHI_BANKAI));
    }

    @Test
    void theServerGiftIsGivenOnceAndHoldsTheStarterKit() {
        // Each player got exactly one gift on the first join, and Dev already holds it, so a plain
        // use opens it without selecting a slot.
        assertEquals(1, count(dev(), ModItems.SERVER_GIFT.get()));
        assertEquals(1, count(alex(), ModItems.SERVER_GIFT.get()));
        assertTrue(dev().m_21205_().m_150930_(ModItems.SERVER_GIFT.get()));
        run("use");
        assertEquals(0, count(dev(), ModItems.SERVER_GIFT.get()));
        assertEquals(1, count(dev(), ModItems.SHINAI.get()));
        // The kit is checked item by item: one shinai, five reiatsu blocks, one hollow bait and
        // one bundle of each uniform.
        assertEquals(5, count(dev(), ModBlocks.REIATSU_BLOCK.get().m_5456_()));
        assertEquals(1, count(dev(), ModBlocks.HOLLOW_BAIT.get().m_5456_()));
        assertEquals(1, count(dev(), ModItems.MALE_UNI.get()));
        assertEquals(1, count(dev(), ModItems.FEMALE_UNI.get()));
        // no gbook mod: the guide book is left out rather than given as an empty stack
        assertTrue(ModItems.MY_BOOK.get().m_41619_());

        // After a restart and then a death (health 0, then one tick), the gift must still be
        // absent and the given flag set.
        restart();
        dev().m_21153_(0.0F);
        run("tick");
        assertEquals(0, count(dev(), ModItems.SERVER_GIFT.get()), "not again on a later join or a respawn");
        assertTrue(props(dev()).getGift());
    }

    // ---------------------------------------------------------------- body and soul

    @Test
    void soulCandyLeavesTheBodyAsAGigaiAndTheGigaiItemReturnsTheSoul() {
        // As a Shinigami, the candy must leave one owned gigai whose id is stored as the body id,
        // apply the soul-disconnect effect and clear the return-body flag.
        run("/bleach set faction shinigami Dev");
        hold("bleachreborn:soulcandy");
        run("use");
        List<EntityGigai> bodies = owned(dev(), EntityGigai.class);
        assertEquals(1, bodies.size());
        assertEquals(bodies.get(0).m_20149_(), props(dev()).getBodyID());
        assertTrue(dev().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertFalse(props(dev()).getReturnBody());
        assertEquals(ModItems.SHINI_ROBE.get(), dev().m_6844_(EquipmentSlot.CHEST).m_41720_(), "the soul wears the shihakusho");

        // The gigai item undoes each of those steps: the effect ends, the return flag is set, the
        // body id is cleared and the owned gigai is removed.
        hold("bleachreborn:gigai");
        run("use");
        assertFalse(dev().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertTrue(props(dev()).getReturnBody());
        assertEquals("", props(dev()).getBodyID());
        assertEquals(0, owned(dev(), EntityGigai.class).size());
    }

    @Test
    void theSoulStaysOutAfterADeathAndComesBackThroughItsGigai() {
        // the command puts the soul out; a death keeps it out after the respawn
        run("/bleach gigai Dev");
        // The command route gives the same state as the candy: the effect is on and there is one
        // gigai.
        assertTrue(dev().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertEquals(1, owned(dev(), EntityGigai.class).size());
        // Health 0 then a tick kills Dev; after the respawn the effect is still present, and its
        // duration reads -1 instead of a countdown.
        dev().m_21153_(0.0F);
        run("tick");
        assertTrue(dev().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertEquals(-1, dev().m_21124_(ModEffects.SOUL_DISCONNECT.get()).m_19557_());

        // in the body, a death puts the soul out for 120 ticks only
        alex().m_21153_(0.0F);
        run("tick");
        assertTrue(alex().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        // 125 ticks run 5 past the 120-tick limit, so the effect must be gone by then.
        run("tick 125");
        assertFalse(alex().m_21023_(ModEffects.SOUL_DISCONNECT.get()));

        // while the soul is out a soul candy makes no second body; the gigai item takes the soul back
        run("/bleach set faction human Dev");
        hold("bleachreborn:soulcandy");
        run("use");
        assertEquals(1, owned(dev(), EntityGigai.class).size());
        hold("bleachreborn:gigai");
        run("use");
        // The gigai item prints the already-have message and still takes the soul back; the
        // message does not stop the return.
        assertTrue(received(dev()).contains("You already have a gigai."));
        assertFalse(dev().m_21023_(ModEffects.SOUL_DISCONNECT.get()));
        assertTrue(props(dev()).getReturnBody());
    }

    // ---------------------------------------------------------------- travel

    @Test
    void aSenkaimonLeadsToTheSoulSocietyAndAnotherLeadsBack() {
        // The floor is laid with Dev facing ahead, where the Senkaimon opens its gate.
        floor(dev(), false);
        hold("bleachreborn:senkaimon");
        run("use");
        assertTrue(received(dev()).contains("A Senkaimon to Soul Society has opened."));
        // Null here means the gate opened outside the scan box or not at all.
        BlockPos gate = near(dev(), ModBlocks.SOUL_SOCIETY_PORTAL.get());
        assertNotNull(gate);
        var portal = dev().m_9236_().m_8055_(gate);
        // Checks the outline box across the gate: for an X-axis gate its z extent must be 0.25
        // blocks, otherwise its x extent must be.
        var outline = portal.m_60808_(dev().m_9236_(), gate).m_83215_();
        assertEquals(0.25, portal.m_61143_(BlockSSPortal.AXIS) == Direction.Axis.X ? outline.f_82293_ - outline.f_82290_ : outline.f_82291_ - outline.f_82288_, 1e-6, "an X-axis gate is thin in z, a Z-axis one in x");
        // Dev is placed at the centre of the gate block, and one tick is enough for the crossing.
        dev().m_6021_(gate.m_123341_() + 0.5, gate.m_123342_(), gate.m_123343_() + 0.5);
        run("tick");
        assertEquals(ModDimensions.SOUL_LEVEL_KEY, dimension(dev()));

        // After 300 ticks, a second use in the Soul Society opens a return gate. It is found and
        // entered the same way and lands Dev in the level asserted below.
        run("tick 300", "use");
        gate = near(dev(), ModBlocks.SOUL_SOCIETY_PORTAL.get());
        assertNotNull(gate);
        dev().m_6021_(gate.m_123341_() + 0.5, gate.m_123342_(), gate.m_123343_() + 0.5);
        run("tick");
        assertEquals(Level.f_46428_, dimension(dev()));
    }

    @Test
    void hollowsTakeTheGargantaNotTheSenkaimonAndGatesCloseAfterAMinute() {
        // As a Hollow, the Senkaimon prints its refusal and no portal block appears within range.
        run("/bleach set faction hollow Dev");
        floor(dev(), false);
        hold("bleachreborn:senkaimon");
        run("use");
        assertTrue(received(dev()).contains("Hollow classes cannot open a Senkaimon."));
        assertNull(near(dev(), ModBlocks.SOUL_SOCIETY_PORTAL.get()));

        // The Garganta places the same portal block type, but stepping in leads to the Hollow
        // level instead of the Soul Society.
        hold("bleachreborn:garganta");
        run("use");
        BlockPos rift = near(dev(), ModBlocks.SOUL_SOCIETY_PORTAL.get());
        assertNotNull(rift);
        dev().m_6021_(rift.m_123341_() + 0.5, rift.m_123342_(), rift.m_123343_() + 0.5);
        run("tick");
        assertEquals(ModDimensions.HOLLOW_LEVEL_KEY, dimension(dev()));

        // The overworld is fetched before ticking because Dev now stands in another level. 1200
        // ticks is one minute at 20 ticks a second, after which the rift block must be gone.
        ServerLevel overworld = host.server().m_129783_();
        run("tick 1200");
        assertFalse(overworld.m_8055_(rift).m_60713_(ModBlocks.SOUL_SOCIETY_PORTAL.get()), "the frame closes its gate");
    }

    // ---------------------------------------------------------------- inscription and custom release

    @Test
    void theInscriptionNamesTheZanpakutoAndSavesItsPhrases() {
        // out of the body, where a Shinigami carries the sword
        run("/bleach set faction shinigami Dev", "/bleach gigai Dev", "/give Dev bleachreborn:zanpakuto 1");
        // A Shinigami whose soul is out, with a zanpakuto in the inventory, is the state in which
        // the inscription item opens its screen.
        hold("bleachreborn:zanpakuto_inscription");
        run("use");
        assertInstanceOf(GuiZanpakutoInscription.class, Minecraft.m_91087_().f_91080_);
        // Each field is found by its label. Inscribe then stores the name on the player and on the
        // sword, and it stores both phrases in the saved bleach tag.
        type("Name", "Zabimaru");
        type("Shikai phrase", "Howl,");
        type("Bankai phrase", "Hihio");
        run("click Inscribe");
        assertEquals("Zabimaru", props(dev()).getNameZanpakuto());
        assertEquals("Howl,", saved(dev()).m_128461_("customShikaiPhrase"));
        assertEquals("Hihio", saved(dev()).m_128461_("customBankaiPhrase"));
        // Checks the first zanpakuto in the main list: its display name and its name tag entry
        // must both match. orElseThrow fails the test when there is none.
        ItemStack sword = dev().m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ModItems.ZANPAKUTO.get())).findFirst().orElseThrow();
        assertEquals("Zabimaru", sword.m_41786_().getString());
        assertEquals("Zabimaru", sword.m_41783_().m_128461_("name"));
    }

    @Test
    void customReleasePhrasesAreKeptForZanpakutoUsersOnlyAndAcrossRestarts() {
        // Dev is still human here, so Save is refused with a message and the Shikai phrase stays
        // empty in the saved data.
        hold("bleachreborn:custom_release");
        run("use");
        type("Shikai phrase", "Roar,");
        run("click Save");
        assertTrue(received(dev()).contains("Only a Zanpakuto user can customize release phrases."));
        assertEquals("", saved(dev()).m_128461_("customShikaiPhrase"));

        // After Dev becomes a Shinigami, the same item is used again, in the same run as the
        // faction change.
        run("/bleach set faction shinigami Dev", "use");
        // The padded phrase with a section sign must come back as Roar,, so the surrounding spaces
        // and the sign are removed before storing.
        type("Shikai phrase", "  Roar,\u00a7 ");
        type("Bankai phrase", "Tensa");
        run("click Save");
        // The restart shows that the phrases are written to the player's saved data and read back.
        restart();
        assertEquals("Roar,", saved(dev()).m_128461_("customShikaiPhrase"));
        assertEquals("Tensa", saved(dev()).m_128461_("customBankaiPhrase"));
    }

    // ---------------------------------------------------------------- gear

    @Test
    void uniformsAreWornAndSpawnEggsSpawnTheirMobs() {
        // The female bundle is given first as a bystander; opening the male bundle must consume
        // only that bundle and add the male academy bottom.
        run("/give Dev bleachreborn:female_uni 1");
        hold("bleachreborn:male_uni");
        run("use");
        assertEquals(0, count(dev(), ModItems.MALE_UNI.get()));
        assertEquals(1, count(dev(), ModItems.FEMALE_UNI.get()), "the other bundle stays");
        assertEquals(1, count(dev(), ModItems.MALE_ADCADEMY_BOTTOM.get()));
        // Using the top puts it on, into the chest slot.
        hold("bleachreborn:macademy_top");
        run("use");
        assertEquals(ModItems.MALE_ADCADEMY_TOP.get(), dev().m_6844_(EquipmentSlot.CHEST).m_41720_());

        // Looking down at the new floor gives the egg a surface. The entity total from before the
        // use shows that exactly one entity was added, and that it is the hollow bat.
        floor(dev(), true);
        int before = dev().m_9236_().getAllEntities().size();
        hold("bleachreborn:hollow_bat_spawn_egg");
        run("use");
        assertEquals(1, dev().m_9236_().getAllEntities().stream().filter(e -> e.m_6095_() == talvetec.bleachreborn.init.ModEntities.HOLLOW_BAT.get()).count());
        assertEquals(before + 1, dev().m_9236_().getAllEntities().size());
    }

    @Test
    void spiritToolsMineOnSpiritAndSwitchOffWhenItRunsOut() {
        // Energy 100 gives spirit to spend, and the floor with a downward look puts a stone block
        // under the pick.
        run("/bleach set faction shinigami Dev", "/bleach set energy Dev 100");
        floor(dev(), true);
        hold("bleachreborn:spirit_pickaxe");
        run("use");
        assertTrue(received(dev()).contains("SP mining activated. Each block costs 1 Spirit."));
        // The held stack is kept so its damage can be read after both breaks.
        ItemStack pick = dev().m_21205_();
        float energy = props(dev()).getCurrentEnergy();
        run("break");
        // The block under the feet must be gone, the pick undamaged and the energy lower, because
        // while powered, spirit pays for the block instead of durability.
        assertTrue(dev().m_9236_().m_8055_(dev().m_20183_().m_7495_()).m_60795_());
        assertEquals(0, pick.m_41773_(), "no durability while powered");
        assertTrue(props(dev()).getCurrentEnergy() < energy);

        // With energy 0, Dev moves two blocks along x onto unbroken floor. This break stops SP
        // mining with a message and costs one durability, so the damage reads 1.
        run("/bleach set energy Dev 0");
        dev().m_6021_(dev().m_20185_() + 2, dev().m_20186_(), dev().m_20189_());
        run("break");
        assertTrue(received(dev()).contains("SP mining stopped: you are out of Spirit."));
        assertEquals(1, pick.m_41773_());
    }

    @Test
    void hollowMasksLendTheirPowerToAShinigamisZanpakuto() {
        // Out of the body with energy 100, a Shinigami's golem mask goes to the head slot as the
        // golem helmet.
        run("/bleach set faction shinigami Dev", "/bleach gigai Dev", "/bleach set energy Dev 100");
        hold("bleachreborn:golem_mask");
        run("use");
        assertEquals(ModItems.GOLEM_HELMET.get(), dev().m_6844_(EquipmentSlot.HEAD).m_41720_());
        hold("bleachreborn:zanpakuto");
        // A snake is summoned one block ahead and attacked while the zanpakuto is held; a positive
        // fire value on the snake is how the mask's power shows.
        run("/summon bleachreborn:hollow_snake ~ ~ ~1", "attack bleachreborn:hollow_snake");
        Entity snake = dev().m_9236_().getAllEntities().stream().filter(e -> e.m_6095_() == talvetec.bleachreborn.init.ModEntities.HOLLOW_SNAKE.get()).findFirst().orElseThrow();
        assertTrue(snake.m_20094_() > 0, "the golem mask sets the target on fire");
    }

    @Test
    void aHumanSoulPutsOnItsSoulChain() {
        // Human, with 800 spirit points and the soul out of the body: in this state using the soul
        // chain puts it in the chest slot.
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800", "/bleach gigai Dev");
        hold("bleachreborn:soul_chain");
        run("use");
        assertEquals(ModItems.SOUL_CHAIN.get(), dev().m_6844_(EquipmentSlot.CHEST).m_41720_());
    }

}
