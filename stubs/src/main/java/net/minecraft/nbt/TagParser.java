// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.nbt;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Reads SNBT text: {key: value, ...}, [lists], [B;/[I;/[L; arrays], quoted or bare strings, typed numbers. */
public class TagParser {
    private static final Pattern DOUBLE_NS = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private final StringReader reader;

    public TagParser(StringReader reader) { this.reader = reader; }

    /** parseTag: one compound, nothing after it */
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        CompoundTag tag = parser.readStruct();
        parser.reader.skipWhitespace();
        if (parser.reader.canRead()) throw CommandSyntaxException.error(parser.reader, "Unexpected trailing data");
        return tag;
    }

    /** readValue */
    public Tag m_129373_() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw CommandSyntaxException.error(reader, "Expected value");
        char c = reader.peek();
        if (c == '{') return readStruct();
        if (c == '[') return readList();
        if (c == '"' || c == '\'') return StringTag.m_129297_(reader.readQuotedString());
        int start = reader.getCursor();
        while (reader.canRead() && StringReader.isAllowedInUnquotedString(reader.peek())) reader.skip();
        String word = reader.getString().substring(start, reader.getCursor());
        if (word.isEmpty()) throw CommandSyntaxException.error(reader, "Expected value");
        return type(word);
    }

    private Tag type(String s) {
        try {
            if (FLOAT.matcher(s).matches()) return new NumericTag(Tag.TAG_FLOAT, Float.parseFloat(s.substring(0, s.length() - 1)));
            if (BYTE.matcher(s).matches()) return new NumericTag(Tag.TAG_BYTE, Byte.parseByte(s.substring(0, s.length() - 1)));
            if (LONG.matcher(s).matches()) return new NumericTag(Tag.TAG_LONG, Long.parseLong(s.substring(0, s.length() - 1)));
            if (SHORT.matcher(s).matches()) return new NumericTag(Tag.TAG_SHORT, Short.parseShort(s.substring(0, s.length() - 1)));
            if (INT.matcher(s).matches()) return IntTag.m_128679_(Integer.parseInt(s));
            if (DOUBLE.matcher(s).matches()) return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(s.substring(0, s.length() - 1)));
            if (DOUBLE_NS.matcher(s).matches()) return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(s));
            if (s.equalsIgnoreCase("true")) return new NumericTag(Tag.TAG_BYTE, (byte) 1);
            if (s.equalsIgnoreCase("false")) return new NumericTag(Tag.TAG_BYTE, (byte) 0);
        } catch (NumberFormatException ignored) {
        }
        return StringTag.m_129297_(s);
    }

    /** readStruct */
    public CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            reader.skipWhitespace();
            String key = reader.readString();
            if (key.isEmpty()) { reader.setCursor(start); throw CommandSyntaxException.error(reader, "Expected key"); }
            expect(':');
            tag.m_128365_(key, m_129373_());
            if (!hasElementSeparator()) break;
            if (!reader.canRead()) throw CommandSyntaxException.error(reader, "Expected key");
        }
        expect('}');
        return tag;
    }

    private Tag readList() throws CommandSyntaxException {
        if (reader.canRead(3) && reader.peek(2) == ';' && "BIL".indexOf(reader.peek(1)) >= 0) return readArray();
        expect('[');
        ListTag list = new ListTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            Tag value = m_129373_();
            if (!list.isEmpty() && list.m_7264_() != value.m_7060_()) throw CommandSyntaxException.error(reader, "Can't insert mixed tags into a list");
            list.add(value);
            if (!hasElementSeparator()) break;
        }
        expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        expect('[');
        char kind = reader.read();
        reader.read();
        List<Number> values = new ArrayList<>();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            Tag value = m_129373_();
            // Any numeric tag is taken and then narrowed to the array's element type, so [B; 300]
            // gives the byte 44 and [I; 2.5] gives 2; Minecraft rejects an element whose tag type
            // differs from the array's.
            if (!(value instanceof NumericTag n)) throw CommandSyntaxException.error(reader, "Can't insert " + value + " into an array");
            values.add(n.value);
            if (!hasElementSeparator()) break;
        }
        expect(']');
        switch (kind) {
            case 'B': { byte[] a = new byte[values.size()]; for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue(); return new ArrayTag(Tag.TAG_BYTE_ARRAY, a); }
            case 'I': { int[] a = new int[values.size()]; for (int i = 0; i < a.length; i++) a[i] = values.get(i).intValue(); return new ArrayTag(Tag.TAG_INT_ARRAY, a); }
            default: { long[] a = new long[values.size()]; for (int i = 0; i < a.length; i++) a[i] = values.get(i).longValue(); return new ArrayTag(Tag.TAG_LONG_ARRAY, a); }
        }
    }

    private boolean hasElementSeparator() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != c) throw new CommandSyntaxException(new LiteralMessage("Expected '" + c + "'"), reader.getString(), reader.getCursor());
        reader.skip();
    }
}
