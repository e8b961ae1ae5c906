// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class ConstantInt extends IntProvider {
    /** ZERO */
    public static final ConstantInt f_146480_ = new ConstantInt(0);
    private final int value;

    private ConstantInt(int value) { this.value = value; }

    /** of */
    public static ConstantInt m_146483_(int value) { return value == 0 ? f_146480_ : new ConstantInt(value); }

    /** getValue */
    public int m_146486_() { return value; }

    @Override
    public int m_214085_(RandomSource random) { return value; }

    @Override
    public int m_142739_() { return value; }

    @Override
    public int m_142737_() { return value; }

    @Override
    public String toString() { return Integer.toString(value); }
}
