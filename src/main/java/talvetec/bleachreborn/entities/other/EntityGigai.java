package talvetec.bleachreborn.entities.other;

import java.util.Map;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The player's physical body, left behind where the soul stepped out of it. The soul of a
 * Shinigami is dressed in the shihakusho, and the clothes it wore stay on the body.
 */
public class EntityGigai extends BaseGigai {

    public EntityGigai(EntityType<? extends BaseGigai> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * A bare body with no owner, position or tame state; the caller sets those.
     */
    public static EntityGigai spawn(Level level) {
        return new EntityGigai(ModEntities.GIGAI.get(), level);
    }

    /**
     * The body the player leaves with the given hand: tamed by and named after the player, at the
     * player's position and facing, and recorded as the player's body. The caller adds it to the
     * level; the soul is out of its body from here on (return-body flag false).
     */
    public static EntityGigai spawn(Level level, Player player, InteractionHand hand) {
        EntityGigai gigai = spawn(level);
        // Tamed before the owner is set.
        gigai.m_7105_(true);
        gigai.setGigaiOwner(player);
        gigai.setLocationAndAngles(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        // Swings the given hand; true also shows the swing to the player themself.
        player.m_21011_(hand, true);
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            // The body is recorded by its UUID string, so the player's data can find it again
            // later.
            props.setBodyID(gigai.m_20149_());
            props.setReturnBody(false);
        });
        return gigai;
    }

    /**
     * Shihakusho pieces by the slot they are worn in.
     */
    private static Map<EquipmentSlot, Item> shihakusho() {
        // Map.of has no set iteration order, so the slots are dressed in no fixed order.
        return Map.of(EquipmentSlot.CHEST, ModItems.SHINI_ROBE.get(),
                EquipmentSlot.LEGS, ModItems.SHINI_PANTS.get(),
                EquipmentSlot.FEET, ModItems.SANDALS.get());
    }

    /**
     * Dresses the soul with no body at hand; replaced clothes go back to the inventory.
     */
    public static void equipShihakusho(Player player) {
        equipShihakusho(player, null);
    }

    /**
     * Dresses the soul in robe, pants and sandals. A replaced piece goes onto the gigai when its
     * slot is free (always dropped when the gigai dies), otherwise into the inventory, and on the
     * ground when the inventory is full. Pieces already worn are left alone.
     */
    public static void equipShihakusho(Player player, @Nullable EntityGigai gigai) {
        for (Map.Entry<EquipmentSlot, Item> piece : shihakusho().entrySet()) {
            EquipmentSlot slot = piece.getKey();
            ItemStack worn = player.m_6844_(slot);
            // A piece of the same item is kept as worn, whatever its damage or enchantments.
            if (worn.m_150930_(piece.getValue())) {
                continue;
            }
            if (!worn.m_41619_()) {
                // Copied before the slot is overwritten by the new piece below.
                ItemStack clothes = worn.m_41777_();
                // Only an empty gigai slot takes the piece. If the gigai already wears something
                // there, the piece goes to the inventory.
                if (gigai != null && gigai.m_6844_(slot).m_41619_()) {
                    gigai.m_8061_(slot, clothes);
                    // A chance above 1 makes the drop certain and keeps the piece from being
                    // damaged when it drops.
                    gigai.m_21409_(slot, 2.0F);
                } else if (!player.m_150109_().m_36054_(clothes)) {
                    // The false flag keeps it from being thrown with a random spread.
                    player.m_36176_(clothes, false);
                }
            }
            // Always a fresh single piece, so nothing from an earlier uniform carries over.
            player.m_8061_(slot, new ItemStack(piece.getValue()));
        }
        // Marks the inventory changed once, after all slots are set.
        player.m_150109_().m_6596_();
    }

    /**
     * After a respawn: fills only the empty uniform slots, so whatever the soul wears is kept.
     */
    public static void ensureShihakusho(Player player) {
        for (Map.Entry<EquipmentSlot, Item> piece : shihakusho().entrySet()) {
            if (player.m_6844_(piece.getKey()).m_41619_()) {
                player.m_8061_(piece.getKey(), new ItemStack(piece.getValue()));
            }
        }
        player.m_150109_().m_6596_();
    }

    /**
     * A player's body: 20 health like the player (FinalizeSpawn multiplies it by 5), a fist's
     * attack and walking speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.3);
    }
}
