/*
 * Keeps a player's soul armour, held weapon and Vizard mask carrying the overlay references saved
 * in their CosmeticOverlayData profile, and removes those overlays on request. onPlayerTick
 * throttles the work and then calls refreshNow, while clearNow does the reverse for one named slot
 * or for all of them. Every change follows the same path. cleanOverlay builds a stack with both
 * the Armourer's Workshop skin and the Blockbench reference removed, applyOverlay adds the one
 * wanted reference, and the new stack is written back into the slot. A reference goes to
 * Blockbench when BlockbenchOverlayUtil.isReference accepts it, and to Armourer's Workshop
 * otherwise.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.bleach.BlockbenchOverlayUtil;
import talvetec.bleachreborn.bleach.CosmeticOverlayData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.armor.ItemShinigamiArmor;
import talvetec.bleachreborn.items.fullbring.ItemBadgeBow;
import talvetec.bleachreborn.items.fullbring.ItemBadgeSword;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CosmeticOverlayEvents {

    private CosmeticOverlayEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires PlayerTickEvent in both a START and an END phase, so handling only END keeps
        // this to one run per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Client-side players are skipped. The modulo gate lets only multiples of ten through:
        // f_19797_ values 0, 10 and 20 refresh, while 1 to 9 return early.
        if (!(event.player instanceof ServerPlayer player) || player.f_19797_ % 10 != 0) {
            return;
        }
        refreshNow(player);
    }

    /**
     * Applies the player's saved cosmetic profile to the soul armour, the held weapon and the Vizard mask.
     */
    public static void refreshNow(ServerPlayer player) {
        // A player with no saved profile keeps their items untouched.
        CosmeticOverlayData.Profile profile = CosmeticOverlayData.get(player.f_8924_).find(player.m_20148_());
        if (profile == null) return;

        // Soul armour overlays are only applied while Soul Disconnect is active.
        if (player.m_21023_(ModEffects.SOUL_DISCONNECT.get())) {
            applyArmor(player, EquipmentSlot.CHEST, profile.soulChest, "armourers:chest", "ARMOR_CHEST");
            applyArmor(player, EquipmentSlot.LEGS, profile.soulLegs, "armourers:legs", "ARMOR_LEGS");
            applyArmor(player, EquipmentSlot.FEET, profile.soulFeet, "armourers:feet", "ARMOR_FEET");
        }
        // Only the first matching instanceof branch runs. A stack whose item is an instance of
        // several of these types gets the earliest profile entry, so ItemBankai takes precedence
        // over ItemShikai, and both over ItemZanpakuto.
        ItemStack held = player.m_21205_();
        if (held.m_41720_() instanceof ItemBankai) {
            applyHeld(player, held, profile.bankai);
        } else if (held.m_41720_() instanceof ItemShikai) {
            applyHeld(player, held, profile.shikai);
        } else if (held.m_41720_() instanceof ItemZanpakuto) {
            applyHeld(player, held, profile.zanpakuto);
        } else if (held.m_41720_() instanceof ItemBadgeSword) {
            applyHeld(player, held, profile.fullbringSword);
        } else if (held.m_41720_() instanceof ItemBadgeBow) {
            // The bow is the only held item that passes its own skin type and field. The other
            // branches use the two-argument overload, which supplies the sword values.
            applyHeld(player, held, profile.fullbringBow, "armourers:bow", "ITEM_BOW");
        }
        // The mask overlay applies only while the player is flagged as masked and the head slot
        // holds FULL_MASK. Otherwise the head item is left alone.
        if (ExtendedPlayer.get(player).isVizardMasked()) {
            ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
            if (head.m_150930_(ModItems.FULL_MASK.get())) applyMask(player, head, profile.mask);
        }
    }

    /** Removes Armourer's Workshop and Blockbench overlays from the named slot, or from every slot for "all". */
    public static void clearNow(ServerPlayer player, String slot) {
        // Slot names are compared with exact, case-sensitive equals. An unrecognised name matches
        // no branch and changes nothing.
        if (slot.equals("all") || slot.equals("soul_chest")) clearArmor(player, EquipmentSlot.CHEST, ArmorItem.Type.CHESTPLATE);
        if (slot.equals("all") || slot.equals("soul_legs")) clearArmor(player, EquipmentSlot.LEGS, ArmorItem.Type.LEGGINGS);
        if (slot.equals("all") || slot.equals("soul_feet")) clearArmor(player, EquipmentSlot.FEET, ArmorItem.Type.BOOTS);

        ItemStack held = player.m_21205_();
        // Each held-item line replaces the main-hand stack only when the item is of the named type
        // and actually carries an overlay of either kind. Stacks with no overlay are never
        // rebuilt.
        if ((slot.equals("all") || slot.equals("zanpakuto")) && held.m_41720_() instanceof ItemZanpakuto && (ArmourersWorkshopCompat.hasAnyCustomSkin(held) || !BlockbenchOverlayUtil.reference(held).isBlank())) player.m_21008_(InteractionHand.MAIN_HAND, cleanOverlay(held));
        if ((slot.equals("all") || slot.equals("fullbring_sword")) && held.m_41720_() instanceof ItemBadgeSword && (ArmourersWorkshopCompat.hasAnyCustomSkin(held) || !BlockbenchOverlayUtil.reference(held).isBlank())) player.m_21008_(InteractionHand.MAIN_HAND, cleanOverlay(held));
        if ((slot.equals("all") || slot.equals("fullbring_bow")) && held.m_41720_() instanceof ItemBadgeBow && (ArmourersWorkshopCompat.hasAnyCustomSkin(held) || !BlockbenchOverlayUtil.reference(held).isBlank())) player.m_21008_(InteractionHand.MAIN_HAND, cleanOverlay(held));
        if ((slot.equals("all") || slot.equals("shikai")) && held.m_41720_() instanceof ItemShikai && (ArmourersWorkshopCompat.hasAnyCustomSkin(held) || !BlockbenchOverlayUtil.reference(held).isBlank())) player.m_21008_(InteractionHand.MAIN_HAND, cleanOverlay(held));
        if ((slot.equals("all") || slot.equals("bankai")) && held.m_41720_() instanceof ItemBankai && (ArmourersWorkshopCompat.hasAnyCustomSkin(held) || !BlockbenchOverlayUtil.reference(held).isBlank())) player.m_21008_(InteractionHand.MAIN_HAND, cleanOverlay(held));

        if (slot.equals("all") || slot.equals("mask")) {
            ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
            if (head.m_150930_(ModItems.FULL_MASK.get()) && (ArmourersWorkshopCompat.hasAnyCustomSkin(head) || !BlockbenchOverlayUtil.reference(head).isBlank())) {
                player.m_8061_(EquipmentSlot.HEAD, cleanOverlay(head));
            }
        }
    }

    /**
     * Restores a shinigami armour piece to its plain look. After stripping both overlay kinds, it
     * reapplies the default shinigami armour skin for the given armour type.
     */
    private static void clearArmor(ServerPlayer player, EquipmentSlot slot, ArmorItem.Type type) {
        ItemStack stack = player.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ItemShinigamiArmor) || (!ArmourersWorkshopCompat.hasAnyCustomSkin(stack) && BlockbenchOverlayUtil.reference(stack).isBlank())) return;
        ItemStack clean = cleanOverlay(stack);
        ArmourersWorkshopCompat.applyShinigamiArmorSkin(clean, type);
        player.m_8061_(slot, clean);
    }

    /**
     * A blank skin means no overlay is configured for this slot. Exiting when the stack already
     * carries that exact reference stops the slot being rebuilt on every refresh.
     */
    private static void applyArmor(ServerPlayer player, EquipmentSlot slot, String skin, String type, String field) {
        if (skin.isBlank()) return;
        ItemStack stack = player.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ItemShinigamiArmor) || hasOverlay(stack, skin)) return;
        ItemStack changed = cleanOverlay(stack);
        applyOverlay(changed, skin, type, field);
        player.m_8061_(slot, changed);
    }

    private static void applyHeld(ServerPlayer player, ItemStack stack, String skin) {
        applyHeld(player, stack, skin, "armourers:sword", "ITEM_SWORD");
    }

    private static void applyHeld(ServerPlayer player, ItemStack stack, String skin, String type, String field) {
        // Follows the same no-op rules as applyArmor, and the result always goes back into the
        // main hand.
        if (skin.isBlank() || hasOverlay(stack, skin)) return;
        ItemStack changed = cleanOverlay(stack);
        applyOverlay(changed, skin, type, field);
        player.m_21008_(InteractionHand.MAIN_HAND, changed);
    }

    /**
     * Writes the result into the head slot, using the head skin type and the ARMOR_HEAD field.
     */
    private static void applyMask(ServerPlayer player, ItemStack mask, String skin) {
        if (skin.isBlank() || hasOverlay(mask, skin)) return;
        ItemStack changed = cleanOverlay(mask);
        applyOverlay(changed, skin, "armourers:head", "ARMOR_HEAD");
        player.m_8061_(EquipmentSlot.HEAD, changed);
    }

    /**
     * Looks only for the requested reference, so a different existing overlay counts as absent and
     * gets replaced.
     */
    private static boolean hasOverlay(ItemStack stack, String reference) {
        return BlockbenchOverlayUtil.isReference(reference) ? BlockbenchOverlayUtil.has(stack, reference) : ArmourersWorkshopCompat.hasCustomSkin(stack, reference);
    }

    private static void applyOverlay(ItemStack stack, String reference, String skinType, String path) {
        if (BlockbenchOverlayUtil.isReference(reference)) BlockbenchOverlayUtil.apply(stack, reference);
        else ArmourersWorkshopCompat.applyCustomSkin(stack, reference, skinType, path);
    }

    /**
     * Removes the Armourer's Workshop skin first, then clears the Blockbench reference on that
     * result. The returned stack has neither overlay.
     */
    private static ItemStack cleanOverlay(ItemStack stack) {
        return BlockbenchOverlayUtil.clear(ArmourersWorkshopCompat.withoutCustomSkin(stack));
    }
}
