// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.ObjIntConsumer;

/** Runs the enchantment hooks of what a living entity wears and holds. */
public class EnchantmentHelper {
    /** the enchantment the game knows by this id, or null */
    static Enchantment byId(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        if (rl == null) return null;
        // Only enchantments declared in Enchantments are found, so a mod's own is skipped; the
        // game looks ids up in its registry.
        for (Field f : Enchantments.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != Enchantment.class) continue;
            try {
                Enchantment e = (Enchantment) f.get(null);
                if (rl.equals(Enchantment.idOf(e))) return e;
            } catch (IllegalAccessException ignored) { }
        }
        return null;
    }

    /** calls action with each enchantment and level on the stack */
    static void forEach(ItemStack stack, ObjIntConsumer<Enchantment> action) {
        if (stack.m_41619_() || stack.m_41783_() == null || !stack.m_41783_().m_128425_("Enchantments", 9)) return;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment e = byId(entry.m_128461_("id"));
            if (e != null) action.accept(e, entry.m_128451_("lvl"));
        }
    }

    /** doPostHurtEffects: the target's gear answers the attacker (thorns and the like) */
    public static void m_44823_(LivingEntity target, Entity attacker) {
        if (target == null) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) forEach(target.m_6844_(slot), (e, lvl) -> e.m_7675_(target, attacker, lvl));
    }

    /** doPostDamageEffects: the attacker's gear acts on the target */
    public static void m_44896_(LivingEntity attacker, Entity target) {
        if (attacker == null) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) forEach(attacker.m_6844_(slot), (e, lvl) -> e.m_7677_(attacker, target, lvl));
    }
}
