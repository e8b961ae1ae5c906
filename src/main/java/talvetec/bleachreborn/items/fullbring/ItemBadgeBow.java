/*
 * Bow form of the Fullbring badge. On use, a FULLBRINGER for whom player.m_6144_() holds gets the
 * class-skills screen; otherwise BowItem behaviour applies. Each inventory tick on a Player writes
 * the Unbreakable flag. customArrow rescales arrows owned by a FULLBRINGER using the spirit cap
 * and the attack-mastery level. It then marks those arrows with SPIRIT_SCALED_ARROW_TAG in their
 * persistent data.
 */
package talvetec.bleachreborn.items.fullbring;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.skill.FullbringScaling;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.items.IFullBringerItem;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemBadgeBow extends BowItem implements IFullBringerItem {

    /**
     * Boolean key set to true in an arrow's persistent data once its damage has been scaled here.
     */
    public static final String SPIRIT_SCALED_ARROW_TAG = "BleachFullbringSpiritScaled";

    public ItemBadgeBow() {
        super(new Properties().m_41487_(1).m_41503_(768));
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
        if (entity instanceof Player) {
            // This is written on every inventory tick where the entity is a Player, so the tag is
            // put back each time even if something removes it.
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow) {
        // Only arrows whose m_19749_() is a Player are touched. Other arrows, and arrows from
        // non-FULLBRINGER players, come back unchanged.
        if (arrow.m_19749_() instanceof Player player) {
            ExtendedPlayer props = CapabilityUtils.getProps(player);
            if (props.isFaction(BleachFaction.FULLBRINGER)) {
                double badgeBowBaseDamage = arrow.m_36789_();
                double spiritBonus = FullbringScaling.spiritWeaponBonus(props.getCurrentCap(), 90f);
                // Damage is (base + spiritWeaponBonus(cap, 90)) multiplied by
                // attackMultiplier(level). Example: a base of 2.0 and a bonus of 4.0 with a
                // multiplier of 1.5 gives (2 + 4) × 1.5 = 9.0.
                double scaledArrowDamage = (badgeBowBaseDamage + spiritBonus) * FullbringScaling.attackMultiplier(props.getSkillLevel(BleachSkill.FBR_ATTACK_MASTERY));
                arrow.m_36781_(scaledArrowDamage);
                arrow.getPersistentData().m_128379_(SPIRIT_SCALED_ARROW_TAG, true);
            }
        }
        return arrow;
    }

}
