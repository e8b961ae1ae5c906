package talvetec.bleachreborn.items;

import net.minecraft.world.item.BowItem;

/**
 * Bow base for the mod's spirit bows. Drawing, the 72000-tick use time and the tooltip stay
 * vanilla; the Quincy bows replace the shot and the ammo test.
 */
public class BleachBowItem extends BowItem {

    /**
     * Only passes the properties on; every bow behaviour here is BowItem's.
     */
    public BleachBowItem(Properties pProperties) {
        super(pProperties);
    }
}
