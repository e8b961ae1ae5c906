/*
 * Bankai variant that only passes type 11, so the shared onUpdate seals it whenever the player's
 * zanpakuto type differs.
 */
package talvetec.bleachreborn.items.shinigami.bankai;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BankaiNormal extends ItemBankai
{

    @Override
    public void onUpdate(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
        this.onUpdate(stack, level, entity, slot, selected, 11, false);
    }
}
