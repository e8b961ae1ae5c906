/*
 * Drives a full game session through text commands, key presses, screen clicks and simulated uses
 * to check how the mod's weapons change a player's faction, stats and held items. Each test builds
 * its state with the small helpers near the top, which give and select items, summon targets,
 * crouch for a use and read the bonus that hits leave on a stack. The tests then read the player's
 * properties, chat messages, held item ids and world entities to confirm each weapon's effects.
 * Within a test the calls build on each other, so the order of the command strings and assertions
 * matters.
 */
package talvetec.bleachreborn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.screen.GuiName;
import talvetec.bleachreborn.screen.GuiZanpakuto;

import static org.junit.jupiter.api.Assertions.*;

/** Zanpakuto, shikai, bankai, quincy and fullbring weapons. */
class WeaponsTest extends HostTest {

    /**
     * Returns the client's open screen, or null when none is open; the refusal tests rely on that
     * null.
     */
    private static Screen screen() { return Minecraft.m_91087_().f_91080_; }

    /** Types into the open screen's text box shown with the given label, as a player would. */
    private static void type(String label, String text) {
        ((EditBox) screen().findWidget(label)).m_94144_(text);
    }

    /** A soul-form Human with 800 spirit holding an Asauchi names it on the naming screen. */
    private void becomeSubstitute(String name) {
        // The 800 spirit is above the 750 that the Asauchi asks for. The gigai command comes
        // before the use because, as the refusal test shows, an Asauchi used outside soul form is
        // refused.
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800", "/bleach gigai Dev");
        hold("bleachreborn:asauchi");
        run("use");
        // The naming screen must be open before typing, or type would search a null screen.
        assertInstanceOf(GuiName.class, screen());
        type("Zanpakuto name", name);
        run("click Done");
    }

    /** Gives the item and selects the hotbar slot it lands in, as the player's number key would. */
    private ItemStack hold(String id) {
        run("/give Dev " + id + " 1");
        net.minecraft.world.entity.player.Inventory inv = dev().m_150109_();
        // Strips any NBT suffix so the search compares the bare registry id:
        // "bleachreborn:quincy_bow{bleachid:2}" becomes "bleachreborn:quincy_bow".
        String path = id.replaceAll("\\{.*", "");
        // Only the nine hotbar slots are searched, and the first stack whose id matches is
        // selected. A matching stack left over from earlier in a test would therefore win over the
        // newly given one.
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(s.m_41720_())).equals(path)) {
                inv.f_35977_ = i;
                return s;
            }
        }
        // fail returns a generic type, so it stands as the return value. The message lists twelve
        // inventory entries and the chat received so far, which shows why the item did not arrive.
        return fail("not given: " + id + " " + inv.f_35974_.subList(0, 12) + received(dev()));
    }

    private void sneakUse() {
        // The flag is set only around the single use and cleared afterward, so later uses in the
        // same test are not crouched.
        dev().m_20260_(true);
        run("use");
        dev().m_20260_(false);
    }

    private LivingEntity summon(String id) {
        // Spawns the mob 1.5 blocks along x from Dev, close enough for the attack commands that
        // follow.
        run("/summon " + id + " " + (dev().m_20185_() + 1.5) + " " + dev().m_20186_() + " " + dev().m_20189_());
        for (Entity e : dev().m_9236_().getAllEntities())
            if (e instanceof LivingEntity living && e != dev() && String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())).equals(id)) return living;
        return fail("not summoned: " + id);
    }

    /** The "Bleach modifier" a stack adds to the main hand's attack damage. */
    private static double bleachModifier(ItemStack stack) {
        // Only attack-damage modifiers for the main hand that carry the name "Bleach modifier" are
        // summed, so a stack with none of them gives 0.
        return stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .filter(m -> m.m_22214_().equals("Bleach modifier")).mapToDouble(AttributeModifier::m_22218_).sum();
    }

    @Test
    void asauchiImprintNamesTheZanpakutoAndTrainingPromotesToShinigami() {
        becomeSubstitute("Kazeshini");
        assertEquals(BleachFaction.SUBSTITUTE_SHINIGAMI, props(dev()).getFactionEnum());
        assertEquals("Kazeshini", props(dev()).getNameZanpakuto());
        ItemStack sword = dev().m_21205_();
        assertTrue(sword.m_150930_(ModItems.ZANPAKUTO.get()));
        assertEquals("Kazeshini", sword.m_41783_().m_128461_("name"));
        assertEquals("Kazeshini", sword.m_41786_().getString());
        assertTrue(received(dev()).contains("You have become a Substitute Shinigami."));

        // sneak-use with the training not done: a refusal naming what is missing, no promotion
        sneakUse();
        // With 800 spirit from setup, the refusal names the 3000 needed, and the faction stays
        // unchanged.
        assertTrue(received(dev()).contains("You need 3000 Spirit to become a Shinigami."));
        assertEquals(BleachFaction.SUBSTITUTE_SHINIGAMI, props(dev()).getFactionEnum());

        // 800 plus 2500 gives 3300 spirit, which passes the 3000 named in the refusal. The hollow
        // kills and the shikai skill make up the rest of the training.
        run("/bleach points add spirit Dev 2500", "/bleach set hollow_kills Dev 2500", "/bleach set skill shinigami_shikai Dev 1", "tick 25");
        sneakUse();
        assertEquals(BleachFaction.SHINIGAMI, props(dev()).getFactionEnum());
        // Promotion marks the held sword itself with the shinigami flag, besides changing the
        // faction.
        assertTrue(dev().m_21205_().m_41783_().m_128471_("shinigami"));
        assertTrue(received(dev()).contains("Your training is complete. You are now a Shinigami."));
    }

    @Test
    void asauchiIsRefusedOutsideSoulFormOrBelow750Spirit() {
        run("/bleach set faction human Dev");
        hold("bleachreborn:asauchi");
        run("use");
        assertTrue(received(dev()).contains("You must be in soul form to imprint an Asauchi."));
        run("/bleach gigai Dev", "use");
        // The second use is already in soul form, so the spirit check is the one that refuses. No
        // naming screen opens, and the Asauchi stays in hand.
        assertTrue(received(dev()).contains("You need 750 Spirit to become a Substitute Shinigami."));
        assertNull(screen());
        assertEquals(BleachFaction.HUMAN, props(dev()).getFactionEnum());
        assertTrue(dev().m_21205_().m_150930_(ModItems.ASAUCHI.get()));
    }

    @Test
    void zanpakutoScreenSpendsStatElementAndTechniquePoints() {
        becomeSubstitute("Kazeshini");
        run("/bleach add skill_points Dev 250", "/bleach add sword_points Dev 3", "tick 25");
        sneakUse();
        assertInstanceOf(GuiZanpakuto.class, screen());
        int statPoints = props(dev()).getAvailableZanpakutoStatPoints();
        // The "+" button spends one sword point on the flame element, so the 3 sword points drop
        // to 2.
        run("click +");
        assertEquals(1, props(dev()).getPoints(BleachPointType.FLAME));
        assertEquals(2, props(dev()).getAvailableSwordPoints());
        run("click Stats", "click Spend 1 Point");
        assertEquals(statPoints - 1, props(dev()).getAvailableZanpakutoStatPoints());
        // The 200-point unlock is paid from the 250 skill points, which leaves 50.
        run("click Techniques", "click Skills", "click Unlock 200");
        assertTrue(props(dev()).isZanpakutoFlashStepUnlocked());
        assertEquals(50, props(dev()).getSkillPoints());
    }

    @Test
    void zanpakutoHitAddsBonusDamageAndSpiritXp() {
        becomeSubstitute("Kazeshini");
        LivingEntity bat = summon("bleachreborn:hollow_bat");
        float health = bat.m_21223_();
        float xp = props(dev()).getCurrentSXP();
        run("attack bleachreborn:hollow_bat");
        assertTrue(props(dev()).getCurrentSXP() > xp);
        // The hit must take more than one health point, and the failure message reports the actual
        // loss.
        assertTrue(health - bat.m_21223_() > 1.0F, "lost " + (health - bat.m_21223_()));
        ItemStack sword = dev().m_21205_();
        // Every attack-damage modifier that is not the Bleach one must sum to 9.0 within 1e-6,
        // which keeps the sword's base damage separate from the bonus.
        assertEquals(9.0, sword.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .filter(m -> !m.m_22214_().equals("Bleach modifier")).mapToDouble(AttributeModifier::m_22218_).sum(), 1e-6, "the sword's own damage is part of the hit");
        assertTrue(dev().m_21205_().m_41783_().m_128471_("Unbreakable"));
        // A fresh Zanpakuto stack must show a zero bonus, which proves the bonus sits on this
        // stack and not on the item type.
        assertTrue(bleachModifier(sword) > 0 && bleachModifier(new ItemStack(ModItems.ZANPAKUTO.get())) == 0, "the hit's bonus is this sword's alone");
        // an Arrancar wields a zanpakuto too and keeps it on a hit, which its spirit strengthens
        double substituteBonus = bleachModifier(sword);
        run("/bleach set faction " + BleachFaction.ARRANCAR.getName() + " Dev", "tick 11", "attack bleachreborn:hollow_bat");
        assertTrue(dev().m_21205_().m_150930_(ModItems.ZANPAKUTO.get()), "still held");
        // The expected Arrancar bonus is the earlier bonus plus energy times cap over 100, within
        // 0.5. For example, an energy of 50 with a cap of 1000 would add 500.
        assertEquals(substituteBonus + props(dev()).getCurrentEnergy() * props(dev()).getCurrentCap() / 100, bleachModifier(dev().m_21205_()), 0.5, "one more damage per 100 spirit");
        // a Human cannot keep it: the hit drops the sword whole
        run("/bleach set faction human Dev", "tick 11", "attack bleachreborn:hollow_bat");
        // Dropping is checked by finding a Zanpakuto item entity anywhere in the level, not by its
        // position.
        assertTrue(dev().m_9236_().getAllEntities().stream().anyMatch(e -> e instanceof net.minecraft.world.entity.item.ItemEntity item
                && item.m_32055_().m_150930_(ModItems.ZANPAKUTO.get())), "dropped");
    }

    /** A Shinigami of the given element with Shikai learnt, holding the sealed sword named Kaze. */
    private void shinigamiWithSword(String element) {
        // a Shinigami's sword follows the soul: it is kept in the inventory only in soul form
        run("/bleach set faction shinigami Dev", "/bleach gigai Dev", "/bleach points add spirit Dev 1000", "/bleach set zanpakuto Dev " + element + " 0",
                "/bleach set skill shinigami_shikai Dev 1");
        // The name is set directly on the properties, skipping the naming screen, so release
        // messages and stack names can be checked against "Kaze".
        props(dev()).setNameZanpakuto("Kaze");
        hold("bleachreborn:zanpakuto");
    }

    /**
     * String.valueOf turns a missing registry key into the text "null", so an assertion fails
     * instead of throwing.
     */
    private String heldId() { return String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(dev().m_21205_().m_41720_())); }

    private long count(Class<?> type) {
        long n = 0;
        // isInstance also counts subclasses of the given type in Dev's level.
        for (Entity e : dev().m_9236_().getAllEntities()) if (type.isInstance(e)) n++;
        return n;
    }

    @Test
    void activateKeyReleasesShikaiAndFireShikaiShootsForEnergy() {
        shinigamiWithSword("fire");
        run("key key.bleachreborn.activate");
        assertEquals("bleachreborn:shikai_fire", heldId());
        assertEquals("Kaze", dev().m_21205_().m_41786_().getString());
        assertTrue(received(dev()).contains("Shikai released."));

        float energy = props(dev()).getCurrentEnergy();
        run("use");
        // Exactly one fireball must exist, so a single use fires one projectile.
        assertEquals(1, count(net.minecraft.world.entity.projectile.SmallFireball.class));
        assertTrue(props(dev()).getCurrentEnergy() < energy);

        // used on the south face of a block to the north, the fire goes on that face
        net.minecraft.core.BlockPos wall = dev().m_20183_().m_7918_(0, 1, -2);
        dev().m_9236_().m_46597_(wall, net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
        run("look 180 0", "use");
        // The fire is checked on the block beside the wall on the face that was used, not on the
        // wall itself.
        assertSame(net.minecraft.world.level.block.Blocks.f_50083_, dev().m_9236_().m_8055_(wall.m_122019_()).m_60734_());
    }

    @Test
    void shikaiNeedsTheSkillDrainsSpiritAndSealsAtZero() {
        shinigamiWithSword("fire");
        // With the skill at 0, the activate key leaves the sealed sword unchanged.
        run("/bleach set skill shinigami_shikai Dev 0", "key key.bleachreborn.activate");
        assertEquals("bleachreborn:zanpakuto", heldId());

        run("/bleach set skill shinigami_shikai Dev 1", "key key.bleachreborn.activate");
        assertEquals("bleachreborn:shikai_fire", heldId());
        float energy = props(dev()).getCurrentEnergy();
        run("tick 20");
        // Twenty ticks is one second, enough for one drain step.
        assertTrue(props(dev()).getCurrentEnergy() < energy, "drained once a second");

        // 1% of 1050 is 10 points; the drain of 15 a second outruns the regeneration of 10 a second
        run("/bleach set energy Dev 1", "tick 60");
        // Sixty ticks give three drain steps, each taking more than regeneration returns, so the
        // energy reaches zero and the sword seals. The name survives in the sealed stack's tag.
        assertEquals("bleachreborn:zanpakuto", heldId());
        assertEquals("Kaze", dev().m_21205_().m_41783_().m_128461_("name"));
        assertTrue(received(dev()).contains("Your Shikai sealed itself because your Spirit ran out."));
    }

    @Test
    void everyElementReleasesItsOwnShikaiAndTheReleasedAbilitiesRun() {
        // Moves the second player well away from Dev before the element abilities are triggered.
        alex().m_6021_(-20.0, alex().m_20186_(), -20.0);
        String[] elements = {"fire", "ice", "poison", "heal", "earth", "wind", "light", "dark", "lunar", "lightning", "normal", "water"};
        for (String element : elements) {
            shinigamiWithSword(element);
            // The two ticks give passive effects a chance to apply before the wind and water
            // checks.
            run("key key.bleachreborn.activate", "tick 2");
            assertEquals("bleachreborn:shikai_" + element, heldId(), element);
            if (element.equals("wind")) assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19603_), "the wind passive lifts its wielder");
            if (element.equals("water")) assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19608_), "the water passive runs while held");
            // Clearing after each element leaves an empty hotbar, so the next hold selects the
            // newly given sword.
            dev().m_150109_().m_6211_();
        }
        // water: held by a wielder of another element, it seals
        shinigamiWithSword("water");
        // Changing the element to fire while the water shikai is held seals it after one tick.
        run("key key.bleachreborn.activate", "/bleach set zanpakuto Dev fire 0", "tick 1");
        assertEquals("bleachreborn:zanpakuto", heldId());
        dev().m_150109_().m_6211_();
        // fire burns, dark blinds and poison poisons what they hit
        LivingEntity dummy = summon("bleachreborn:player_dummy");
        for (String element : new String[] {"fire", "dark", "poison"}) {
            run("/bleach points set spirit Dev 0"); // the spirit bonus of a hit stays below the dummy's health
            shinigamiWithSword(element);
            run("key key.bleachreborn.activate", "tick 11", "attack bleachreborn:player_dummy");
            dev().m_150109_().m_6211_();
        }
        // All three effects are checked on the same dummy, each one left by one of the three
        // successive hits.
        assertTrue(dummy.m_6060_() && dummy.m_21023_(net.minecraft.world.effect.MobEffects.f_19610_) && dummy.m_21023_(net.minecraft.world.effect.MobEffects.f_19614_));
        // Fresh fire and poison shikai stacks must carry no bonus, so the earlier hits changed
        // only the stacks that were swung.
        assertEquals(0, bleachModifier(new ItemStack(ModItems.SHIKAI_FIRE.get())) + bleachModifier(new ItemStack(ModItems.SHIKAI_POISON.get())), "a hit's bonus stays on the stack that hit");
        // poison: a full charge bursts for 20 spirit, against holding it as long from the same tick
        shinigamiWithSword("poison");
        run("key key.bleachreborn.activate", "/bleach set energy Dev 50");
        float[] spent = new float[2];
        for (int i = 0; i < 2; i++) {
            while (dev().f_19797_ % 20 != 0) run("tick");
            float before = props(dev()).getCurrentEnergy();
            run(i == 0 ? "tick 41" : "use 40");
            // The energy drop is multiplied by the current cap, so both rounds are compared in the
            // units of the 20 spirit burst. A difference of 20 within 1 isolates the burst cost.
            spent[i] = (before - props(dev()).getCurrentEnergy()) * props(dev()).getCurrentCap();
        }
        assertEquals(20F, spent[1] - spent[0], 1F);
        dev().m_150109_().m_6211_();
        // lunar: Getsuga Tensho flies from the blade (Dev steps aside from the body he left)
        shinigamiWithSword("lunar");
        dev().m_6021_(-3.0, dev().m_20186_(), dev().m_20189_());
        run("key key.bleachreborn.activate", "use");
        // Exactly one Getsuga projectile must exist after a single use.
        assertEquals(1, count(talvetec.bleachreborn.entities.projectile.EntityGetsuga.class));
        // heal: a heart is dropped
        dev().m_150109_().m_6211_();
        shinigamiWithSword("heal");
        run("key key.bleachreborn.activate", "use");
        assertTrue(dev().m_9236_().getAllEntities().stream().anyMatch(e -> e instanceof net.minecraft.world.entity.item.ItemEntity item
                && item.m_32055_().m_150930_(ModItems.HEART.get())));
        // lightning: a full draw calls bolts down around the wielder
        dev().m_150109_().m_6211_();
        shinigamiWithSword("lightning");
        // A 40-tick use is the full draw that the lightning release needs.
        run("key key.bleachreborn.activate", "use 40");
        assertTrue(count(net.minecraft.world.entity.LightningBolt.class) > 0);
        // light: a full draw hides the wielder; wind: held in use, it blows the mobs near it away
        dev().m_150109_().m_6211_();
        shinigamiWithSword("light");
        run("key key.bleachreborn.activate", "use 40");
        assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19609_));
        dev().m_150109_().m_6211_();
        LivingEntity target = summon("bleachreborn:player_dummy");
        shinigamiWithSword("wind");
        run("key key.bleachreborn.activate", "use 100");
        // The dummy spawned 1.5 blocks away, so a distance above 3 after 100 ticks of use means it
        // was pushed.
        assertTrue(target.m_20270_(dev()) > 3.0F, "the wind pushed the dummy away");
    }

    @Test
    void bankaiIsReleasedFromShikaiOnceUnlockedAndGivesItsPassive() {
        shinigamiWithSword("fire");
        run("key key.bleachreborn.activate", "key key.bleachreborn.activate");
        // Without the unlock, the first press releases the shikai and the second seals it back to
        // the zanpakuto.
        assertEquals("bleachreborn:zanpakuto", heldId(), "without the unlock the second press seals the shikai");

        // With the unlock, the first press releases the shikai and the second turns it into the
        // bankai.
        run("/bleach set bankai Dev true", "key key.bleachreborn.activate", "key key.bleachreborn.activate", "tick 2");
        assertEquals("bleachreborn:bankai_fire", heldId());
        assertEquals("Kaze", dev().m_21205_().m_41786_().getString());
        assertTrue(received(dev()).contains("Bankai!"));
        assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19596_));
        float energy = props(dev()).getCurrentEnergy();
        run("tick 40");
        // The 0.1 threshold is on the energy reading, while the message states the drain in
        // spirit.
        assertTrue(energy - props(dev()).getCurrentEnergy() > 0.1F, "the bankai drains 155 spirit in 40 ticks");

        LivingEntity bat = summon("bleachreborn:hollow_bat");
        run("attack bleachreborn:hollow_bat");
        // The target's vertical motion must be upward right after the hit.
        assertTrue(bat.m_20184_().f_82480_ > 0, "the bankai hit lifts the target");
        // The bat is removed so the following attack can only hit the dummy.
        bat.m_146870_();
        LivingEntity dummy = summon("bleachreborn:player_dummy");
        run("tick 11", "attack bleachreborn:player_dummy");
        // The health lost must exceed cap / 40 × 3. With a cap of 1050, for example, that is
        // 78.75.
        assertTrue(dummy.m_21233_() - dummy.m_21223_() > props(dev()).getCurrentCap() / 40F * 3, "the bankai multiplier of 3 applies to the spirit bonus");

        run("key key.bleachreborn.activate");
        assertEquals("bleachreborn:zanpakuto", heldId());
        // Two presses bring back the bankai. Energy at 5 cannot pay the drain over 40 ticks, so it
        // seals down to the plain zanpakuto, not to the shikai.
        run("key key.bleachreborn.activate", "key key.bleachreborn.activate", "/bleach set energy Dev 5", "tick 40");
        assertEquals("bleachreborn:zanpakuto", heldId(), "a drain of 155 that cannot be paid seals the bankai");
    }

    @Test
    void yhwachsBloodMakesAQuincyWhosePendantBowShootsAndSeeleIsPlaced() {
        alex().m_6021_(-20.0, alex().m_20186_(), -20.0);
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800");
        hold("bleachreborn:yhwachs_blood");
        // A 40-tick use drinks the blood. The 800 spirit is above the 720 that the refusal test
        // names.
        run("use 40");
        assertEquals(BleachFaction.QUINCY, props(dev()).getFactionEnum());
        assertTrue(received(dev()).contains("Yhwach's blood awakens your Quincy power!"));
        assertTrue(dev().m_150109_().m_216874_(st -> st.m_150930_(net.minecraft.world.item.Items.f_42590_)), "bottle back");

        hold("bleachreborn:quincy_pendant");
        run("key key.bleachreborn.reishi_bow");
        assertEquals("bleachreborn:quincy_bow", heldId());
        // A 25-tick draw must release exactly one energy arrow.
        run("use 25");
        assertEquals(1, count(talvetec.bleachreborn.entities.projectile.EntityEnergyArrow.class));

        hold("bleachreborn:seele");
        dev().m_9236_().m_46597_(dev().m_20183_().m_7495_().m_122019_(), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
        dev().m_146926_(45.0F); // looking at the stone floor a block ahead
        run("use");
        // The first use turns the Seele into its active form, and the second places it.
        assertEquals("bleachreborn:seele_active", heldId());
        run("use");
        assertEquals(1, count(talvetec.bleachreborn.entities.other.EntitySeelePlaced.class));
        // a Seele used from the off hand turns there, and the pendant in the main hand stays
        hold("bleachreborn:quincy_pendant");
        net.minecraft.world.item.Item seele = talvetec.bleachreborn.items.quincy.ItemSeeleschneider.getSeeleItem(false);
        dev().m_21008_(net.minecraft.world.InteractionHand.OFF_HAND, new ItemStack(seele));
        // The off-hand use is invoked directly on the item, not through a command, so the
        // main-hand pendant stays selected.
        seele.m_7203_(dev().m_9236_(), dev(), net.minecraft.world.InteractionHand.OFF_HAND);
        assertEquals("bleachreborn:quincy_pendant", heldId());
        assertTrue(dev().m_21206_().m_150930_(talvetec.bleachreborn.items.quincy.ItemSeeleschneider.getSeeleItem(true)));
        // a Seele's hit bonus stays on that Seele
        dev().m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(talvetec.bleachreborn.items.quincy.ItemSeeleschneider.getSeeleItem(true)));
        summon("bleachreborn:player_dummy");
        run("attack bleachreborn:player_dummy");
        // As with the Zanpakuto, a fresh active Seele stack must carry no bonus, while the one
        // that hit does.
        assertTrue(bleachModifier(dev().m_21205_()) > 0 && bleachModifier(new ItemStack(talvetec.bleachreborn.items.quincy.ItemSeeleschneider.getSeeleItem(true))) == 0);
        // placed from the off hand, with none in the main slots, that Seele is spent
        dev().m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        net.minecraft.core.BlockPos ground = dev().m_20183_().m_7918_(2, -1, 0);
        dev().m_9236_().m_46597_(ground, net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
        // Builds a hit on the top face of the ground block at its centre and calls the off-hand
        // item's use-on directly. The empty main hand means no other Seele is held.
        dev().m_21206_().m_41720_().m_6225_(new net.minecraft.world.item.context.UseOnContext(dev(), net.minecraft.world.InteractionHand.OFF_HAND,
                new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(ground.m_123341_() + 0.5, ground.m_123342_() + 1, ground.m_123343_() + 0.5), net.minecraft.core.Direction.UP, ground, false)));
        // Two placed Seele: the one from the earlier floor use and this one.
        assertEquals(2, count(talvetec.bleachreborn.entities.other.EntitySeelePlaced.class));
        assertTrue(dev().m_21206_().m_41619_(), "the Seele placed from the off hand is spent");

        // the bow's glove form (bleachid 2) shoots for a flat 18, away from the placed Seele
        dev().m_150109_().m_6211_();
        // Turning the other way keeps the glove's arrow away from the two placed Seele.
        dev().m_146922_(180.0F);
        hold("bleachreborn:quincy_bow{bleachid:2}");
        run("use 25");
        // The arrow is found by its base damage of exactly 18.0, which is the flat value of the
        // glove form.
        assertTrue(dev().m_9236_().getAllEntities().stream().anyMatch(e -> e instanceof talvetec.bleachreborn.entities.projectile.EntityEnergyArrow a && a.getBaseDamage() == 18.0));
    }

    @Test
    void quincyItemsRefuseOthersAndGintoFillsFromSpirit() {
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 100");
        hold("bleachreborn:yhwachs_blood");
        run("use 40");
        // With only 100 spirit the blood does nothing, and the faction stays human.
        assertEquals(BleachFaction.HUMAN, props(dev()).getFactionEnum(), "720 spirit needed");
        hold("bleachreborn:quincy_pendant");
        run("key key.bleachreborn.reishi_bow");
        assertTrue(received(dev()).contains("Only a Quincy can manifest a Reishi Bow."));

        run("/bleach set faction quincy Dev", "/bleach points add spirit Dev 500");
        float energy = props(dev()).getCurrentEnergy();
        hold("bleachreborn:ginto");
        sneakUse();
        // A crouched use fills the Ginto by taking energy, which is checked as a drop in energy.
        assertTrue(props(dev()).getCurrentEnergy() < energy);
        assertTrue(dev().m_150109_().m_216874_(st -> st.m_150930_(ModItems.GINTO.get()) && st.m_41782_()), "a filled Ginto");
        dev().m_150109_().m_6211_();
        hold("bleachreborn:ginto{reiatsuStore:30}");
        sneakUse();
        // A Ginto holding 30 ends at 100, so the filling tops up the existing store and does not
        // discard it.
        assertTrue(dev().m_150109_().m_216874_(st -> st.m_150930_(ModItems.GINTO.get()) && st.m_41784_().m_128451_("reiatsuStore") == 100), "a half-filled Ginto keeps what it held");
        // with too little energy nothing is filled, and with a full inventory the filled one is dropped
        dev().m_150109_().m_6211_();
        run("/bleach set energy Dev 0");
        hold("bleachreborn:ginto");
        sneakUse();
        assertFalse(dev().m_150109_().m_216874_(st -> st.m_150930_(ModItems.GINTO.get()) && st.m_41784_().m_128451_("reiatsuStore") > 0), "no filling without the energy");
        // Fills every empty slot of the first 36 with a filler item, so the next filled Ginto has
        // no free slot and must be dropped.
        for (int i = 0; i < 36; i++) if (dev().m_150109_().m_8020_(i).m_41619_()) dev().m_150109_().m_6836_(i, new ItemStack(net.minecraft.world.item.Items.f_41905_));
        run("/bleach set energy Dev 100");
        sneakUse();
        assertTrue(dev().m_9236_().getAllEntities().stream().anyMatch(e -> e instanceof net.minecraft.world.entity.item.ItemEntity item
                && item.m_32055_().m_150930_(ModItems.GINTO.get()) && item.m_32055_().m_41784_().m_128451_("reiatsuStore") > 0), "a full inventory drops the filled Ginto");
        dev().m_150109_().m_6211_();

        // a glove as crafted, with no tag, breaks in two crouched uses and grants Letzt Stil
        hold("bleachreborn:sanrei_glove");
        sneakUse();
        sneakUse();
        // The two crouched uses are on a glove with no tag, as crafted, and together grant the
        // skill at level 1.
        assertEquals(1, props(dev()).getSkillLevel(talvetec.bleachreborn.bleach.types.BleachSkill.QCY_LETZT_STIL));

        // Ginto Sprenger: the field stands until its 100th tick, then strikes what it holds for 30
        run("/gamemode creative", "/bleach set skill quincy_sprenger Dev 1", "/bleach set skill_slot Dev quincy_sprenger 1");
        // Dev stands at x 0.5 facing yaw -90, which is +x. The dummy summoned at x 3.85 is
        // therefore 3.35 blocks straight ahead.
        dev().m_7678_(0.5, 0, 0.5, -90F, 0F);
        run("/summon bleachreborn:player_dummy 3.85 0 0.5");
        // orElseThrow fails the test outright if no dummy was summoned.
        LivingEntity dummy = (LivingEntity) dev().m_9236_().getAllEntities().stream().filter(e -> e instanceof talvetec.bleachreborn.entities.human.EntityBleachDummy).findFirst().orElseThrow();
        hold("bleachreborn:ginto{reiatsuStore:100}");
        run("use", "tick 50");
        // After 50 ticks the field must still stand.
        assertEquals(1, count(talvetec.bleachreborn.entities.other.EntitySeeleSprenger.class));
        run("tick 60");
        // Another 60 ticks takes the field past its 100th tick. The dummy must then have lost
        // exactly 30 health, within 1e-4.
        assertEquals(30F, dummy.m_21233_() - dummy.m_21223_(), 1e-4F);
    }

    @Test
    void badgeChoiceScreenAwakensAFullbringerWithTheChosenWeapon() {
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800");
        hold("bleachreborn:substitute_badge");
        run("use");
        // The badge opens a screen titled "Fullbring", and clicking Bow both makes Dev a
        // Fullbringer and swaps in the bow badge.
        assertEquals("Fullbring", screen().m_96636_().getString());
        run("click Bow");
        assertEquals(BleachFaction.FULLBRINGER, props(dev()).getFactionEnum());
        assertEquals("bleachreborn:badge_bow", heldId());
        assertTrue(received(dev()).contains("Your Fullbring Badge awakens as a bow."));

        hold("bleachreborn:substitute_badge");
        // A second badge is used by Dev, who is now a Fullbringer, and clicking Sword gives the
        // sword form.
        run("use", "click Sword");
        assertEquals("bleachreborn:badge_sword", heldId());
        run("tick 5");
        // The Unbreakable tag is checked only after five ticks have passed.
        assertTrue(dev().m_21205_().m_41783_().m_128471_("Unbreakable"));
    }

    @Test
    void badgeRefusesWeakHumansAndHairclipAndDiabloArmWork() {
        run("/bleach set faction human Dev");
        hold("bleachreborn:substitute_badge");
        run("use");
        // Without added spirit, the badge refuses with the 750 threshold and opens no screen.
        assertTrue(received(dev()).contains("You need 750 Spirit to become a Fullbringer."));
        assertNull(screen());

        run("/bleach set faction human Dev", "/bleach points add spirit Dev 800");
        hold("bleachreborn:hair_clip");
        run("use");
        // The hair clip makes Dev a Fullbringer on a single use, with no choice screen.
        assertEquals(BleachFaction.FULLBRINGER, props(dev()).getFactionEnum());
        // Orihime's Koten Zanshun shoots for 2.5, 0.45 a level and one per 190 spirit
        alex().m_6021_(-20.0, alex().m_20186_(), -20.0);
        run("/bleach set skill orihime_attack Dev 2", "/bleach set skill_slot Dev orihime_attack 1", "/bleach set energy Dev", "key key.bleachreborn.activate");
        assertTrue(dev().m_9236_().getAllEntities().stream().anyMatch(e -> e instanceof talvetec.bleachreborn.entities.projectile.EntityHairClipArrow a
                && Math.abs(a.getBaseDamage() - (2.5 + 0.9 + props(dev()).getCurrentCap() / 190.0)) < 1e-3));
        // Resets Dev to human so the Diablo arm's own use can grant the faction again.
        run("/bleach set faction human Dev");

        // Chad's arm: right-click makes the holder a Fullbringer; its hits slow a player target
        // and harden the wielder (events/BleachLivingHurt)
        hold("bleachreborn:diablo");
        // Places the second player 1.5 blocks along x from Dev, where the summoned mobs also
        // appear, so the attack on a player reaches that player.
        alex().m_6034_(dev().m_20185_() + 1.5, dev().m_20186_(), dev().m_20189_());
        run("use", "attack minecraft:player");
        assertTrue(alex().m_21023_(net.minecraft.world.effect.MobEffects.f_19599_));
        // The message states the check: slowed, not sped up.
        assertTrue(alex().m_21023_(net.minecraft.world.effect.MobEffects.f_19597_) && !alex().m_21023_(net.minecraft.world.effect.MobEffects.f_19596_), "slowed, not sped up");
        assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19606_));
    }
}
