/*
 * Registers five simple particle types for the mod and provides a helper that asks a level to show
 * a particle at a point. The types exist only after register(eventBus) has attached the register
 * to the mod event bus, so spawning one of them earlier fails at its get() call.
 */
package talvetec.bleachreborn.init;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.Keys.PARTICLE_TYPES, "bleachreborn");

    /**
     * True is SimpleParticleType's limiter-override flag, and all five types here set it the same
     * way.
     */
    public static final RegistryObject<SimpleParticleType> SOUL = PARTICLE_TYPES.register("soul", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SPIRIT = PARTICLE_TYPES.register("spirit", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> TENSHO = PARTICLE_TYPES.register("tensho", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> POISON = PARTICLE_TYPES.register("poison", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> WIND = PARTICLE_TYPES.register("wind", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }

    /**
     * Passes the position and the three speed values straight to the level, unchanged and in the
     * same order.
     */
    public static void spawnParticle(Level level, ParticleOptions particle, double x, double y, double z, double speedx, double speedy, double speedz){
        level.m_7106_(particle, x, y, z, speedx, speedy, speedz);
    }
}
