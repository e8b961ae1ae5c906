// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import java.util.Optional;

/** A biome's colours and mood. */
public class BiomeSpecialEffects {
    private final int fogColor, waterColor, waterFogColor, skyColor;
    private final Optional<Integer> foliageColor, grassColor;
    private final Optional<AmbientMoodSettings> mood;

    BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor, Optional<Integer> foliageColor, Optional<Integer> grassColor, Optional<AmbientMoodSettings> mood) {
        this.fogColor = fogColor; this.waterColor = waterColor; this.waterFogColor = waterFogColor; this.skyColor = skyColor;
        this.foliageColor = foliageColor; this.grassColor = grassColor; this.mood = mood;
    }

    /** getGrassColorOverride */
    public Optional<Integer> m_47980_() { return grassColor; }

    public static class Builder {
        private Integer fogColor, waterColor, waterFogColor, skyColor;
        private Optional<Integer> foliageColor = Optional.empty(), grassColor = Optional.empty();
        private Optional<AmbientMoodSettings> mood = Optional.empty();

        /** fogColor */
        public Builder m_48019_(int c) { fogColor = c; return this; }
        /** waterColor */
        public Builder m_48034_(int c) { waterColor = c; return this; }
        /** waterFogColor */
        public Builder m_48037_(int c) { waterFogColor = c; return this; }
        /** skyColor */
        public Builder m_48040_(int c) { skyColor = c; return this; }
        /** foliageColorOverride */
        public Builder m_48043_(int c) { foliageColor = Optional.of(c); return this; }
        /** grassColorOverride */
        public Builder m_48045_(int c) { grassColor = Optional.of(c); return this; }
        /** ambientMoodSound */
        public Builder m_48027_(AmbientMoodSettings m) { mood = Optional.of(m); return this; }

        /** build */
        public BiomeSpecialEffects m_48018_() {
            // Any of the four missing colours throws this same fog message here. The game throws a
            // message naming the colour that is missing.
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null) throw new IllegalStateException("Missing 'fog' color.");
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor, foliageColor, grassColor, mood);
        }
    }
}
