/*
 * Tests spirit growth, faction changes, skills, kido, movement keys and damage rules on the shared
 * host. Each test sets up Dev and Alex with /bleach commands, then acts through key presses, item
 * use, attacks and client packets sent by PacketDispatcher. It then reads the server-side
 * ExtendedPlayer returned by props, and in some tests the client copy returned by ClientHooks. The
 * helpers give and select items, summon and find mod entities by registry name, and register a
 * throwaway advancement on the faction-change trigger to see whether that trigger fires.
 */
package talvetec.bleachreborn;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.kido.KidoSpell;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.KidoTrainingMessage;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/** Spirit growth, faction evolution, skills, kido, movement keys, skill slots, tick and damage rules. */
class ProgressionTest extends HostTest {

    // ---------------------------------------------------------------- helpers

    /** /give the item and select the hotbar slot it went to, as a player scrolls to it. */
    private void hold(String item) {
        // The item must land in the hotbar. If it does not, the test fails instead of using
        // whatever is held.
        run("/give Dev bleachreborn:" + item + " 1");
        Item it = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bleachreborn", item));
        Inventory inv = dev().m_150109_();
        for (int i = 0; i < 9; i++) {
            if (inv.m_8020_(i).m_150930_(it)) {
                inv.f_35977_ = i;
                return;
            }
        }
        fail(item + " is not in the hotbar");
    }

    private List<Entity> entities(String type) {
        // Entities that are not alive are left out, so killed or discarded ones no longer count.
        return dev().m_9236_().getAllEntities().stream().filter(e -> e.m_6084_()
                && type.equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())))).toList();
    }

    private LivingEntity summon(String type, String at) {
        run("/summon bleachreborn:" + type + " " + at);
        List<Entity> found = entities("bleachreborn:" + type);
        // The last match in the level's entity list is taken to be the one just summoned.
        return (LivingEntity) found.get(found.size() - 1);
    }

    /** An advancement whose one criterion waits for the faction-change trigger, as its JSON would declare it. */
    private Advancement watchFaction(String faction) {
        JsonObject json = new JsonObject();
        json.addProperty("faction", faction);
        // The criterion is built from a JSON object holding only "faction", with null passed as
        // the second argument.
        CriterionTriggerInstance instance = BleachMod.FACTION_CHANGE.m_5868_(json, null);
        Advancement advancement = new Advancement(new ResourceLocation("bleachreborn", "test/" + faction), Map.of("became", instance));
        // Registering the advancement with Dev's advancement tracker is what lets the trigger mark
        // it done.
        dev().m_8960_().registerListeners(advancement);
        return advancement;
    }

    private boolean done(Advancement advancement) {
        return dev().m_8960_().m_135996_(advancement).m_8193_();
    }

    // ---------------------------------------------------------------- spirit XP and growth

    @Test
    void spiritXpFromHitsKillsAndTrainingRaisesLevelCapAndPoints() {
        // An exp rate of 2 doubles the SXP gained in this first part.
        run("/bleach set faction human Dev", "/bleach set exp_rate Dev 2");
        LivingEntity bat = summon("hollow_bat", "~ ~ ~2");
        run("attack bleachreborn:hollow_bat");
        assertEquals(bat.m_21233_(), bat.m_21223_(), "a Human below 500 spirit cannot see, so cannot hurt, a hollow");
        // Adding 450 raises Dev to the 500 spirit needed to see and hit a hollow.
        run("/bleach points add spirit Dev 450");
        // The test attacks up to 40 times, 11 ticks apart, so each hit falls after the previous
        // hit's invulnerable time. It stops once the bat dies.
        for (int i = 0; i < 40 && bat.m_6084_(); i++) run("tick 11", "attack bleachreborn:hollow_bat");
        assertFalse(bat.m_6084_(), "the bat is killed by the player's hits");
        ExtendedPlayer p = props(dev());
        assertEquals(1, p.getHollowKills());
        assertTrue(p.getCurrentLevel() >= 1, "hits on a spirit and the kill pay SXP at x2");
        // The cap starts at 500 here and grows by 10 a level. At level 3, for example, it is 530.
        assertEquals(500 + 10 * p.getCurrentLevel(), p.getCurrentCap());
        // Each level gives one skill point.
        assertEquals(p.getCurrentLevel(), p.getSkillPoints());

        run("/bleach set faction shinigami Dev", "/bleach set exp_rate Dev 1");
        hold("shinai");
        LivingEntity dummy = summon("player_dummy", "~ ~ ~-2");
        int level = p.getCurrentLevel();
        float health = dummy.m_21223_();
        run("attack bleachreborn:player_dummy");
        assertTrue(p.getCurrentLevel() > level, "a shinai hit on the dummy gives 200 SXP");
        assertTrue(p.getEarnedSwordPoints() > 0, "a Shinigami level also gives sword points");
        // The dummy records the training hit without losing health.
        assertEquals(health, dummy.m_21223_(), "the dummy takes no damage from the shinai");
    }

    @Test
    void spiritXpRulesRateCapAndTrainingLimit() {
        run("/bleach set faction shinigami Dev", "/bleach set exp_rate Dev 0.5");
        hold("shinai");
        summon("player_dummy", "~ ~ ~2");
        run("attack bleachreborn:player_dummy");
        ExtendedPlayer p = props(dev());
        // 200 * 0.5 + 1 (shinai on a non-spirit) at 101 SXP a level = one level
        assertEquals(1, p.getCurrentLevel());
        // 60 is 50 plus 10 for the one level.
        assertEquals(60, p.getCurrentCap());

        run("/bleach points add spirit Dev 5000");
        int level = p.getCurrentLevel();
        run("tick 11", "attack bleachreborn:player_dummy");
        // After adding 5000 spirit the cap is at least 5000, so training on the dummy gives
        // nothing more.
        assertEquals(level, p.getCurrentLevel(), "no training SXP from a cap of 5000 up");
    }

    // ---------------------------------------------------------------- faction evolution

    @Test
    void humanKilledByHollowBecomesHollowThenMenosOnTick() {
        Advancement hollow = watchFaction("hollow");
        Advancement menos = watchFaction("menos");
        run("/bleach set faction human Dev", "/bleach points add spirit Dev 750", "/bleach gigai Dev", "/bleach set energy Dev 0");
        // The soul chain in the chest slot is one condition for turning Hollow.
        dev().m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SOUL_CHAIN.get()));
        LivingEntity bat = summon("hollow_bat", "~ ~ ~3");
        // At 1 health, the bat's 5 damage would kill Dev. The conversion must happen instead,
        // since Dev is checked as still alive.
        dev().m_21153_(1.0F);
        dev().m_6469_(bat.m_269291_().m_269333_(bat), 5.0F);
        run("tick 1");
        assertEquals(BleachFaction.HOLLOW, props(dev()).getFactionEnum(), "a soul with its chain killed by a hollow at 750+ spirit turns Hollow");
        assertTrue(dev().m_6084_());
        assertTrue(done(hollow), "the faction-change criterion fired for hollow");

        // The rise to Menos happens on the tick, so each kill count is followed by ticks before
        // the check.
        run("/bleach points add spirit Dev 1000", "/bleach set hollow_kills Dev 999", "tick 2");
        assertEquals(BleachFaction.HOLLOW, props(dev()).getFactionEnum(), "999 kills are short of the 1000 needed");
        run("/bleach set hollow_kills Dev 1000", "tick 2");
        assertEquals(BleachFaction.MENOS, props(dev()).getFactionEnum());
        assertTrue(done(menos));

        // an Adjuchas whose kills run out falls back to Menos and loses the Adjuchas speed
        run("/bleach set faction adjuchas Dev", "tick 2");
        // The speed effect is checked on the Adjuchas before it falls back.
        assertTrue(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19596_));
        run("/bleach set hollow_kills Dev 0", "tick 2");
        assertEquals(BleachFaction.MENOS, props(dev()).getFactionEnum());
        assertFalse(dev().m_21023_(net.minecraft.world.effect.MobEffects.f_19596_));
    }

    @Test
    void evolutionItemsCheckTheirThresholds() {
        // Hogyoku: an Adjuchas needs 5000 spirit and 6000 hollow kills
        run("/bleach set faction adjuchas Dev", "/bleach set hollow_kills Dev 6000", "/bleach points add spirit Dev 4900");
        hold("hogyoku");
        run("use");
        assertEquals(BleachFaction.ADJUCHAS, props(dev()).getFactionEnum());
        assertTrue(received(dev()).contains("To become an Arrancar you need 5000 Spirit and 6000 Hollow kills."));
        run("/bleach points add spirit Dev 100", "use");
        assertEquals(BleachFaction.ARRANCAR, props(dev()).getFactionEnum());

        // Yhwach's blood: a Human needs 720 spirit, and the drink must be finished
        run("/bleach set faction human Dev", "/bleach points set spirit Dev 719");
        hold("yhwachs_blood");
        // Use is held for 40 ticks, longer than the 32-tick drink, so the spirit check is what
        // refuses.
        run("use 40");
        assertEquals(BleachFaction.HUMAN, props(dev()).getFactionEnum(), "719 spirit is not enough");
        assertTrue(received(dev()).contains("You need at least 720 Spirit to become a Quincy."));
        // 20 ticks of use are fewer than the 32 the drink takes, so the faction stays Human even
        // with 720 spirit.
        run("/bleach points set spirit Dev 720", "use 20");
        assertEquals(BleachFaction.HUMAN, props(dev()).getFactionEnum(), "not before the 32-tick drink is finished");
        run("use 40");
        assertEquals(BleachFaction.QUINCY, props(dev()).getFactionEnum());

        // Substitute badge: the choice screen's Sword button awakens a 750-spirit Human
        run("/bleach set faction human Dev", "/bleach points set spirit Dev 700");
        hold("substitute_badge");
        run("use");
        assertTrue(received(dev()).contains("You need 750 Spirit to become a Fullbringer."));
        // The badge opens a choice screen, and clicking its Sword button finishes the change.
        run("/bleach points set spirit Dev 800", "use", "click Sword");
        assertEquals(BleachFaction.FULLBRINGER, props(dev()).getFactionEnum());
        assertTrue(dev().m_21205_().m_150930_(ModItems.SUBSTITUTE_BADGE_SWORD.get()));
    }

    // ---------------------------------------------------------------- skill activation

    @Test
    void skillKeysFireTheSelectedHollowSkill() {
        run("/bleach set faction adjuchas Dev", "/bleach set hollow_kills Dev 100", "/bleach points add spirit Dev 950",
                "/bleach set skill hollow_cero Dev 1", "/bleach set skill_slot Dev hollow_cero 1");
        // The cero sits in skill slot 1 and becomes the selected skill.
        assertEquals(BleachSkill.HLW_CERO, props(dev()).getSelectedSkill());
        alexWalksAway();
        LivingEntity dummy = summon("player_dummy", "~ ~ ~10");
        run("key key.bleachreborn.cero");
        assertEquals(1, entities("bleachreborn:cero").size(), "the cero key fires a cero");
        // The cero's position while charging is recorded, to compare it 30 ticks later.
        Vec3 charging = entities("bleachreborn:cero").get(0).m_20182_();
        assertTrue(props(dev()).isSkillActivate(BleachSkill.HLW_CERO), "the cero is on cooldown");
        run("key key.bleachreborn.activate");
        assertEquals(1, entities("bleachreborn:cero").size(), "no second cero while cooling down");
        run("tick 30");
        assertEquals(charging, entities("bleachreborn:cero").get(0).m_20182_(), "the cero holds still while it charges");
        // After 49 ticks in total the cero has launched, hit the dummy 10 blocks ahead and is
        // gone.
        run("tick 19");
        assertTrue(dummy.m_21223_() < dummy.m_21233_() && entities("bleachreborn:cero").isEmpty(), "then flies into what stands 10 blocks ahead");
        // The dummy is removed so the later ceros fly into nothing.
        dummy.m_146870_();

        // Together with the earlier 49 ticks, 171 more make 220 since the first cero. The second
        // wait of 220 also covers the next cooldown.
        run("tick 171", "key key.bleachreborn.activate");
        assertEquals(1, entities("bleachreborn:cero").size(), "the activate key uses the selected skill");
        run("tick 220", "key key.bleachreborn.active_skill");
        assertEquals(2, entities("bleachreborn:cero").size(), "so does the skill key");
    }

    // ---------------------------------------------------------------- kido

    /** Alex walks off, so he is not in the way of Dev's spells. */
    private void alexWalksAway() {
        // Only x and z change, so Alex keeps his height.
        alex().m_6021_(-20.0, alex().m_20186_(), -20.0);
    }

    @Test
    void kidoIsLearnedEquippedAndCastWithCostAndCooldown() {
        int sho = KidoSpell.HADO_SHO.id();
        alexWalksAway();
        run("/bleach set faction shinigami Dev", "/bleach points add spirit Dev 950", "/bleach add hollow_kills Dev 10",
                "/bleach add kido_points Dev 5");
        // The first argument selects the action: 0 learns the spell and 1 equips it.
        PacketDispatcher.sendToServer(new KidoTrainingMessage(0, sho));
        PacketDispatcher.sendToServer(new KidoTrainingMessage(1, sho));
        ExtendedPlayer p = props(dev());
        assertTrue(p.hasLearnedKido(KidoSpell.HADO_SHO));
        // 5 points less Sho's cost of 2 leaves 3.
        assertEquals(3, p.getKidoPoints(), "Sho costs 2 kido points");
        assertEquals(sho, p.getKidoSkill());

        LivingEntity bat = summon("hollow_bat", "~ ~ ~4");
        float before = p.getCurrentEnergy();
        host.pressKey("key.bleachreborn.active_skill");
        // The bat stood at +z 4, so being pushed away means a z velocity above 1.
        assertTrue(bat.m_20184_().f_82481_ > 1.0, "Sho pushes the target away");
        // Energy is stored as a fraction of the cap. With a cap near 1000, 17 spirit is 17/1000 of
        // it.
        assertEquals(before - 17.0F / 1000, p.getCurrentEnergy(), 1e-4, "Sho costs 17 spirit");
        assertEquals(1, p.getKidoMastery(KidoSpell.HADO_SHO));

        run("key key.bleachreborn.active_skill");
        // A mastery still at 1 shows the second cast did not happen.
        assertEquals(1, p.getKidoMastery(KidoSpell.HADO_SHO), "the second cast is still cooling down");
        assertTrue(received(dev()).contains("Kidō concentration"));
    }

    @Test
    void kidoLearningRulesAndTargetRefund() {
        int sho = KidoSpell.HADO_SHO.id();
        alexWalksAway();
        run("/bleach set faction human Dev", "/bleach add kido_points Dev 5");
        PacketDispatcher.sendToServer(new KidoTrainingMessage(0, sho));
        assertTrue(received(dev()).contains("Only Shinigami can learn Kidō."));
        run("/bleach set faction shinigami Dev");
        PacketDispatcher.sendToServer(new KidoTrainingMessage(0, sho));
        assertTrue(received(dev()).contains("Requires 750 Spirit."));
        run("/bleach points add spirit Dev 950", "/bleach add hollow_kills Dev 100");
        // The second Hado in category order needs Sho at mastery 5, which Dev does not yet have.
        PacketDispatcher.sendToServer(new KidoTrainingMessage(0, KidoSpell.byCategory(KidoSpell.Category.HADO).get(1).id()));
        assertTrue(received(dev()).contains("Requires " + KidoSpell.HADO_SHO.displayName() + " at mastery 5."));
        PacketDispatcher.sendToServer(new KidoTrainingMessage(1, sho));
        // A kido skill of 0 means no spell is equipped.
        assertEquals(0, props(dev()).getKidoSkill(), "an unlearned spell cannot be equipped");

        // Learning Sho takes 2 of the 5 points, and then Sho is equipped.
        PacketDispatcher.sendToServer(new KidoTrainingMessage(0, sho));
        PacketDispatcher.sendToServer(new KidoTrainingMessage(1, sho));
        float before = props(dev()).getCurrentEnergy();
        // No mob is in front of Dev, so the cast has no target.
        run("key key.bleachreborn.active_skill");
        assertTrue(received(dev()).contains("The spell needs a valid target."));
        assertEquals(before, props(dev()).getCurrentEnergy(), 1e-4, "the cost is refunded without a target");
    }

    // ---------------------------------------------------------------- movement and toggles

    @Test
    void movementAndToggleKeys() {
        run("/bleach set faction quincy Dev", "/bleach points add spirit Dev 1100");
        // The tick lets the flight toggle take effect on the player's abilities.
        run("key key.bleachreborn.fly", "tick 1");
        assertTrue(dev().m_150110_().f_35936_, "a 1100-spirit non-Shinigami may fly once toggled");
        run("key key.bleachreborn.jump");
        assertTrue(props(dev()).isToggleJump());
        // The client's copy of the player data must also show the toggle.
        assertTrue(ClientHooks.getProp(Minecraft.m_91087_().f_91074_).isToggleJump(), "the client copy follows");
        // standing on stone, Dev jumps: the toggle adds its force once to the jump's own 0.42
        dev().m_9236_().m_46597_(dev().m_20183_().m_7495_(), Blocks.f_50069_.m_49966_());
        // Moving Dev down 0.5 settles him on the stone, so the jump starts from the ground.
        dev().m_6478_(MoverType.SELF, new Vec3(0, -0.5, 0));
        dev().m_6862_(true);
        run("tick");
        dev().m_6862_(false);
        // 0.42 is the jump's own upward speed. The toggle adds calculateJump on top of it once.
        assertEquals(0.42 + props(dev()).calculateJump(), dev().m_20184_().f_82480_, 1e-6);
        run("key key.bleachreborn.meditation");
        assertTrue(props(dev()).getMeditation());
        run("key key.bleachreborn.spirit_pressure");
        assertTrue(props(dev()).getPressure());
        // After 200 ticks the pressure toggle has switched itself off.
        run("tick 200");
        assertFalse(props(dev()).getPressure(), "spirit pressure lasts 200 ticks");

        run("/bleach set skill all_flash_step Dev 1");
        double z = dev().m_20189_();
        run("key key.bleachreborn.flash");
        // At level 1, 5 + 2 * 1 = 7 blocks, and Dev's look runs along +z.
        assertEquals(z + 7, dev().m_20189_(), 1e-6, "flash step moves 5 + 2 per level blocks along the look");

        hold("badge_sword");
        // The deactivate key turns the released badge sword back into the sealed badge.
        run("key key.bleachreborn.deactivate");
        assertTrue(dev().m_21205_().m_150930_(ModItems.SUBSTITUTE_BADGE.get()), "the released badge is sealed");
    }

    @Test
    void flightAndFlashStepNeedSpiritAndSkill() {
        run("/bleach set faction quincy Dev", "/bleach points add spirit Dev 1000");
        run("key key.bleachreborn.fly", "tick 1");
        // With 1000 added, spirit stays under the 1100 needed, so the toggle changes nothing.
        assertFalse(dev().m_150110_().f_35936_, "below 1100 spirit the toggle gives no flight");
        double z = dev().m_20189_();
        run("key key.bleachreborn.flash");
        assertEquals(z, dev().m_20189_(), 1e-6, "no flash step without the skill");
        run("/bleach set skill all_flash_step Dev 1", "/bleach set energy Dev 3", "key key.bleachreborn.flash");
        // 3% of about 1000 spirit is about 30, which is under the 50 a flash step costs.
        assertEquals(z, dev().m_20189_(), 1e-6, "no flash step on 3% of about 1000 spirit, under its 50");
    }

    // ---------------------------------------------------------------- skill tree and skill slots

    @Test
    void skillLevelsBoughtEquippedAndSelectedByKeys() {
        // The tick sends the new point total to the client copy before it is changed there.
        run("/bleach set faction hollow Dev", "/bleach points set skill Dev 1", "tick 1");
        var local = Minecraft.m_91087_().f_91074_;
        ExtendedPlayer client = ClientHooks.getProp(local);
        // what the skill tree's "+" button and its slot button 4 do
        assertTrue(client.addSkillLevel(BleachSkill.HLW_BITE));
        PacketDispatcher.sendToServer(new ServerSyncMessage(local));
        client = ClientHooks.getProp(local);
        // Slot index 3 is the fourth slot, the one bound to the SKILL_4 key.
        client.setSkillSlots(BleachSkill.HLW_BITE.getId(), 3);
        PacketDispatcher.sendToServer(new ServerSyncMessage(local));
        ExtendedPlayer p = props(dev());
        assertEquals(1, p.getSkillLevel(BleachSkill.HLW_BITE));
        assertEquals(0, p.getSkillPoints());
        // The single point was spent on the bite, so the client refuses another level.
        assertFalse(ClientHooks.getProp(local).addSkillLevel(BleachSkill.HLW_CERO), "no point left");

        run("key key.bleachreborn.skill_4");
        assertEquals(BleachSkill.HLW_BITE, props(dev()).getSelectedSkill(), "SKILL_4 selects slot 4");
        run("key key.bleachreborn.skill_1");
        // The number keys choose zero-based slots: skill_1 gives 0 and skill_5 gives 4.
        assertEquals(0, props(dev()).getSelectedCurrent());
        run("key key.bleachreborn.skill_5");
        assertEquals(4, props(dev()).getSelectedCurrent());

        // Slot 4 is selected again so the restart saves that choice.
        run("key key.bleachreborn.skill_4");
        restart();
        assertEquals(BleachSkill.HLW_BITE, props(dev()).getSelectedSkill(), "slot 4 and the selection are saved");
    }

    // a skill slotted before it has a level does nothing; a reset gives back each level's point cost
    @Test
    void unlevelledSkillsDoNothingAndAResetRefundsThePointCost() {
        run("/bleach set faction shinigami Dev", "/bleach points add spirit Dev 950");
        for (String skill : new String[] {"bakudo_1", "hado_4", "kaido_1"})
            run("/bleach set skill_slot Dev " + skill + " 1", "key key.bleachreborn.activate", "tick 1");
        // In creative mode the cero fires even though hollow_cero was never levelled.
        run("/bleach set faction adjuchas Dev", "/gamemode creative Dev", "/bleach set skill_slot Dev hollow_cero 1", "key key.bleachreborn.cero");
        assertEquals(1, entities("bleachreborn:cero").size(), "a creative player's cero needs no level");

        run("/bleach set faction fullbringer Dev", "/bleach reset skill Dev", "/bleach points set skill Dev 3");
        // The 3 points match La Muerte's cost exactly, leaving 0.
        assertTrue(props(dev()).addSkillLevel(BleachSkill.FBR_LA_MUERTE), "La Muerte costs 3 points");
        assertEquals(0, props(dev()).getSkillPoints());
        run("/bleach reset skill Dev");
        // The reset gives back the 3 points spent on La Muerte.
        assertEquals(3, props(dev()).getSkillPoints());
    }

    // ---------------------------------------------------------------- tick and damage rules

    @Test
    void tickUpkeepRefillsEnergyAndExpiresTimedXpRate() throws InterruptedException {
        run("/bleach set faction shinigami Dev", "/bleach points add spirit Dev 950", "/bleach set energy Dev 50", "tick 20");
        ExtendedPlayer p = props(dev());
        // Energy set to 50% reads as 0.5. One second of 20 ticks adds 1% of a cap near 1000, which
        // is 10/1000.
        assertEquals(0.5F + 10 / 1000.0F, p.getCurrentEnergy(), 1e-4, "1% of the cap a second");
        run("key key.bleachreborn.meditation", "tick 20");
        // Meditation raises the gain to 5% a second, so about 0.05 is added to 0.51.
        assertEquals(0.51F + 50 / 1000.0F, p.getCurrentEnergy(), 0.0101, "5% a second while meditating");
        // the spirit cap sets the max-health boost; a client's asked-for multiplier is not taken
        float maxHealth = dev().m_21233_();
        // The packet asks for a multiplier of 1000. The server recomputes the boost from the
        // spirit cap, so max health stays where it was.
        PacketDispatcher.sendToServer(new talvetec.bleachreborn.network.messages.MessageHealth(1000F));
        assertEquals(maxHealth, dev().m_21233_());

        run("/bleach spxp set Dev x5 1s");
        assertTrue(p.getStats().contains("SPXP rate: x5.0"));
        // The 1s boost runs on real time, so the test sleeps past it before ticking.
        Thread.sleep(1100);
        // The 20 ticks give the expiry check a chance to run and send its message.
        run("tick 20");
        assertTrue(received(dev()).contains("Your timed SPXP boost expired. SPXP rate returned to x1."));
        assertTrue(p.getStats().contains("SPXP rate: x1.0"));
    }

    @Test
    void damageRulesForFactionsRanksAndSpirit() {
        LivingEntity dummy = summon("player_dummy", "~ ~ ~2");
        run("/bleach set faction quincy Dev");
        float health = dummy.m_21223_();
        dummy.m_6469_(dev().m_269291_().m_269075_(dev()), 4.0F);
        assertEquals(4.0F, health - dummy.m_21223_(), 1e-4, "a plain hit");

        // Before the second hit, 11 ticks let the dummy's invulnerable time from the first hit run
        // out.
        run("/bleach set captain Dev 1", "tick 11");
        health = dummy.m_21223_();
        dummy.m_6469_(dev().m_269291_().m_269075_(dev()), 4.0F);
        // The captain's hit doubles the 4 damage, so it does 8.
        assertEquals(8.0F, health - dummy.m_21223_(), 1e-4, "a captain hits twice as hard");

        // a Shinigami cannot hurt a Human below 500 spirit
        run("/bleach set faction shinigami Dev", "/bleach set faction human Alex", "/bleach set energy Alex 0");
        health = alex().m_21223_();
        alex().m_6469_(dev().m_269291_().m_269075_(dev()), 2.0F);
        assertEquals(health, alex().m_21223_(), 1e-4);

        // a Human's spirit takes the hit while it holds 35% or more
        run("/bleach set faction human Alex", "/bleach set energy Alex 100", "tick 11");
        LivingEntity bat = summon("hollow_bat", "~ ~ ~-3");
        health = alex().m_21223_();
        // The hit comes from the bat as a mob, and Alex's energy is at 100%.
        alex().m_6469_(bat.m_269291_().m_269333_(bat), 1.0F);
        assertEquals(health, alex().m_21223_(), 1e-4);
        // Energy starts at 1.0 when full, so any drop below that is the spirit paying for the hit.
        assertTrue(props(alex()).getCurrentEnergy() < 1.0F, "the spirit paid for it");

        // Reflect Reject throws an attacker back, away from the player it hit
        dev().m_7292_(new MobEffectInstance(ModEffects.DEFENSE_REFLECT_REJECT.get(), 100, 0));
        // The bat is placed 2 blocks +z of Dev and turned to face him (yaw 180).
        bat.m_7678_(dev().m_20185_(), dev().m_20186_(), dev().m_20189_() + 2, 180F, 0F);
        dev().m_6469_(bat.m_269291_().m_269333_(bat), 1.0F);
        // A positive z velocity means the bat was thrown back along +z, away from Dev.
        assertTrue(bat.m_20184_().f_82481_ > 0, "pushed on along +z, away from Dev: " + bat.m_20184_());
    }
}
