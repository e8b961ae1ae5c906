package talvetec.bleachreborn.items.fullbring;

import java.util.function.Consumer;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.items.IFullBringerItem;
import talvetec.bleachreborn.renderer.item.DiabloRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Chad's arm. Right-click to become a Fullbringer, shift + right-click to use the selected Chad
 * skill. The "bleachid" tag picks the drawn form: 0 the bare arm, 1 with the giant's shield, 2
 * the devil's arm.
 */
public class ItemDiablo extends Item implements IFullBringerItem {

    /**
     * Share of El Directo's cooldown still to run, read by DiabloRenderer to draw the arm shorter
     * while it recharges. Held on the item instance, so it is the last holder's value.
     */
    private float chargedRender;

    public ItemDiablo() {
        super(new Item.Properties().m_41487_(1));
    }

    public float getChargedRender() {
        return this.chargedRender;
    }

    /**
     * While sneaking, a Fullbringer uses the first selected of the Chad skills: defense, attack,
     * then healing. Otherwise the player becomes a Fullbringer.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pUsedHand) {
        // Without the capability nothing below runs, yet the call still ends in super.
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (player.m_6144_()) {
                // Sneaking without the faction does nothing; joining needs a right-click while
                // standing.
                if (!props.isFaction(BleachFaction.FULLBRINGER)) {
                    return;
                }
                if (props.isCurrentSelectedSkill(BleachSkill.FBR_CHAD_DEFENSE)) {
                    BleachSkillUse.def_chad_defense(props, level, player);
                } else if (props.isCurrentSelectedSkill(BleachSkill.FBR_CHAD_ATTACK)) {
                    BleachSkillUse.def_chad_attack(props, level, player);
                } else if (props.isCurrentSelectedSkill(BleachSkill.FBR_CHAD_HEALING)) {
                    BleachSkillUse.def_chad_heal(props, level, player);
                }
            } else {
                becomeFullBringer(props);
            }
        });
        // Returns super's result whatever happened above; the skills do not change it.
        return super.m_7203_(level, player, pUsedHand);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        if (entity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Only the server side writes the form tag. With both skills learned the form is
                // 2, since La Muerte is checked first.
                if (!level.m_5776_()) {
                    // The giant's shield comes with Brazo Derecho del Gigante, the devil's arm
                    // with La Muerte. The tag is only written when the form changes.
                    int form = props.getSkillLevel(BleachSkill.FBR_LA_MUERTE) > 0 ? 2
                            : props.getSkillLevel(BleachSkill.FBR_CHAD_DEFENSE) > 0 ? 1 : 0;
                    CompoundTag tag = stack.m_41784_();
                    if (!tag.m_128441_("bleachid") || tag.m_128451_("bleachid") != form) {
                        tag.m_128405_("bleachid", form);
                    }
                }
                // An identity check: only this very stack object counts, not an equal copy.
                if (player.m_21205_() == stack) {
                    float cooldownTime = BleachSkill.FBR_CHAD_ATTACK.getSkillInfo().getCooldownTime();
                    // Example: a cooldown time of 100 with 40 left gives 0.4; more left than the
                    // full time is held at 1, and a time of 0 gives 0 rather than dividing by it.
                    float cooldown = props.getCooldownSkill(BleachSkill.FBR_CHAD_ATTACK);
                    // An active skill with no end (-1) counts as not recharging.
                    this.chargedRender = cooldownTime > 0 && cooldown > 0 ? Math.min(1.0F, cooldown / cooldownTime) : 0.0F;
                }
            });
        }
    }

    /**
     * DiabloRenderer draws the arm from the form tag and chargedRender.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return DiabloRenderer.INSTANCE;
            }
        });
    }
}
