/*
 * Registers the mod's custom trunk placer, foliage placer and three world-gen features in Forge
 * deferred registers under the "bleachreborn" namespace. Each placer type wraps its placer's
 * CODEC, and each feature gets the configuration codec it reads. The RegistryObject fields resolve
 * only after register(IEventBus) attaches all three deferred registers to the mod event bus. That
 * call therefore has to happen before any code calls get() on these fields.
 */
package talvetec.bleachreborn.world;

import talvetec.bleachreborn.world.gen.HollowFoliagePlacer;
import talvetec.bleachreborn.world.gen.HollowHoleFeature;
import talvetec.bleachreborn.world.gen.HollowTrunkPlacer;
import talvetec.bleachreborn.world.gen.HuecoMundoLandmarksFeature;
import talvetec.bleachreborn.world.gen.VoidStartPlatformFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModGenFeatures {
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACER = DeferredRegister.create(Registries.f_256963_, "bleachreborn");
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACER = DeferredRegister.create(Registries.f_256905_, "bleachreborn");
    public static final DeferredRegister<Feature<?>> FEATURE = DeferredRegister.create(Registries.f_256833_, "bleachreborn");
    /**
     * The placer type only carries HollowTrunkPlacer.CODEC, so tree configs that name
     * "bleachreborn:hollow_trunk_placer" are decoded through that codec.
     */
    public static final RegistryObject<TrunkPlacerType<HollowTrunkPlacer>> HOLLOW_TRUNK_PLACER = TRUNK_PLACER.register("hollow_trunk_placer", () -> new TrunkPlacerType<>(HollowTrunkPlacer.CODEC));
    public static final RegistryObject<FoliagePlacerType<HollowFoliagePlacer>> HOLLOW_FOLIAGE_PLACER = FOLIAGE_PLACER.register("hollow_foliage_placer", () -> new FoliagePlacerType<>(HollowFoliagePlacer.CODEC));
    /**
     * HollowHoleFeature receives the replace-sphere configuration codec, so every configured
     * hollow_hole feature must supply that configuration shape, while the two features below take
     * the empty configuration.
     */
    public static final RegistryObject<HollowHoleFeature> HOLLOW_HOLE_FEATURE = FEATURE.register("hollow_hole",
            () -> new HollowHoleFeature(ReplaceSphereConfiguration.f_68036_));
    public static final RegistryObject<VoidStartPlatformFeature> SOUL_VOID_FEATURE = FEATURE.register("soul_void",
            () -> new VoidStartPlatformFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<HuecoMundoLandmarksFeature> HUECO_MUNDO_LANDMARKS = FEATURE.register("hueco_mundo_landmarks",
            () -> new HuecoMundoLandmarksFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Each of the three deferred registers must be added to the bus separately; leaving one out
     * keeps its entries unregistered and makes their RegistryObjects unusable.
     */
    public static void register(IEventBus eventBus) {
        TRUNK_PLACER.register(eventBus);
        FOLIAGE_PLACER.register(eventBus);
        FEATURE.register(eventBus);
    }
}
