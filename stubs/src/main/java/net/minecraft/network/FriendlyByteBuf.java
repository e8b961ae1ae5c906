// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

/** The game's packet buffer over a Netty ByteBuf: var-ints, strings, UUIDs, NBT and the plain types. */
public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    /**
     * The game's buffer can only be built around an existing ByteBuf; this no-argument form, which
     * wraps a fresh Unpooled heap buffer, exists only in this stub.
     */
    public FriendlyByteBuf() { this(Unpooled.buffer()); }

    @Override
    public ByteBuf unwrap() { return source; }

    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public short readShort() { return source.readShort(); }
    public FriendlyByteBuf writeShort(int v) { source.writeShort(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public FriendlyByteBuf readBytes(byte[] dst) { source.readBytes(dst); return this; }
    public FriendlyByteBuf writeBytes(byte[] src) { source.writeBytes(src); return this; }
    public int readableBytes() { return source.readableBytes(); }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Throws IllegalArgumentException here, where the game throws Netty's EncoderException.
        // The game also rejects a string whose UTF-8 bytes exceed three times maxLength; this stub
        // checks only the character count.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        // The game throws Netty's DecoderException for this, not IllegalArgumentException. The
        // game also rejects a negative length with its own DecoderException; here a negative value
        // read from the var-int reaches the array allocation below and fails with
        // NegativeArraySizeException.
        if (length > maxLength * 3) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        // Same difference as above: the game reports a decoded string that is too long with
        // DecoderException, not IllegalArgumentException.
        if (s.length() > maxLength) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** readUtf */
    public String m_130277_() { return m_130136_(32767); }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    /** writeNbt */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) { source.writeByte(0); return this; }
        try {
            NbtIo.m_128941_(tag, new io.netty.buffer.ByteBufOutputStream(source));
        } catch (IOException e) {
            // The game wraps this IOException in Netty's EncoderException; this stub throws
            // UncheckedIOException, so code that catches one will not catch the other.
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** writeItem: the stack as its saved tag (nothing for an empty stack) */
    public FriendlyByteBuf m_130055_(net.minecraft.world.item.ItemStack stack) {
        // The game's wire format differs: a presence boolean, then the item's registry id as a
        // var-int, a count byte and the tag. This stub writes only the whole saved stack tag, or
        // the single zero byte of a null tag for an empty stack. Bytes written here do not match
        // the game's layout, but they round-trip through the read method below.
        return m_130079_(stack.m_41619_() ? null : stack.m_41739_(new CompoundTag()));
    }

    /** readItem */
    public net.minecraft.world.item.ItemStack m_130267_() {
        CompoundTag tag = m_130260_();
        // Pairs only with the stub's own write method above. It reads an NBT compound and rebuilds
        // the stack from it, where the game reads a presence boolean, a registry id, a count and a
        // tag. A zero first byte gives the empty stack.
        return tag == null ? net.minecraft.world.item.ItemStack.f_41583_ : net.minecraft.world.item.ItemStack.m_41712_(tag);
    }

    /** writeEnum: the constant's ordinal */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    /** readNbt */
    @Nullable
    public CompoundTag m_130260_() {
        int start = source.readerIndex();
        if (source.readByte() == 0) return null;
        source.readerIndex(start);
        try {
            return NbtIo.m_128928_(new io.netty.buffer.ByteBufInputStream(source));
        } catch (IOException e) {
            // As in the write path, the game throws EncoderException here, not
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    /** readResourceLocation */
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }

    /** writeComponent */
    public FriendlyByteBuf m_130083_(Component c) { return m_130070_(Component.Serializer.m_130703_(c)); }

    /** readComponent */
    public Component m_130238_() { return Component.Serializer.m_130701_(m_130277_()); }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(net.minecraft.core.BlockPos pos) { writeLong(pos.m_121878_()); return this; }

    /** readBlockPos */
    public net.minecraft.core.BlockPos m_130135_() { return net.minecraft.core.BlockPos.m_122022_(readLong()); }

    /** writeCollection */
    public <T> void m_236828_(Collection<T> values, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        for (T v : values) writer.accept(this, v);
    }

    /** readCollection */
    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) {
        int n = m_130242_();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }

    /** writeMap */
    public <K, V> void m_236831_(Map<K, V> map, BiConsumer<FriendlyByteBuf, K> keyWriter, BiConsumer<FriendlyByteBuf, V> valueWriter) {
        m_130130_(map.size());
        map.forEach((k, v) -> { keyWriter.accept(this, k); valueWriter.accept(this, v); });
    }

    /** readMap */
    public <K, V> Map<K, V> m_236847_(Function<FriendlyByteBuf, K> keyReader, Function<FriendlyByteBuf, V> valueReader) {
        int n = m_130242_();
        Map<K, V> map = new java.util.HashMap<>();
        for (int i = 0; i < n; i++) map.put(keyReader.apply(this), valueReader.apply(this));
        return map;
    }

    // Every other ByteBuf method works on the wrapped buffer.
    @Override public io.netty.buffer.ByteBufAllocator alloc() { return source.alloc(); }
    @Override public int arrayOffset() { return source.arrayOffset(); }
    @Override public byte[] array() { return source.array(); }
    @Override public io.netty.buffer.ByteBuf asReadOnly() { Object r = source.asReadOnly(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int bytesBefore(byte a0) { return source.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return source.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return source.bytesBefore(a0, a1, a2); }
    @Override public int capacity() { return source.capacity(); }
    @Override public io.netty.buffer.ByteBuf capacity(int a0) { Object r = source.capacity(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf clear() { Object r = source.clear(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int compareTo(io.netty.buffer.ByteBuf a0) { return source.compareTo(a0); }
    @Override public io.netty.buffer.ByteBuf copy() { Object r = source.copy(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf copy(int a0, int a1) { Object r = source.copy(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf discardReadBytes() { Object r = source.discardReadBytes(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf discardSomeReadBytes() { Object r = source.discardSomeReadBytes(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf duplicate() { Object r = source.duplicate(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int ensureWritable(int a0, boolean a1) { return source.ensureWritable(a0, a1); }
    @Override public io.netty.buffer.ByteBuf ensureWritable(int a0) { Object r = source.ensureWritable(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public boolean equals(java.lang.Object a0) { return source.equals(a0); }
    @Override public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) { return source.forEachByteDesc(a0, a1, a2); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor a0) { return source.forEachByteDesc(a0); }
    @Override public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) { return source.forEachByte(a0, a1, a2); }
    @Override public int forEachByte(io.netty.util.ByteProcessor a0) { return source.forEachByte(a0); }
    @Override public boolean getBoolean(int a0) { return source.getBoolean(a0); }
    @Override public byte getByte(int a0) { return source.getByte(a0); }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { Object r = source.getBytes(a0, a1, a2, a3); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1) { Object r = source.getBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { Object r = source.getBytes(a0, a1, a2, a3); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { Object r = source.getBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) { Object r = source.getBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException { Object r = source.getBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) { Object r = source.getBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return source.getBytes(a0, a1, a2, a3); }
    @Override public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException { return source.getBytes(a0, a1, a2); }
    @Override public java.lang.CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) { return source.getCharSequence(a0, a1, a2); }
    @Override public char getChar(int a0) { return source.getChar(a0); }
    @Override public double getDouble(int a0) { return source.getDouble(a0); }
    @Override public float getFloat(int a0) { return source.getFloat(a0); }
    @Override public int getIntLE(int a0) { return source.getIntLE(a0); }
    @Override public int getInt(int a0) { return source.getInt(a0); }
    @Override public long getLongLE(int a0) { return source.getLongLE(a0); }
    @Override public long getLong(int a0) { return source.getLong(a0); }
    @Override public int getMediumLE(int a0) { return source.getMediumLE(a0); }
    @Override public int getMedium(int a0) { return source.getMedium(a0); }
    @Override public short getShortLE(int a0) { return source.getShortLE(a0); }
    @Override public short getShort(int a0) { return source.getShort(a0); }
    @Override public short getUnsignedByte(int a0) { return source.getUnsignedByte(a0); }
    @Override public long getUnsignedIntLE(int a0) { return source.getUnsignedIntLE(a0); }
    @Override public long getUnsignedInt(int a0) { return source.getUnsignedInt(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return source.getUnsignedMediumLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return source.getUnsignedMedium(a0); }
    @Override public int getUnsignedShortLE(int a0) { return source.getUnsignedShortLE(a0); }
    @Override public int getUnsignedShort(int a0) { return source.getUnsignedShort(a0); }
    @Override public boolean hasArray() { return source.hasArray(); }
    @Override public boolean hasMemoryAddress() { return source.hasMemoryAddress(); }
    @Override public int hashCode() { return source.hashCode(); }
    @Override public int indexOf(int a0, int a1, byte a2) { return source.indexOf(a0, a1, a2); }
    @Override public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) { return source.internalNioBuffer(a0, a1); }
    @Override public boolean isDirect() { return source.isDirect(); }
    @Override public boolean isReadOnly() { return source.isReadOnly(); }
    @Override public boolean isReadable() { return source.isReadable(); }
    @Override public boolean isReadable(int a0) { return source.isReadable(a0); }
    @Override public boolean isWritable() { return source.isWritable(); }
    @Override public boolean isWritable(int a0) { return source.isWritable(a0); }
    @Override public io.netty.buffer.ByteBuf markReaderIndex() { Object r = source.markReaderIndex(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf markWriterIndex() { Object r = source.markWriterIndex(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int maxCapacity() { return source.maxCapacity(); }
    @Override public int maxWritableBytes() { return source.maxWritableBytes(); }
    @Override public long memoryAddress() { return source.memoryAddress(); }
    @Override public int nioBufferCount() { return source.nioBufferCount(); }
    @Override public java.nio.ByteBuffer nioBuffer() { return source.nioBuffer(); }
    @Override public java.nio.ByteBuffer nioBuffer(int a0, int a1) { return source.nioBuffer(a0, a1); }
    @Override public java.nio.ByteBuffer[] nioBuffers() { return source.nioBuffers(); }
    @Override public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) { return source.nioBuffers(a0, a1); }
    @Override public java.nio.ByteOrder order() { return source.order(); }
    @Override public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) { Object r = source.order(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(byte[] a0, int a1, int a2) { Object r = source.readBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { Object r = source.readBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) { Object r = source.readBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0) { Object r = source.readBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException { Object r = source.readBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer a0) { Object r = source.readBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return source.readBytes(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf readBytes(int a0) { Object r = source.readBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException { return source.readBytes(a0, a1); }
    @Override public java.lang.CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) { return source.readCharSequence(a0, a1); }
    @Override public char readChar() { return source.readChar(); }
    @Override public int readIntLE() { return source.readIntLE(); }
    @Override public long readLongLE() { return source.readLongLE(); }
    @Override public int readMediumLE() { return source.readMediumLE(); }
    @Override public int readMedium() { return source.readMedium(); }
    @Override public io.netty.buffer.ByteBuf readRetainedSlice(int a0) { Object r = source.readRetainedSlice(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public short readShortLE() { return source.readShortLE(); }
    @Override public io.netty.buffer.ByteBuf readSlice(int a0) { Object r = source.readSlice(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public short readUnsignedByte() { return source.readUnsignedByte(); }
    @Override public long readUnsignedIntLE() { return source.readUnsignedIntLE(); }
    @Override public long readUnsignedInt() { return source.readUnsignedInt(); }
    @Override public int readUnsignedMediumLE() { return source.readUnsignedMediumLE(); }
    @Override public int readUnsignedMedium() { return source.readUnsignedMedium(); }
    @Override public int readUnsignedShortLE() { return source.readUnsignedShortLE(); }
    @Override public int readUnsignedShort() { return source.readUnsignedShort(); }
    @Override public int readerIndex() { return source.readerIndex(); }
    @Override public io.netty.buffer.ByteBuf readerIndex(int a0) { Object r = source.readerIndex(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int refCnt() { return source.refCnt(); }
    @Override public boolean release() { return source.release(); }
    @Override public boolean release(int a0) { return source.release(a0); }
    @Override public io.netty.buffer.ByteBuf resetReaderIndex() { Object r = source.resetReaderIndex(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf resetWriterIndex() { Object r = source.resetWriterIndex(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf retain() { Object r = source.retain(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf retain(int a0) { Object r = source.retain(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf retainedDuplicate() { Object r = source.retainedDuplicate(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf retainedSlice() { Object r = source.retainedSlice(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) { Object r = source.retainedSlice(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBoolean(int a0, boolean a1) { Object r = source.setBoolean(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setByte(int a0, int a1) { Object r = source.setByte(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { Object r = source.setBytes(a0, a1, a2, a3); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1) { Object r = source.setBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { Object r = source.setBytes(a0, a1, a2, a3); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { Object r = source.setBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) { Object r = source.setBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException { return source.setBytes(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) { Object r = source.setBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return source.setBytes(a0, a1, a2, a3); }
    @Override public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException { return source.setBytes(a0, a1, a2); }
    @Override public int setCharSequence(int a0, java.lang.CharSequence a1, java.nio.charset.Charset a2) { return source.setCharSequence(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf setChar(int a0, int a1) { Object r = source.setChar(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setDouble(int a0, double a1) { Object r = source.setDouble(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setFloat(int a0, float a1) { Object r = source.setFloat(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setIndex(int a0, int a1) { Object r = source.setIndex(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setIntLE(int a0, int a1) { Object r = source.setIntLE(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setInt(int a0, int a1) { Object r = source.setInt(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setLongLE(int a0, long a1) { Object r = source.setLongLE(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setLong(int a0, long a1) { Object r = source.setLong(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setMediumLE(int a0, int a1) { Object r = source.setMediumLE(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setMedium(int a0, int a1) { Object r = source.setMedium(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setShortLE(int a0, int a1) { Object r = source.setShortLE(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setShort(int a0, int a1) { Object r = source.setShort(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf setZero(int a0, int a1) { Object r = source.setZero(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf skipBytes(int a0) { Object r = source.skipBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf slice() { Object r = source.slice(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf slice(int a0, int a1) { Object r = source.slice(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public java.lang.String toString() { return source.toString(); }
    @Override public java.lang.String toString(java.nio.charset.Charset a0) { return source.toString(a0); }
    @Override public java.lang.String toString(int a0, int a1, java.nio.charset.Charset a2) { return source.toString(a0, a1, a2); }
    @Override public io.netty.buffer.ByteBuf touch() { Object r = source.touch(); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf touch(java.lang.Object a0) { Object r = source.touch(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int writableBytes() { return source.writableBytes(); }
    @Override public io.netty.buffer.ByteBuf writeBytes(byte[] a0, int a1, int a2) { Object r = source.writeBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { Object r = source.writeBytes(a0, a1, a2); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) { Object r = source.writeBytes(a0, a1); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0) { Object r = source.writeBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException { return source.writeBytes(a0, a1); }
    @Override public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer a0) { Object r = source.writeBytes(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return source.writeBytes(a0, a1, a2); }
    @Override public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException { return source.writeBytes(a0, a1); }
    @Override public int writeCharSequence(java.lang.CharSequence a0, java.nio.charset.Charset a1) { return source.writeCharSequence(a0, a1); }
    @Override public io.netty.buffer.ByteBuf writeChar(int a0) { Object r = source.writeChar(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeIntLE(int a0) { Object r = source.writeIntLE(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeLongLE(long a0) { Object r = source.writeLongLE(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeMediumLE(int a0) { Object r = source.writeMediumLE(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeMedium(int a0) { Object r = source.writeMedium(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeShortLE(int a0) { Object r = source.writeShortLE(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public io.netty.buffer.ByteBuf writeZero(int a0) { Object r = source.writeZero(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
    @Override public int writerIndex() { return source.writerIndex(); }
    @Override public io.netty.buffer.ByteBuf writerIndex(int a0) { Object r = source.writerIndex(a0); return r == source ? this : (io.netty.buffer.ByteBuf) r; }
}
