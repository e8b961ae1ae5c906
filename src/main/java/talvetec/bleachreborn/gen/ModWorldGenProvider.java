/*
 * Gathers the bootstrap methods of the mod's world classes (dimensions, noise settings, configured
 * and placed features, biome modifiers, biomes) into one RegistrySetBuilder. It hands that builder
 * to DatapackBuiltinEntriesProvider, which turns the entries into generated data.
 */
package talvetec.bleachreborn.gen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import talvetec.bleachreborn.world.ModBiomeModifiers;
import talvetec.bleachreborn.world.ModConfiguredFeatures;
import talvetec.bleachreborn.world.ModPlacedFeatures;
import talvetec.bleachreborn.world.biomes.ModBiomes;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.dimension.ModNoiseSettings;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class ModWorldGenProvider extends DatapackBuiltinEntriesProvider {
    /**
     * Each chained call pairs a registry key with the bootstrap that fills it. ModDimensions
     * supplies two bootstraps, one first and one last. Because the builder is static, every
     * provider instance writes the same set.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .m_254916_(Registries.f_256787_, ModDimensions::bootstrapType)
            .m_254916_(Registries.f_256932_, ModNoiseSettings::bootstrap)
            .m_254916_(Registries.f_256911_, ModConfiguredFeatures::bootstrap)
            .m_254916_(Registries.f_256988_, ModPlacedFeatures::bootstrap)
            .m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap)
            .m_254916_(Registries.f_256952_, ModBiomes::boostrap)
            .m_254916_(Registries.f_256862_, ModDimensions::bootstrapStem);

    public ModWorldGenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The set of namespaces limits output to entries under bleachreborn, so vanilla entries
        // the bootstraps refer to are not written out.
        super(output, registries, BUILDER, Set.of("bleachreborn"));
    }
}
