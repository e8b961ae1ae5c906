package talvetec.bleachreborn.items;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg for the mod's mobs. The entity type is read through the supplier only when the egg
 * is used, so the eggs can be registered before the entity types are filled.
 */
public class BleachSpawnEggItem extends ForgeSpawnEggItem {

    /**
     * The two colours are the egg's base and spots, as in vanilla eggs.
     */
    public BleachSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        // The supplier itself is handed on, not its result, so nothing here needs the entity type
        // to exist yet.
        super(type, backgroundColor, highlightColor, props);
    }
}
