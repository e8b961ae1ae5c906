/*
 * Re-applies Armourers Workshop skins on the client at the end of every tick, for every player
 * from f_91073_.m_6907_(). The chest, legs and feet stacks holding ItemShinigamiArmor, and hand
 * stacks with a custom skin, are replaced by a new stack that has been primed. PRIMED_STACKS
 * remembers by object identity which stacks were primed and with what key, so unchanged slots are
 * skipped on later ticks. A player with any changed slot has its render data rebuilt. When that
 * player is f_91074_, a countdown starts that logs its render data once it runs out.
 */
package talvetec.bleachreborn.events;

import java.util.IdentityHashMap;
import java.util.Map;

import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;
import talvetec.bleachreborn.items.armor.ItemShinigamiArmor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ArmourersWorkshopClientEvents {
    /**
     * Keyed by identity rather than ItemStack equality, so only the exact stack object put back
     * into a slot counts as primed. Any other stack object in that slot misses and is primed
     * again.
     */
    private static final Map<ItemStack, String> PRIMED_STACKS = new IdentityHashMap<>();
    /**
     * Ticks left before logging; 0 means no log is pending.
     */
    private static int diagnosticDelay;

    private ArmourersWorkshopClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work is done only in the END phase, so it is not repeated in START.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // With either field null nothing is checked, and the cache is emptied so it holds no stale
        // stacks.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            PRIMED_STACKS.clear();
            return;
        }

        boolean localPlayerRefreshed = false;
        for (AbstractClientPlayer player : minecraft.f_91073_.m_6907_()) {
            // Only the chestplate depends on the slim flag; legs and boots always pass false, so
            // their keys never change with the model.
            boolean slimModel = "slim".equals(player.m_108564_());
            boolean refreshed = false;
            // The |= operator evaluates every call, so all five slots are refreshed even after one
            // reports a change.
            refreshed |= refreshOutfitPart(player, EquipmentSlot.CHEST, ArmorItem.Type.CHESTPLATE, slimModel);
            refreshed |= refreshOutfitPart(player, EquipmentSlot.LEGS, ArmorItem.Type.LEGGINGS, false);
            refreshed |= refreshOutfitPart(player, EquipmentSlot.FEET, ArmorItem.Type.BOOTS, false);
            refreshed |= refreshWeapon(player, InteractionHand.MAIN_HAND);
            refreshed |= refreshWeapon(player, InteractionHand.OFF_HAND);
            if (refreshed) {
                ArmourersWorkshopCompat.rebuildPlayerRenderData(player);
                localPlayerRefreshed |= player == minecraft.f_91074_;
            }
        }

        if (localPlayerRefreshed) {
            // Each refresh restarts the countdown. After the refreshing tick, the next 80 quiet
            // ticks count it from 80 down to 0, and the 80th logs exactly once.
            diagnosticDelay = 80;
        } else if (diagnosticDelay > 0 && --diagnosticDelay == 0) {
            ArmourersWorkshopCompat.logPlayerRenderData(minecraft.f_91074_);
        }
    }

    private static boolean refreshWeapon(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!ArmourersWorkshopCompat.hasAnyCustomSkin(stack)) return false;
        // The key is "weapon:" plus the stored skin id, so a changed id misses the cache and the
        // stack is primed again.
        String expected = "weapon:" + stack.m_41783_().m_128461_("BleachRebornCustomWorkshopSkin");
        if (expected.equals(PRIMED_STACKS.get(stack))) {
            return false;
        }
        // The new stack is the one primed, cached and placed in the hand, so next tick's lookup
        // finds it.
        ItemStack refreshed = stack.m_41777_();
        ArmourersWorkshopCompat.primeCustomSkin(refreshed, "ITEM_SWORD");
        PRIMED_STACKS.put(refreshed, expected);
        player.m_21008_(hand, refreshed);
        return true;
    }

    private static boolean refreshOutfitPart(AbstractClientPlayer player, EquipmentSlot slot, ArmorItem.Type armorType, boolean slimModel) {
        ItemStack stack = player.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ItemShinigamiArmor)) {
            return false;
        }
        boolean custom = ArmourersWorkshopCompat.hasAnyCustomSkin(stack);
        // For example, leggings without a custom skin give "LEGGINGS:false:default", while a slim
        // chestplate with skin id s gives "CHESTPLATE:true:s".
        String expected = armorType.name() + ":" + slimModel + ":" + (custom ? stack.m_41783_().m_128461_("BleachRebornCustomWorkshopSkin") : "default");
        if (expected.equals(PRIMED_STACKS.get(stack))) {
            return false;
        }

        ItemStack refreshed = stack.m_41777_();
        if (custom) {
            String skinField;
            switch (armorType) {
                case CHESTPLATE:
                    skinField = "ARMOR_CHEST";
                    break;
                case LEGGINGS:
                    skinField = "ARMOR_LEGS";
                    break;
                case BOOTS:
                    skinField = "ARMOR_FEET";
                    break;
                default:
                    skinField = "ARMOR_CHEST";
                    break;
            }
            ArmourersWorkshopCompat.primeCustomSkin(refreshed, skinField);
        } else {
            // Without a custom skin, the built-in skin for this armor type and model is applied
            // instead.
            ArmourersWorkshopCompat.applyShinigamiArmorSkin(refreshed, armorType, slimModel);
        }
        PRIMED_STACKS.put(refreshed, expected);
        player.m_8061_(slot, refreshed);
        // Keep the cache bounded while still tracking the stack just primed.
        if (PRIMED_STACKS.size() > 128) {
            // Every other entry is dropped, so those stacks are primed again the next time they
            // are checked.
            PRIMED_STACKS.clear();
            PRIMED_STACKS.put(refreshed, expected);
        }
        return true;
    }
}
