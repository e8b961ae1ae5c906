/*
 * Registers the mod's sound events in a Forge deferred register. Every entry goes through
 * registrySoundEvents, which uses the same name for the registry path and for the sound's resource
 * location, so the two cannot differ. The fields resolve only after register(event) has attached
 * the register to the mod event bus.
 */
package talvetec.bleachreborn.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "bleachreborn");
    /**
     * The record_ prefix is part of both the registry id and the location, so sound definitions
     * must use the full name.
     */
    public static final RegistryObject<SoundEvent> ASTERISK = registrySoundEvents("record_asterisk");
    public static final RegistryObject<SoundEvent> NUMBER_ONE = registrySoundEvents("record_number_one");
    public static final RegistryObject<SoundEvent> ESCALON = registrySoundEvents("record_escalon");

    public static final RegistryObject<SoundEvent> BOW_CHARGE = registrySoundEvents("bow_charge");
    public static final RegistryObject<SoundEvent> BOW_FIRE = registrySoundEvents("bow_fire");
    /**
     * The three laugh variants are separate events, and each needs its own sound definition entry.
     */
    public static final RegistryObject<SoundEvent> FISHER_LAUGH_1 = registrySoundEvents("fisher_laugh_1");
    public static final RegistryObject<SoundEvent> FISHER_LAUGH_2 = registrySoundEvents("fisher_laugh_2");
    public static final RegistryObject<SoundEvent> FISHER_LAUGH_3 = registrySoundEvents("fisher_laugh_3");
    public static final RegistryObject<SoundEvent> HOLLOW_SCREAM = registrySoundEvents("hollow_scream");
    public static final RegistryObject<SoundEvent> ORE_HOLLOW = registrySoundEvents("ore_hollow");

    public static final RegistryObject<SoundEvent> SHUNPO = registrySoundEvents("shunpo");
    public static final RegistryObject<SoundEvent> PRESSURE = registrySoundEvents("pressure");
    public static final RegistryObject<SoundEvent> SONIDO = registrySoundEvents("sonido");

    public static final RegistryObject<SoundEvent> BANKAI = registrySoundEvents("bankai");
    public static final RegistryObject<SoundEvent> MEDITATION = registrySoundEvents("meditation");
    public static final RegistryObject<SoundEvent> BANKAINUMBER = registrySoundEvents("bankainumber");

    public static final RegistryObject<SoundEvent> CHOMP = registrySoundEvents("chomp");

    public static final RegistryObject<SoundEvent> ARDOR = registrySoundEvents("ardor");
    public static final RegistryObject<SoundEvent> BELONG = registrySoundEvents("belong");
    public static final RegistryObject<SoundEvent> HEART = registrySoundEvents("heart");
    public static final RegistryObject<SoundEvent> HOME = registrySoundEvents("home");
    public static final RegistryObject<SoundEvent> STAY = registrySoundEvents("stay");
    public static final RegistryObject<SoundEvent> WIND = registrySoundEvents("wind");
    public static final RegistryObject<SoundEvent> GETSUGATENSHOU = registrySoundEvents("getsugatenshou");
    public static final RegistryObject<SoundEvent> POISON = registrySoundEvents("poison");
    public static final RegistryObject<SoundEvent> TREACHERY = registrySoundEvents("treachery");


    /**
     * Builds bleachreborn:<name>, so "shunpo" gives bleachreborn:shunpo. The client looks up this
     * location in the mod's sound definitions, and a name with no entry there plays nothing.
     */
    private static RegistryObject<SoundEvent> registrySoundEvents(String name){
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("bleachreborn",name)));
    }

    /**
     * Call this once with the mod event bus during setup, before the registry event fires, or the
     * fields above stay unresolved.
     */
    public static void register(IEventBus event){

        SOUND_EVENTS.register(event);
    }
}
