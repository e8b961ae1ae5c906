/*
 * Shinigami weapon item whose tooltip adds data read from the stack's share tag. After the
 * parent's lines, it adds a name line when the tag has name. It then adds either a type line or a
 * shift hint, depending on the InventoryScreen check.
 */
package talvetec.bleachreborn.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BleachShinigamiItem extends BleachWeaponItem implements IShinigamiItem {

    public BleachShinigamiItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, int shikaiAttack, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, shikaiAttack, pProperties);
    }

    public BleachShinigamiItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Reads through the item's getShareTag rather than the stack's own tag, and that result
        // can be null, which is why the guard is there.
        CompoundTag compoundTag = pStack.m_41720_().getShareTag(pStack);
        if(compoundTag != null) {
            if (compoundTag.m_128441_("name")) {
                // §o turns on italics, §r resets the style and §6 switches to gold, so only the
                // label is italic and the name itself is gold.
                pTooltipComponents.add(Component.m_237113_("§oName:§r§6 " + compoundTag.m_128461_("name")));
            }
        }
        appendHoverTextShift(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    protected void appendHoverTextShift(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        // The hint is added only when the tag has ztype, so it never offers detail that the
        // two-argument overload would not show.
        if (InventoryScreen.m_96638_()) {
            appendHoverTextShift(stack, tooltip);
        } else {
            CompoundTag compoundTag = stack.m_41720_().getShareTag(stack);
            if(compoundTag != null) {
                if(compoundTag.m_128441_("ztype")) {
                    tooltip.add(Component.m_237113_("§a[Shift] for more information"));
                }
            }
        }
    }

    /**
     * This overload is picked by its two arguments; it adds the Type line only when ztype is
     * present, so with no share tag it adds nothing.
     */
    protected void appendHoverTextShift(ItemStack stack, List<Component> tooltip)
    {
        CompoundTag compoundTag = stack.m_41720_().getShareTag(stack);
        if(compoundTag != null) {
            if(compoundTag.m_128441_("ztype")) {
                tooltip.add(Component.m_237113_("§oType:§r " + compoundTag.m_128461_("ztype")));
            }
        }
    }
}
