// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

/** A biome's climate, generation settings, spawns and colours, as data. */
public class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    /**
     * getGrassColor: the override of the special effects when there is one; otherwise the game
     * reads the grass colour map texture at (temperature, downfall * temperature). That texture is
     * not loaded here, so the colour is blended between its dry corner and its wet corner.
     */
    public int m_47464_(double x, double z) {
        // Unlike the game, x and z are ignored here and the grass colour modifier of the special
        // effects is never applied, not even to an override.
        if (specialEffects.m_47980_().isPresent()) return specialEffects.m_47980_().get();
        double temp = Math.max(0.0, Math.min(1.0, temperature));
        double wet = Math.max(0.0, Math.min(1.0, downfall)) * temp;
        int dry = 0xBFB755, lush = 0x47CD33;
        int r = (int) Math.round((dry >> 16 & 255) + ((lush >> 16 & 255) - (dry >> 16 & 255)) * wet);
        int g = (int) Math.round((dry >> 8 & 255) + ((lush >> 8 & 255) - (dry >> 8 & 255)) * wet);
        int b = (int) Math.round((dry & 255) + ((lush & 255) - (dry & 255)) * wet);
        return r << 16 | g << 8 | b;
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        /** hasPrecipitation */
        public BiomeBuilder m_264558_(boolean v) { hasPrecipitation = v; return this; }

        /** temperature */
        public BiomeBuilder m_47609_(float v) { temperature = v; return this; }

        /** downfall */
        public BiomeBuilder m_47611_(float v) { downfall = v; return this; }

        /** specialEffects */
        public BiomeBuilder m_47603_(BiomeSpecialEffects v) { specialEffects = v; return this; }

        /** mobSpawnSettings */
        public BiomeBuilder m_47605_(MobSpawnSettings v) { mobSpawnSettings = v; return this; }

        /** generationSettings */
        public BiomeBuilder m_47601_(BiomeGenerationSettings v) { generationSettings = v; return this; }

        /** build */
        public Biome m_47592_() {
            if (temperature == null || downfall == null || specialEffects == null || mobSpawnSettings == null || generationSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome");
            }
            return new Biome(hasPrecipitation, temperature, downfall, specialEffects, generationSettings, mobSpawnSettings);
        }
    }
}
