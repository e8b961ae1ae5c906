// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** The numeric tags: one class keeps the value and its tag id. */
public class NumericTag implements Tag {
    final byte id;
    final Number value;

    NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }

    @Override
    public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() { return this; }

    /** getAsInt */
    public int m_7047_() { return value.intValue(); }
    /** getAsLong */
    public long m_7046_() { return value.longValue(); }
    /** getAsDouble */
    public double m_7061_() { return value.doubleValue(); }
    /** getAsFloat */
    public float m_7057_() { return value.floatValue(); }
    /** getAsByte */
    public byte m_7063_() { return value.byteValue(); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode() * 31 + id; }

    @Override
    public String toString() { return value.toString(); }
}
