/*
 * Static helpers for server-side game logic: per-difficulty attribute values, point maps, tracing
 * where an entity looks, faction changes on block interaction, armor checks and running commands
 * as a player. projectBlock calls blockRayPos with growing lengths. giveItem and grantAdvancement
 * build command text and pass it to useCommand, which runs it only on the server.
 */
package talvetec.bleachreborn.util;

import com.google.common.collect.ImmutableMap;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class ServerUtilities {

    /**
     * NORMAL and HARD take the first value pair; PEACEFUL and EASY take the second.
     */
    public static void setAttributesDiff(LivingEntity bleachMob, Difficulty diff, double baseHealth, double baseAttack, double baseHealth1, double baseAttack1) {
        if (diff.equals(Difficulty.NORMAL) || diff.equals(Difficulty.HARD)) {
            setAttributeNull(bleachMob, Attributes.f_22276_, baseHealth);
            setAttributeNull(bleachMob, Attributes.f_22281_, baseAttack);
        } else {
            setAttributeNull(bleachMob, Attributes.f_22276_, baseHealth1);
            setAttributeNull(bleachMob, Attributes.f_22281_, baseAttack1);
        }
    }

    /**
     * The lookup gives null when the entity lacks the attribute, and the value is then dropped
     * instead of throwing.
     */
    public static void setAttributeNull(LivingEntity bleachMob, Attribute attr, double value) {
        AttributeInstance attrInstance = bleachMob.m_21051_(attr);
        if (attrInstance != null) {
            attrInstance.m_22100_(value);
        }
    }

    /**
     * Guava throws IllegalArgumentException on a repeated key and NullPointerException on a null
     * key or value, so all types must be distinct and non-null.
     */
    public static ImmutableMap<Integer, Integer> intMapPoints(Integer type1, Integer point1, Integer type2, Integer point2, Integer type3, Integer point3, Integer type4, Integer point4, Integer type5, Integer point5, Integer type6, Integer point6, Integer type7, Integer point7, Integer type8, Integer point8, Integer type9, Integer point9, Integer type10, Integer point10) {
        return ImmutableMap.of(
                type1, point1, type2, point2, type3, point3, type4, point4, type5, point5, type6, point6, type7, point7, type8, point8, type9, point9, type10, point10
        );
    }

    public static ImmutableMap<Integer, Integer> intMapPoints(Integer type1, Integer point1, Integer type2, Integer point2, Integer type3, Integer point3){
        return ImmutableMap.of(
                type1, point1, type2, point2, type3, point3
        );
    }

    /**
     * Each type is reduced to its id, so two types sharing an id fail as a duplicate key.
     */
    public static ImmutableMap<Integer, Integer> intMapPoints(BleachPointType type1, Integer point1, BleachPointType type2, Integer point2, BleachPointType type3, Integer point3){
        return intMapPoints(type1.getId(), point1, type2.getId(), point2, type3.getId(), point3);
    }

    /**
     * Steps along the look ray 1.05 blocks at a time until the block at the ray's stopping point
     * can occlude or maxSteps runs out. The update runs before the bound check, so without a break
     * maxSteps 3 tests lengths 0, 1.05 and 2.1 and returns the point for 3.15; maxSteps 0 returns
     * the block at the eyes.
     */
    public static BlockPos projectBlock(Level world, Entity entity, Integer maxSteps) {
        double Scaling = 0;
        for (int index0 = 0; index0 < maxSteps; Scaling += 1.05, index0++) {
            if (world.m_8055_(new BlockPos(blockRayPos(entity, Scaling).m_123341_(), blockRayPos(entity, Scaling).m_123342_(), blockRayPos(entity, Scaling).m_123343_())).m_60815_()) {
                break;
            }
        }
        return new BlockPos(blockRayPos(entity, Scaling).m_123341_(), blockRayPos(entity, Scaling).m_123342_(), blockRayPos(entity, Scaling).m_123343_());
    }

    /**
     * Clips from the eyes along the view direction scaled to scaling blocks, against block
     * outlines and ignoring fluid; the result is the struck block or, on a miss, the block at the
     * ray's end.
     */
    public static BlockPos blockRayPos(Entity entity, double scaling) {
        BlockPos blockRayPos = entity.m_9236_()
                .m_45547_(
                        new ClipContext(entity.m_20299_(1),
                                entity.m_20299_(1).m_82549_(entity.m_20252_(1)
                                        .m_82490_(scaling)),
                                ClipContext.Block.OUTLINE,
                                ClipContext.Fluid.NONE,
                                entity))
                .m_82425_();
        return blockRayPos;
    }

    public static void interactRightClick(Player player, Level level, BlockPos pos, Block block, boolean result, BleachFaction faction) {
        // The faction changes only when the block matches, the result flag is true, and the player
        // is HUMAN with a current cap of at least 250; a player without the capability is left
        // alone.
        if (level.m_8055_(pos).m_60734_().equals(block) && result) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (props.isFaction(BleachFaction.HUMAN) && props.getCurrentCap() >= 250) {
                    props.setFaction(faction);
                }
            });
        }
    }

    public static void bleachDefenseReject(Player player) {
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
        });
    }

    /**
     * Compares items by reference; a null stack gives false instead of throwing.
     */
    public static boolean armorValidate(ItemStack armor, Item armorItem) {
        return armor != null && armor.m_41720_() == armorItem;
    }

    public static boolean armorSetValidate(ItemStack shoe, Item shoeItem, ItemStack pants, Item pantsItem, ItemStack top, Item topItem){
        return armorValidate(shoe, shoeItem) && armorValidate(pants, pantsItem) && armorValidate(top, topItem);
    }

    public static void useCommand(Player player, String command) {
        // On the client, or with no server attached, nothing runs. The source is the player's own,
        // with output suppressed and permission level 4.
        if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
            player.m_20194_().m_129892_().m_230957_(player.m_20203_().m_81324_().m_81325_(4), command);
        }
    }

    public static void giveItem(Player player, RegistryObject<Item> item) {
        System.out.println(item.getId());
        // Builds text such as give <name> <namespace:path> from the player's displayed name and
        // the registry id, and prints the id to standard output.
        useCommand(player, "give " + player.m_5446_().getString() + " " + item.getId().toString());
    }

    public static void grantAdvancement(Player player, String advancement) {
        // An argument of x grants only the advancement bleachreborn:bleach/x.
        useCommand(player, String.format("advancement grant %s only bleachreborn:bleach/%s", player.m_5446_().getString(), advancement));
    }

}
