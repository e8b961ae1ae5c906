/*
 * Storage cell item whose tooltip depends on two constructor settings. One is the slot count shown
 * as capacity. The other decides whether the cell is described as a Storage Core upgrade or as an
 * ingredient for building a core. These custom lines come before anything the superclass adds.
 */
package talvetec.bleachreborn.items.storage;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemReishiStorageCell extends Item {
    private final int slots;
    /**
     * Chooses which set of usage lines the tooltip shows; this class uses it for nothing else.
     */
    private final boolean upgradesCore;

    public ItemReishiStorageCell(int slots, boolean upgradesCore, Item.Properties properties) {
        super(properties);
        this.slots = slots;
        this.upgradesCore = upgradesCore;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Storage capacity: " + slots + " slots").m_130940_(ChatFormatting.AQUA));
        if (upgradesCore) {
            tooltip.add(Component.m_237113_("Right-click a Storage Core or insert into the network").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Cells can be installed repeatedly").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237113_("Used to craft a Reishi Storage Core").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
