// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** Byte, int and long arrays. */
public class ArrayTag implements Tag {
    final byte id;
    final Object array;

    ArrayTag(int id, Object array) { this.id = (byte) id; this.array = array; }

    @Override
    public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() {
        if (array instanceof byte[] b) return new ArrayTag(id, b.clone());
        if (array instanceof int[] i) return new ArrayTag(id, i.clone());
        return new ArrayTag(id, ((long[]) array).clone());
    }

    @Override
    public void write(DataOutput out) throws IOException {
        if (array instanceof byte[] b) { out.writeInt(b.length); out.write(b); }
        else if (array instanceof int[] ints) { out.writeInt(ints.length); for (int v : ints) out.writeInt(v); }
        else { long[] longs = (long[]) array; out.writeInt(longs.length); for (long v : longs) out.writeLong(v); }
    }

    @Override
    public boolean equals(Object o) { return o instanceof ArrayTag a && a.id == id && Arrays.deepEquals(new Object[]{array}, new Object[]{a.array}); }

    @Override
    public int hashCode() { return Arrays.deepHashCode(new Object[]{array}); }

    @Override
    public String toString() {
        // Prints the plain Java array, such as [1, 2], without the SNBT type prefix and suffixes
        // Minecraft uses, such as [I;1,2] or [B;1B,2B].
        if (array instanceof byte[] b) return Arrays.toString(b);
        if (array instanceof int[] i) return Arrays.toString(i);
        return Arrays.toString((long[]) array);
    }
}
