/*
 * Sword form of the Fullbring badge; by default it uses the FULLBRINGER tier with damage 15 and
 * speed 5.0. On use, a FULLBRINGER for whom player.m_6144_() holds gets the class-skills screen;
 * otherwise BleachSwordItem behaviour applies. On each inventory tick for a player, it calls
 * deactivate when this stack is player.m_21205_() and energy is at or below zero. On server ticks
 * where world.m_46467_() is a multiple of 40 it drains 2 energy. It also sets the Unbreakable
 * flag.
 */
package talvetec.bleachreborn.items.fullbring;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.items.BleachSwordItem;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.items.IFullBringerItem;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class ItemBadgeSword extends BleachSwordItem implements IFullBringerItem {

    public ItemBadgeSword(Tier toolMaterial, int attackDamage, float attackSpeed) {
        super(toolMaterial, attackDamage, attackSpeed);
    }

    public ItemBadgeSword() {
        this(BleachToolMaterials.FULLBRINGER, 15, 5.0F);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        if (player.m_6144_() && CapabilityUtils.getProps(player).isFaction(BleachFaction.FULLBRINGER)) {
            if (world.m_5776_()) {
                GuiHandler.openClassSkills(player);
            }
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
        }
        return super.m_7203_(world, player, hand);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int beltSlot, boolean isSelected) {
        super.m_6883_(stack, world, entity, beltSlot, isSelected);
        if (entity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
                ItemStack held = player.m_21205_();
                // The stack is compared by reference, so only this exact stack object triggers
                // deactivate, and zero energy counts as empty. The drain below doesn't depend on
                // this check: it runs whether or not the stack is held.
                if (held != null && held == stack && cap.getCurrentEnergy() <= 0F) {
                    cap.deactivate(stack);
                }
                // Drain energy every 40 ticks
                if (!world.m_5776_() && world.m_46467_() % 40 == 0) {
                    // Draining on every 40th game tick takes 2 energy every 40 ticks, so about 3
                    // energy per second at 20 ticks a second.
                    cap.consumeEnergy(2);
                }
            });
            // This is set outside the capability callback, so it is written even when the
            // capability is absent.
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // This only forwards to BleachSwordItem, so the hit behaviour is the inherited one.
        return super.m_7579_(stack, target, attacker);
    }

}
