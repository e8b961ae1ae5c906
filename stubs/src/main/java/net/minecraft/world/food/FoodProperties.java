// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.food;

/** What eating an item gives: nutrition, saturation, and whether it can be eaten when full or fast. */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat, canAlwaysEat, fastFood;

    FoodProperties(int nutrition, float saturationModifier, boolean isMeat, boolean canAlwaysEat, boolean fastFood) {
        this.nutrition = nutrition; this.saturationModifier = saturationModifier;
        this.isMeat = isMeat; this.canAlwaysEat = canAlwaysEat; this.fastFood = fastFood;
    }

    /** canAlwaysEat */
    public boolean m_38747_() { return canAlwaysEat; }
    /** isFastFood */
    public boolean m_38748_() { return fastFood; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat, canAlwaysEat, fastFood;

        /** nutrition */
        public Builder m_38760_(int n) { nutrition = n; return this; }
        /** saturationMod */
        public Builder m_38758_(float s) { saturationModifier = s; return this; }
        /** alwaysEat */
        public Builder m_38765_() { canAlwaysEat = true; return this; }
        /** fast */
        public Builder m_38766_() { fastFood = true; return this; }
        /** build */
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, isMeat, canAlwaysEat, fastFood); }
    }
}
