// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Data as NBT tags: numbers as numeric tags, booleans as bytes, lists as list tags, maps as compounds. */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() { }

    /**
     * Minecraft gives the end tag as the empty value; this stub gives a new empty compound
     * instead.
     */
    @Override
    public Tag empty() { return new CompoundTag(); }

    @Override
    public Tag createNumeric(Number value) {
        if (value instanceof Byte) return new NumericTag(Tag.TAG_BYTE, value);
        if (value instanceof Short) return new NumericTag(Tag.TAG_SHORT, value);
        if (value instanceof Integer) return IntTag.m_128679_(value.intValue());
        if (value instanceof Long) return new NumericTag(Tag.TAG_LONG, value);
        if (value instanceof Float) return new NumericTag(Tag.TAG_FLOAT, value);
        return new NumericTag(Tag.TAG_DOUBLE, value.doubleValue());
    }

    @Override
    public Tag createString(String value) { return StringTag.m_129297_(value); }

    @Override
    public Tag createBoolean(boolean value) { return new NumericTag(Tag.TAG_BYTE, (byte) (value ? 1 : 0)); }

    @Override
    public Tag createList(List<Tag> values) {
        ListTag list = new ListTag();
        list.addAll(values);
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::m_128365_);
        return tag;
    }

    @Override
    public Object toPlain(Tag value) {
        if (value instanceof NumericTag n) return n.value;
        if (value instanceof StringTag s) return s.m_7916_();
        if (value instanceof ListTag list) {
            List<Object> out = new ArrayList<>();
            for (Tag t : list) out.add(toPlain(t));
            return out;
        }
        if (value instanceof CompoundTag c) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : c.m_128431_()) out.put(key, toPlain(c.m_128423_(key)));
            return out;
        }
        return value.toString();
    }

    @Override
    public String toString() { return "NBT"; }
}
