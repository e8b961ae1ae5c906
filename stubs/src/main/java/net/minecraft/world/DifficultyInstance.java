// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world;

/** The difficulty at a place: the level's setting and how long the area has been played. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        float f = base == Difficulty.PEACEFUL ? 0.0F : 0.75F;
        float time = Math.max(0, Math.min(1, (levelTime - 72000.0F) / 1440000.0F)) * 0.25F;
        f += time;
        // Minecraft gives full weight only on HARD.
        float inhabited = Math.max(0, Math.min(1, chunkInhabitedTime / 3600000.0F)) * (levelTime > 0 ? 1.0F : 0.75F);
        f += Math.max(0, Math.min(inhabited, moonBrightness * 0.25F));
        if (base == Difficulty.EASY) f *= 0.5F;
        this.effectiveDifficulty = (float) base.m_19028_() * f;
    }

    /** getDifficulty */
    public Difficulty m_19048_() { return base; }
}
