/*
 * Subscribes to the Forge event bus, the annotation's default bus, so that onCommandRegister runs
 * whenever RegisterCommandsEvent is posted. On each run it hands the event's command dispatcher to
 * each command class constructor in turn.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.commands.BaseCommands;
import talvetec.bleachreborn.commands.BleachCommands;
import talvetec.bleachreborn.commands.BleachModeratorCommands;
import talvetec.bleachreborn.commands.CosmeticOverlayCommands;
import talvetec.bleachreborn.commands.DeathDimensionCommands;
import talvetec.bleachreborn.commands.DivisionCommands;
import talvetec.bleachreborn.commands.GuidebookLanguageCommands;
import talvetec.bleachreborn.commands.HollowRewardCommands;
import talvetec.bleachreborn.commands.HomeAndTpaCommands;
import talvetec.bleachreborn.commands.PartyCommands;
import talvetec.bleachreborn.commands.VizardFormCommands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class ModCommands {

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        // The constructed objects are not kept. Every constructor receives the same dispatcher,
        // and the order of these lines is the order in which they receive it.
        new BleachModeratorCommands(event.getDispatcher());
        new BleachCommands(event.getDispatcher());
        new BaseCommands(event.getDispatcher());
        new HomeAndTpaCommands(event.getDispatcher());
        new PartyCommands(event.getDispatcher());
        new VizardFormCommands(event.getDispatcher());
        new DivisionCommands(event.getDispatcher());
        new CosmeticOverlayCommands(event.getDispatcher());
        new HollowRewardCommands(event.getDispatcher());
        new GuidebookLanguageCommands(event.getDispatcher());
        new DeathDimensionCommands(event.getDispatcher());
    }

}
