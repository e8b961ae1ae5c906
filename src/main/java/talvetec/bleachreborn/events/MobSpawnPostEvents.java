/*
 * Adjusts mobs as they finish spawning and swaps bees with Bitto dolls when a player interacts
 * with them, through two Forge-bus event handlers. On FinalizeSpawn, several independent checks
 * run in a fixed order on the same entity: a random texture and reach for bleach mobs, a soul
 * chain for Wholes and decoys, a health boost for gigai, difficulty-scaled stats keyed on the
 * entity's simple class name, and last, a chance to replace an iron golem with Yhwach. The
 * interact handler acts only when the player holds reiatsu and clicks a bee or a Bitto. It spawns
 * the other kind at the same spot and removes the clicked one.
 */
package talvetec.bleachreborn.events;

import java.util.Random;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.entities.doll.EntityDollBitto;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.entities.other.EntityDecoy;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.entities.other.EntityWhole;
import talvetec.bleachreborn.entities.other.EntityYhwach;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.util.ServerUtilities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so Forge's default game event bus is used, which is where FinalizeSpawn and
 * PlayerInteractEvent are posted.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn")
public class MobSpawnPostEvents {
    @SubscribeEvent
    public static void onMobSpawnEvent(MobSpawnEvent.FinalizeSpawn event) {
        // The difficulty is read once here and handed to every setAttributesDiff call in the
        // switch below.
        Difficulty diff = event.getLevel().m_46791_();
        LivingEntity entity = event.getEntity();
        // The pattern variable bleachMob gives access to the texture methods. The Menos Grande is
        // left out of this block, but it still receives its stats from the switch further down.
        if(entity instanceof BleachBaseMob bleachMob && !(entity instanceof EntityMenosGrande)) {
            Random rand = new Random();
            // nextInt returns a value from 0 up to getMaxTex() - 1, so a mob whose getMaxTex() is
            // 3 gets texture 0, 1 or 2. A value of 0 or below makes nextInt throw
            // IllegalArgumentException.
            int texture = rand.nextInt(bleachMob.getMaxTex());
            bleachMob.setTexture(texture);
            ServerUtilities.setAttributeNull(entity, ForgeMod.ENTITY_REACH.get(), 1);
        } //Bleach mobs other than the Menos Grande get a random texture and a reach of 1.

        //Wholes and decoys spawn wearing a soul chain.
        if (event.getEntity() instanceof EntityWhole || event.getEntity() instanceof EntityDecoy) {
            // The soul chain goes into the chest equipment slot as a single item.
            event.getEntity().m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SOUL_CHAIN.get(), 1));
        }

        if(event.getEntity() instanceof EntityGigai gigai) {
            // The new value is computed from the entity's current value, so a starting value of 20
            // becomes 100.
            ServerUtilities.setAttributeNull(gigai, Attributes.f_22276_,
                    (gigai.m_21133_(Attributes.f_22276_) * 5)); //Makes the maximum health 5 times higher.
        }

        // Matching on getSimpleName counts only the exact class name. A subclass with another
        // name, or a renamed class, matches no case and keeps its default stats. Each case passes
        // four numbers to setAttributesDiff along with the difficulty read above, and most hollow
        // cases take the first number from CommonConfig.
        switch (entity.getClass().getSimpleName()) {
            case "EntityAizen" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.aizenHealth,160, 15600, 90);
            }
            case "EntityChad" -> {
                ServerUtilities.setAttributesDiff(entity, diff, 500, 30, 4500, 30);
            }
            case "EntityFisher" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.fisherHealth,6, 200, 16);
            }
            case "EntityGrimmjow" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.grimmjowHealth,60, 4500, 45);
            }
            case "EntityHollowBat" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.batHealth,3, 150, 8);
            }
            case "EntityHollowBlaze" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.blazeHealth, 6,150, 16);
            }
            case "EntityHollowGolem" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.golemHealth,4.5, 150, 12);
            }
            case "EntityHollowOre" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.oreHealth, 6,150, 16);
            }
            case "EntityHollowSnake" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.snakeHealth,6, 150, 16);
            }
            case "EntityHollowSpider" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.spiderHealth, 6,150, 16);
            }
            case "EntityHollowStalker" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.stalkerHealth,6, 150, 16);
            }
            case "EntityHollowWasp" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.waspHealth,4, 150, 16);
            }
            case "EntityHollowWolf" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.wolfHealth,6, 150, 16);
            }
            // The hound, the inner spirit, Chad, Orihime and the shinigami use fixed numbers
            // rather than config values.
            case "EntityHollowHound" -> {
                ServerUtilities.setAttributesDiff(entity, diff,180, 7, 180, 18);
            }
            case "EntityInnerSpirit" -> {
                ServerUtilities.setAttributesDiff(entity, diff, 2500, 35, 2500, 35);
            }
            case "EntityMenosGrande" -> {
                ServerUtilities.setAttributesDiff(entity, diff, CommonConfig.menosHealth,8, 250, 32);
            }
            case "EntityOrihime" -> {
                ServerUtilities.setAttributesDiff(entity, diff, 500, 20, 4500, 20);
            }
            case "EntityShinigami" -> {
                ServerUtilities.setAttributesDiff(entity, diff, 150, 6, 480, 16);
            }
        } //Sets per-type attributes based on the difficulty.

        if (event.getEntity() instanceof IronGolem) {
            Random random = new Random();
            // This is true when no Yhwach lies within a box around the golem grown by 64
            // horizontally and 2 vertically, so a second Yhwach does not appear near an existing
            // one.
            boolean noYhwach = event.getLevel().m_45976_(EntityYhwach.class,
                    event.getEntity().m_20191_().m_82377_(64.0D, 2.0D, 64.0D)).isEmpty();
            Level level = event.getLevel().m_6018_();
            // Both conditions must hold; otherwise the iron golem spawns normally.
            if (random.nextInt(10) == 0 && noYhwach) { //10% chance to spawn Yhwach instead of an iron golem.
                // The new entity is built from the YHWACH registry type on the level obtained
                // above and moved to the golem's position.
                EntityYhwach yhwach = new EntityYhwach(ModEntities.YHWACH.get(), level);
                yhwach.m_146884_(event.getEntity().m_20182_());
                if (!level.m_5776_()) {
                    level.m_7967_(yhwach);
                } //Spawns Yhwach in the iron golem's place if none is already nearby.
                // Without this, the golem would still spawn alongside Yhwach.
                event.setSpawnCancelled(true); //Cancel the golem spawn.
            }
        }
    }

    @SubscribeEvent
    public static void onBittoSpawnEvent(PlayerInteractEvent.EntityInteract event) {
        Entity entity = event.getTarget();
        // This is the stack in whichever hand the player used for this interaction.
        ItemStack inHand = event.getEntity().m_21120_(event.getHand());
        if(inHand.m_150930_(ModItems.REIATSU.get()) && (entity instanceof Bee || entity instanceof EntityDollBitto)) {
            // The conditional picks the other kind: a clicked bee yields a Bitto from
            // EntityDollBitto.spawn, and a clicked Bitto yields a new bee.
            LivingEntity bitto = (entity instanceof Bee) ? EntityDollBitto.spawn(event.getLevel())
                    : new Bee(EntityType.f_20550_, event.getLevel());
            bitto.m_146884_(entity.m_20182_());
            // The replacement is added to the world only when the level is not client side.
            if (!event.getLevel().m_5776_()) {
                event.getLevel().m_7967_(bitto);
            }
            // The clicked entity is discarded on either side, after the replacement has been given
            // its position.
            entity.m_146870_();
        }
        //Applying reiatsu to an existing bee or Bitto transfigures that bee/Bitto into the other.
    }
}
