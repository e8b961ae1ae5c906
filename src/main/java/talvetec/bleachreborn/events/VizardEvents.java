/*
 * Registers a static handler for living-entity equipment-change events on the bleachreborn bus;
 * the handler's body is empty.
 */
package talvetec.bleachreborn.events;

import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class VizardEvents {

    @SubscribeEvent
    public static void onEquipMask(LivingEquipmentChangeEvent event) {

    }
}
