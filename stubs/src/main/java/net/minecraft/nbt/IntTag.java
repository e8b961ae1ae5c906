// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) { super(TAG_INT, value); }

    /** valueOf */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
