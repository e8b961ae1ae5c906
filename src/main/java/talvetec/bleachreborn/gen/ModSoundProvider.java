/*
 * Generates the sound definitions data for the bleachreborn namespace, mapping three registered
 * sound events to one sound file each, played at half volume. SoundDefinitionsProvider calls
 * registerSounds during data generation, and each add call pairs one event with its definition.
 */
package talvetec.bleachreborn.gen;

import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

public class ModSoundProvider extends SoundDefinitionsProvider {
    protected ModSoundProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        super(output, "bleachreborn", helper);
    }

    public void registerSounds() {
        // The cast takes the registry object's value as a SoundEvent. The resource location names
        // the sound file, and 0.5 halves its volume against the default of 1.
        add((SoundEvent) ModSounds.ASTERISK.get(), SoundDefinition.definition()
                .subtitle("")
                .with(sound(new ResourceLocation("bleachreborn", "asterisk"))
                        .volume(0.5D)));
        add((SoundEvent) ModSounds.NUMBER_ONE.get(), SoundDefinition.definition()
                .subtitle("")
                .with(sound(new ResourceLocation("bleachreborn", "number_one"))
                        .volume(0.5D)));
        add((SoundEvent) ModSounds.ESCALON.get(), SoundDefinition.definition()
                .subtitle("")
                .with(sound(new ResourceLocation("bleachreborn", "escalon"))
                        .volume(0.5D)));
    }
}
