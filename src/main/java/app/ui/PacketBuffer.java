/*
 * Wraps a Netty ByteBuf and adds encoders and decoders for a packet format built from simple
 * fields: variable-length ints and longs, length-prefixed byte arrays and strings, UUIDs as two
 * longs, enums as ordinals, timestamps packed into one long, NBT compounds and item stacks. These
 * composite readers and writers are built on the primitive read and write calls. Every ByteBuf
 * method passes the wrapped buffer to a GenUtil helper, so all reads and writes move the reader
 * and writer indexes of that one wrapped buffer. Nothing written carries a type tag, so a reader
 * must call the read methods in the same order the writer called the matching write methods.
 */
package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.util.UUID;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.AbstractProvider;
import app.bridge2.BlurbProvider2;
import app.bridge2.DialogueProvider;
import app.bridge2.EpigraphProvider2;
import app.bridge2.GistProvider;
import app.bridge2.HeadlineProvider2;
import app.bridge2.StringProvider;
import app.bridge2.YardstickProvider;
import app.bridge2.ZoneProvider;

public class PacketBuffer extends ByteBuf
{
    /**
     * The single wrapped buffer. This object keeps no indexes, marks or reference count of its
     * own, so all such state is whatever the wrapped buffer holds.
     */
    private final ByteBuf buffer;

    /**
     * Stores the given buffer without copying it, so writes made through this wrapper and through
     * the original reference change the same bytes and indexes.
     */
    public PacketBuffer(ByteBuf buffer)
    {
        this.buffer = buffer;
    }

    // Number of bytes the value takes when written as a VarInt.
    public static int varIntSize(int input)
    {
        // Tests whether any bit at or above position 7*i is set, using the mask -1 << 7*i.
        // Example: 300 has bits up to bit 8, so with i=1 the mask -128 leaves 256, which is
        // nonzero, and with i=2 the mask -16384 leaves 0, giving 2 bytes. A negative value keeps
        // its sign bit for every i from 1 to 4, so it falls through to 5.
        for (int i = 1; i < 5; ++i)
        {
            if ((input & -1 << i * 7) == 0)
            {
                return i;
            }
        }

        return 5;
    }

    /**
     * Writes a VarInt length followed by the raw bytes, which is the exact layout readByteArray
     * expects. A null array fails on array.length before anything is written.
     */
    public void writeByteArray(byte[] array)
    {
        this.writeVarInt(array.length);
        this.writeBytes(array);
    }

    public byte[] readByteArray()
    {
        int i = this.readVarInt();

        // Rejects a negative length, or one larger than what remains, before allocating the array.
        // This way a bad prefix can neither force a huge allocation nor start a partial read.
        if (i < 0 || i > this.readableBytes())
        {
            throw new DecoderException("Byte array length " + i + " exceeds readable bytes " + this.readableBytes());
        }

        byte[] abyte = new byte[i];
        this.readBytes(abyte);
        return abyte;
    }

    /**
     * Reads one long and unpacks it with BlockPos.fromLong. Round-tripping with writeTimestamp
     * relies on asLong and fromLong being inverses.
     */
    public BlockPos readTimestamp()
    {
        return BlockPos.fromLong(this.readLong());
    }

    public void writeTimestamp(BlockPos timestamp)
    {
        this.writeLong(timestamp.asLong());
    }

    /**
     * Reads a string of at most 32767 characters and hands it to the JSON adapter to rebuild the
     * Component2. writeIdentifier sends it through writeString, which caps the byte length at the
     * same 32767.
     */
    public Component2 readIdentifier() throws IOException
    {
        return Component2.JsonNodeAdapter.fromJson(this.readString(32767));
    }

    public void writeIdentifier(Component2 location) throws IOException
    {
        this.writeString(Component2.JsonNodeAdapter.toJson(location));
    }

    /**
     * Reads a VarInt ordinal and indexes the constant array from GenUtil.getEnumConstants, so the
     * sender and receiver must share the same constant order.
     */
    public <T extends Enum<T>> T readEnum(Class<T> enumClass)
    {
        return (T) ((Enum[]) GenUtil.getEnumConstants(enumClass))[this.readVarInt()];
    }

    /**
     * Writes the ordinal as a VarInt, which takes a single byte for any ordinal below 128.
     */
    public void writeEnum(Enum<?> oenum)
    {
        this.writeVarInt(GenUtil.getOrdinal(oenum));
    }

    /**
     * Decodes little-endian 7-bit groups. Each byte adds its low 7 bits at shift 7*j, and a set
     * high bit means another byte follows. Example: bytes 0xAC 0x02 give 44 | (2 << 7) = 44 + 256
     * = 300.
     */
    public int readVarInt()
    {
        int i = 0;
        int j = 0;
        byte b0;

        do
        {
            b0 = this.readByte();
            i |= (b0 & 127) << j++ * 7;

            // A sixth byte is read before this check fires, so a five-byte value is accepted and
            // at most six bytes are consumed before the exception.
            if (j > 5)
            {
                throw new RuntimeException(AbstractProvider.getAbstract());
            }
        }
        while ((b0 & 128) == 128);

        return i;
    }

    /**
     * Uses the same scheme as readVarInt but with a long accumulator. The cast to long before
     * shifting is required, because an int shift uses only the low five bits of its count, so
     * shifts of 35 or more would wrap. Ten groups of 7 bits cover all 64 bits.
     */
    public long readVarLong()
    {
        long i = 0L;
        int j = 0;
        byte b0;

        do
        {
            b0 = this.readByte();
            i |= (long)(b0 & 127) << j++ * 7;

            if (j > 10)
            {
                throw new RuntimeException(ZoneProvider.getZone());
            }
        }
        while ((b0 & 128) == 128);

        return i;
    }

    /**
     * Writes the most significant half first. readUUID reads the two longs in that order, since
     * Java evaluates constructor arguments left to right.
     */
    public void writeUUID(UUID uuid)
    {
        this.writeLong(GenUtil.getMostSignificantBits(uuid));
        this.writeLong(GenUtil.getLeastSignificantBits(uuid));
    }

    public UUID readUUID()
    {
        return new UUID(this.readLong(), this.readLong());
    }

    /**
     * While any bit above the low seven is set, emits the low seven bits plus the continuation bit
     * 128, then shifts right unsigned. The unsigned shift makes a negative value end after five
     * bytes instead of looping on the sign bit. Example: 300 writes 0xAC (44 | 128) and then 2.
     */
    public void writeVarInt(int input)
    {
        while ((input & -128) != 0)
        {
            this.writeByte(input & 127 | 128);
            input >>>= 7;
        }

        this.writeByte(input);
    }

    /**
     * Runs the same loop on a long. A value of -1 takes ten bytes: nine with the continuation bit,
     * then a final byte holding the one remaining top bit.
     */
    public void writeVarLong(long value)
    {
        while ((value & -128L) != 0L)
        {
            this.writeByte((int)(value & 127L) | 128);
            value >>>= 7;
        }

        this.writeByte((int)value);
    }

    public void writeNbt(NbtCompound compound)
    {
        // A null compound becomes a single zero byte, which readNbt returns as null.
        if (compound == null)
        {
            this.writeByte(0);
        }
        else
        {
            try
            {
                // NbtIo writes through a ByteBufOutputStream over this wrapper, so the bytes land
                // at the wrapped buffer's current writer index.
                NbtIo.write(compound, (DataOutput)(new ByteBufOutputStream(this)));
            }
            catch (IOException ioexception)
            {
                // Wraps the checked IOException in an unchecked EncoderException, so callers of
                // writeNbt need no throws clause.
                throw new EncoderException(ioexception);
            }
        }
    }

    public NbtCompound readNbt() throws IOException
    {
        // Saves the reader index so the leading byte can be peeked and then pushed back when a
        // compound follows.
        int i = this.readerIndex();
        byte b0 = this.readByte();

        // A leading zero byte marks an absent compound; otherwise rewind and parse it.
        if (b0 == 0)
        {
            return null;
        }
        else
        {
            // Rewinds so NbtIo sees the full encoding, including the byte already consumed by the
            // peek. The size tracker is built with the fixed limit 2097152.
            this.readerIndex(i);
            return NbtIo.read(new ByteBufInputStream(this), new NbtSizeTracker(2097152L));
        }
    }

    /**
     * Writes, in order, a short item id, a byte count, a short metadata value and an NBT field. A
     * null stack is written as just the short -1.
     */
    public void writeItemStack(ItemStack stack)
    {
        if (stack == null)
        {
            this.writeShort(-1);
        }
        else
        {
            this.writeShort(Item.getIdFromItem(stack.getItem()));
            this.writeByte(stack.stackSize);
            this.writeShort(stack.getMetadata());
            NbtCompound nbtcompound = null;

            // The tag is sent only for damageable or enchantable items. For any other item a null
            // is passed, which writeNbt encodes as the zero byte, so the reader always finds
            // exactly one NBT field.
            if (stack.getItem().isDamageable() || stack.getItem().isEnchantable())
            {
                nbtcompound = stack.getTagCompound();
            }

            this.writeNbt(nbtcompound);
        }
    }

    /**
     * Reads the fields in the order writeItemStack writes them. The NBT field is always read, and
     * the absent marker gives a null tag.
     */
    public ItemStack readItemStack() throws IOException
    {
        ItemStack itemstack = null;
        int i = this.readShort();

        // A negative id, such as the -1 written for a null stack, ends the read after two bytes
        // and returns null.
        if (i >= 0)
        {
            int j = this.readByte();
            int k = this.readShort();
            itemstack = new ItemStack(Item.getItemById(i), j, k);
            itemstack.setTagCompound(this.readNbt());
        }

        return itemstack;
    }

    /**
     * Reads a VarInt byte length and checks it against the byte limit. It then decodes that many
     * bytes with the charset from ApiBridge.getFallbackCharset and checks the decoded string
     * against maxLength. Example: with maxLength 16, a prefix of 65 is rejected before any payload
     * is read, while 40 bytes that decode to 20 characters pass the first check and fail the
     * second.
     */
    public String readString(int maxLength)
    {
        int i = this.readVarInt();

        // The encoded byte length may be at most four bytes per character.
        if (i > maxLength * 4)
        {
           throw new DecoderException(GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(EpigraphProvider2.getEpigraph()), i), DialogueProvider.getDialogue()), maxLength * 4), StringProvider.getSuffix())));
        }
        else if (i < 0)
        {
            // A negative prefix can come from a five-byte VarInt whose last group sets the sign
            // bit.
            throw new DecoderException(GistProvider.getGist());
        }
        else
        {
            // readBytes(i) consumes the next i bytes, and GenUtil.array of the result is what gets
            // decoded.
            String s = new String(GenUtil.array(this.readBytes(i)), ApiBridge.getFallbackCharset());

            // This second check applies maxLength to the decoded string rather than to the byte
            // count.
            if (GenUtil.length(s) > maxLength)
            {
                throw new DecoderException(GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(HeadlineProvider2.getHeadline()), i), DialogueProvider.getDialogue()), maxLength), StringProvider.getSuffix())));
            }
            else
            {
                return s;
            }
        }
    }

    /**
     * Encodes with the same charset readString decodes with and caps the encoded size at 32767
     * bytes. On success it writes a VarInt byte length and then the bytes, and returns this
     * wrapper for chaining.
     */
    public PacketBuffer writeString(String string)
    {
        byte[] abyte = GenUtil.getBytes(string, ApiBridge.getFallbackCharset());

        if (abyte.length > 32767)
        {
            throw new EncoderException(GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(BlurbProvider2.getBlurb()), GenUtil.length(string)), YardstickProvider.getYardstick()), 32767), StringProvider.getSuffix())));
        }
        else
        {
            this.writeVarInt(abyte.length);
            this.writeBytes(abyte);
            return this;
        }
    }

    /**
     * Like every ByteBuf override below, this passes the wrapped buffer and the same arguments to
     * a GenUtil helper and returns its result unchanged.
     */
    @Override
    public int capacity()
    {
        return GenUtil.capacity(this.buffer);
    }

    @Override
    public ByteBuf capacity(int newCapacity)
    {
        return GenUtil.capacity(this.buffer, newCapacity);
    }

    @Override
    public int maxCapacity()
    {
        return GenUtil.maxCapacity(this.buffer);
    }

    @Override
    public ByteBufAllocator alloc()
    {
        return GenUtil.alloc(this.buffer);
    }

    @Override
    public ByteOrder order()
    {
        return GenUtil.order(this.buffer);
    }

    @Override
    public ByteBuf order(ByteOrder endianness)
    {
        return GenUtil.order(this.buffer, endianness);
    }

    @Override
    public ByteBuf unwrap()
    {
        return GenUtil.unwrap(this.buffer);
    }

    @Override
    public boolean isDirect()
    {
        return GenUtil.isDirect(this.buffer);
    }

    /**
     * readVarInt, readNbt and readString all advance this index, and readNbt also sets it back to
     * undo its one-byte peek.
     */
    @Override
    public int readerIndex()
    {
        return GenUtil.readerIndex(this.buffer);
    }

    @Override
    public ByteBuf readerIndex(int readerIndex)
    {
        return GenUtil.readerIndex(this.buffer, readerIndex);
    }

    @Override
    public int writerIndex()
    {
        return GenUtil.writerIndex(this.buffer);
    }

    @Override
    public ByteBuf writerIndex(int writerIndex)
    {
        return GenUtil.writerIndex(this.buffer, writerIndex);
    }

    @Override
    public ByteBuf setIndex(int readerIndex, int writerIndex)
    {
        return GenUtil.setIndex(this.buffer, readerIndex, writerIndex);
    }

    @Override
    public int readableBytes()
    {
        return GenUtil.readableBytes(this.buffer);
    }

    @Override
    public int writableBytes()
    {
        return GenUtil.writableBytes(this.buffer);
    }

    @Override
    public int maxWritableBytes()
    {
        return GenUtil.maxWritableBytes(this.buffer);
    }

    @Override
    public boolean isReadable()
    {
        return GenUtil.isReadable(this.buffer);
    }

    @Override
    public boolean isReadable(int size)
    {
        return GenUtil.isReadable(this.buffer, size);
    }

    @Override
    public boolean isWritable()
    {
        return GenUtil.isWritable(this.buffer);
    }

    @Override
    public boolean isWritable(int size)
    {
        return GenUtil.isWritable(this.buffer, size);
    }

    /**
     * Clears the indexes of the wrapped buffer, so a caller holding the original ByteBuf sees the
     * change too.
     */
    @Override
    public ByteBuf clear()
    {
        return GenUtil.clear(this.buffer);
    }

    @Override
    public ByteBuf markReaderIndex()
    {
        return GenUtil.markReaderIndex(this.buffer);
    }

    @Override
    public ByteBuf resetReaderIndex()
    {
        return GenUtil.resetReaderIndex(this.buffer);
    }

    @Override
    public ByteBuf markWriterIndex()
    {
        return GenUtil.markWriterIndex(this.buffer);
    }

    @Override
    public ByteBuf resetWriterIndex()
    {
        return GenUtil.resetWriterIndex(this.buffer);
    }

    @Override
    public ByteBuf discardReadBytes()
    {
        return GenUtil.discardReadBytes(this.buffer);
    }

    @Override
    public ByteBuf discardSomeReadBytes()
    {
        return GenUtil.discardSomeReadBytes(this.buffer);
    }

    /**
     * Capacity growth is decided by the wrapped buffer. The varint and string writers rely on it
     * to make room, since none of them checks writable space first.
     */
    @Override
    public ByteBuf ensureWritable(int minWritableBytes)
    {
        return GenUtil.ensureWritable(this.buffer, minWritableBytes);
    }

    @Override
    public int ensureWritable(int minWritableBytes, boolean force)
    {
        return GenUtil.ensureWritable(this.buffer, minWritableBytes, force);
    }

    @Override
    public boolean getBoolean(int index)
    {
        return GenUtil.getBoolean(this.buffer, index);
    }

    @Override
    public byte getByte(int index)
    {
        return GenUtil.getByte(this.buffer, index);
    }

    @Override
    public short getUnsignedByte(int index)
    {
        return GenUtil.getUnsignedByte(this.buffer, index);
    }

    @Override
    public short getShort(int index)
    {
        return GenUtil.getShort(this.buffer, index);
    }

    @Override
    public int getUnsignedShort(int index)
    {
        return GenUtil.getUnsignedShort(this.buffer, index);
    }

    @Override
    public int getMedium(int index)
    {
        return GenUtil.getMedium(this.buffer, index);
    }

    @Override
    public int getUnsignedMedium(int index)
    {
        return GenUtil.getUnsignedMedium(this.buffer, index);
    }

    @Override
    public int getInt(int index)
    {
        return GenUtil.getInt(this.buffer, index);
    }

    @Override
    public long getUnsignedInt(int index)
    {
        return GenUtil.getUnsignedInt(this.buffer, index);
    }

    @Override
    public long getLong(int index)
    {
        return GenUtil.getLong(this.buffer, index);
    }

    @Override
    public char getChar(int index)
    {
        return GenUtil.getChar(this.buffer, index);
    }

    @Override
    public float getFloat(int index)
    {
        return GenUtil.getFloat(this.buffer, index);
    }

    @Override
    public double getDouble(int index)
    {
        return GenUtil.getDouble(this.buffer, index);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf dst)
    {
        return GenUtil.getBytes(this.buffer, index, dst);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf dst, int length)
    {
        return GenUtil.getBytes(this.buffer, index, dst, length);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length)
    {
        return GenUtil.getBytes(this.buffer, index, dst, dstIndex, length);
    }

    @Override
    public ByteBuf getBytes(int index, byte[] dst)
    {
        return GenUtil.getBytes(this.buffer, index, dst);
    }

    @Override
    public ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length)
    {
        return GenUtil.getBytes(this.buffer, index, dst, dstIndex, length);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuffer dst)
    {
        return GenUtil.getBytes(this.buffer, index, dst);
    }

    @Override
    public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException
    {
        return GenUtil.getBytes(this.buffer, index, out, length);
    }

    @Override
    public int getBytes(int index, GatheringByteChannel out, int length) throws IOException
    {
        return GenUtil.getBytes(this.buffer, index, out, length);
    }

    @Override
    public ByteBuf setBoolean(int index, boolean value)
    {
        return GenUtil.setBoolean(this.buffer, index, value);
    }

    @Override
    public ByteBuf setByte(int index, int value)
    {
        return GenUtil.setByte(this.buffer, index, value);
    }

    @Override
    public ByteBuf setShort(int index, int value)
    {
        return GenUtil.setShort(this.buffer, index, value);
    }

    @Override
    public ByteBuf setMedium(int index, int value)
    {
        return GenUtil.setMedium(this.buffer, index, value);
    }

    @Override
    public ByteBuf setInt(int index, int value)
    {
        return GenUtil.setInt(this.buffer, index, value);
    }

    @Override
    public ByteBuf setLong(int index, long value)
    {
        return GenUtil.setLong(this.buffer, index, value);
    }

    @Override
    public ByteBuf setChar(int index, int value)
    {
        return GenUtil.setChar(this.buffer, index, value);
    }

    @Override
    public ByteBuf setFloat(int index, float value)
    {
        return GenUtil.setFloat(this.buffer, index, value);
    }

    @Override
    public ByteBuf setDouble(int index, double value)
    {
        return GenUtil.setDouble(this.buffer, index, value);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf src)
    {
        return GenUtil.setBytes(this.buffer, index, src);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf src, int length)
    {
        return GenUtil.setBytes(this.buffer, index, src, length);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length)
    {
        return GenUtil.setBytes(this.buffer, index, src, srcIndex, length);
    }

    @Override
    public ByteBuf setBytes(int index, byte[] src)
    {
        return GenUtil.setBytes(this.buffer, index, src);
    }

    @Override
    public ByteBuf setBytes(int index, byte[] src, int srcIndex, int length)
    {
        return GenUtil.setBytes(this.buffer, index, src, srcIndex, length);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuffer src)
    {
        return GenUtil.setBytes(this.buffer, index, src);
    }

    @Override
    public int setBytes(int index, InputStream in, int length) throws IOException
    {
        return GenUtil.setBytes(this.buffer, index, in, length);
    }

    @Override
    public int setBytes(int index, ScatteringByteChannel in, int length) throws IOException
    {
        return GenUtil.setBytes(this.buffer, index, in, length);
    }

    @Override
    public ByteBuf setZero(int index, int length)
    {
        return GenUtil.setZero(this.buffer, index, length);
    }

    @Override
    public boolean readBoolean()
    {
        return GenUtil.readBoolean(this.buffer);
    }

    /**
     * readVarInt, readVarLong and readNbt pull their input through this method one byte at a time.
     */
    @Override
    public byte readByte()
    {
        return GenUtil.readByte(this.buffer);
    }

    @Override
    public short readUnsignedByte()
    {
        return GenUtil.readUnsignedByte(this.buffer);
    }

    /**
     * readItemStack reads the id and metadata as signed shorts through this call, so the -1 from
     * writeItemStack comes back as -1.
     */
    @Override
    public short readShort()
    {
        return GenUtil.readShort(this.buffer);
    }

    @Override
    public int readUnsignedShort()
    {
        return GenUtil.readUnsignedShort(this.buffer);
    }

    @Override
    public int readMedium()
    {
        return GenUtil.readMedium(this.buffer);
    }

    @Override
    public int readUnsignedMedium()
    {
        return GenUtil.readUnsignedMedium(this.buffer);
    }

    @Override
    public int readInt()
    {
        return GenUtil.readInt(this.buffer);
    }

    @Override
    public long readUnsignedInt()
    {
        return GenUtil.readUnsignedInt(this.buffer);
    }

    /**
     * Used by readTimestamp and, twice in a row, by readUUID.
     */
    @Override
    public long readLong()
    {
        return GenUtil.readLong(this.buffer);
    }

    @Override
    public char readChar()
    {
        return GenUtil.readChar(this.buffer);
    }

    @Override
    public float readFloat()
    {
        return GenUtil.readFloat(this.buffer);
    }

    @Override
    public double readDouble()
    {
        return GenUtil.readDouble(this.buffer);
    }

    /**
     * readString takes the whole encoded payload through this call in one step.
     */
    @Override
    public ByteBuf readBytes(int length)
    {
        return GenUtil.readBytes(this.buffer, length);
    }

    @Override
    public ByteBuf readSlice(int length)
    {
        return GenUtil.readSlice(this.buffer, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuf dst)
    {
        return GenUtil.readBytes(this.buffer, dst);
    }

    @Override
    public ByteBuf readBytes(ByteBuf dst, int length)
    {
        return GenUtil.readBytes(this.buffer, dst, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuf dst, int dstIndex, int length)
    {
        return GenUtil.readBytes(this.buffer, dst, dstIndex, length);
    }

    /**
     * readByteArray fills its exact-size array through this overload after checking readableBytes.
     */
    @Override
    public ByteBuf readBytes(byte[] dst)
    {
        return GenUtil.readBytes(this.buffer, dst);
    }

    @Override
    public ByteBuf readBytes(byte[] dst, int dstIndex, int length)
    {
        return GenUtil.readBytes(this.buffer, dst, dstIndex, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuffer dst)
    {
        return GenUtil.readBytes(this.buffer, dst);
    }

    @Override
    public ByteBuf readBytes(OutputStream out, int length) throws IOException
    {
        return GenUtil.readBytes(this.buffer, out, length);
    }

    @Override
    public int readBytes(GatheringByteChannel out, int length) throws IOException
    {
        return GenUtil.readBytes(this.buffer, out, length);
    }

    @Override
    public ByteBuf skipBytes(int length)
    {
        return GenUtil.skipBytes(this.buffer, length);
    }

    /**
     * Chained calls continue on whatever object GenUtil returns. writeString is the one method in
     * this class that returns the wrapper itself.
     */
    @Override
    public ByteBuf writeBoolean(boolean value)
    {
        return GenUtil.writeBoolean(this.buffer, value);
    }

    /**
     * writeVarInt and writeVarLong emit each 7-bit group through this call, and the null NBT
     * marker is also written here.
     */
    @Override
    public ByteBuf writeByte(int value)
    {
        return GenUtil.writeByte(this.buffer, value);
    }

    /**
     * writeItemStack uses this for the item id, the metadata and the -1 null marker.
     */
    @Override
    public ByteBuf writeShort(int value)
    {
        return GenUtil.writeShort(this.buffer, value);
    }

    @Override
    public ByteBuf writeMedium(int value)
    {
        return GenUtil.writeMedium(this.buffer, value);
    }

    @Override
    public ByteBuf writeInt(int value)
    {
        return GenUtil.writeInt(this.buffer, value);
    }

    @Override
    public ByteBuf writeLong(long value)
    {
        return GenUtil.writeLong(this.buffer, value);
    }

    @Override
    public ByteBuf writeChar(int value)
    {
        return GenUtil.writeChar(this.buffer, value);
    }

    @Override
    public ByteBuf writeFloat(float value)
    {
        return GenUtil.writeFloat(this.buffer, value);
    }

    @Override
    public ByteBuf writeDouble(double value)
    {
        return GenUtil.writeDouble(this.buffer, value);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf src)
    {
        return GenUtil.writeBytes(this.buffer, src);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf src, int length)
    {
        return GenUtil.writeBytes(this.buffer, src, length);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf src, int srcIndex, int length)
    {
        return GenUtil.writeBytes(this.buffer, src, srcIndex, length);
    }

    /**
     * writeByteArray and writeString append their payload through this overload, right after the
     * VarInt length prefix.
     */
    @Override
    public ByteBuf writeBytes(byte[] src)
    {
        return GenUtil.writeBytes(this.buffer, src);
    }

    @Override
    public ByteBuf writeBytes(byte[] src, int srcIndex, int length)
    {
        return GenUtil.writeBytes(this.buffer, src, srcIndex, length);
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer src)
    {
        return GenUtil.writeBytes(this.buffer, src);
    }

    @Override
    public int writeBytes(InputStream in, int length) throws IOException
    {
        return GenUtil.writeBytes(this.buffer, in, length);
    }

    @Override
    public int writeBytes(ScatteringByteChannel in, int length) throws IOException
    {
        return GenUtil.writeBytes(this.buffer, in, length);
    }

    @Override
    public ByteBuf writeZero(int length)
    {
        return GenUtil.writeZero(this.buffer, length);
    }

    @Override
    public int indexOf(int fromIndex, int toIndex, byte value)
    {
        return GenUtil.indexOf(this.buffer, fromIndex, toIndex, value);
    }

    @Override
    public int bytesBefore(byte value)
    {
        return GenUtil.bytesBefore(this.buffer, value);
    }

    @Override
    public int bytesBefore(int length, byte value)
    {
        return GenUtil.bytesBefore(this.buffer, length, value);
    }

    @Override
    public int bytesBefore(int index, int length, byte value)
    {
        return GenUtil.bytesBefore(this.buffer, index, length, value);
    }

    @Override
    public int forEachByte(ByteBufProcessor processor)
    {
        return GenUtil.forEachByte(this.buffer, processor);
    }

    @Override
    public int forEachByte(int index, int length, ByteBufProcessor processor)
    {
        return GenUtil.forEachByte(this.buffer, index, length, processor);
    }

    @Override
    public int forEachByteDesc(ByteBufProcessor processor)
    {
        return GenUtil.forEachByteDesc(this.buffer, processor);
    }

    @Override
    public int forEachByteDesc(int index, int length, ByteBufProcessor processor)
    {
        return GenUtil.forEachByteDesc(this.buffer, index, length, processor);
    }

    /**
     * Copies come from the wrapped buffer and are returned as whatever ByteBuf GenUtil produces. A
     * copy is not wrapped again, so the packet readers are not available on it.
     */
    @Override
    public ByteBuf copy()
    {
        return GenUtil.copy(this.buffer);
    }

    @Override
    public ByteBuf copy(int index, int length)
    {
        return GenUtil.copy(this.buffer, index, length);
    }

    @Override
    public ByteBuf slice()
    {
        return GenUtil.slice(this.buffer);
    }

    @Override
    public ByteBuf slice(int index, int length)
    {
        return GenUtil.slice(this.buffer, index, length);
    }

    @Override
    public ByteBuf duplicate()
    {
        return GenUtil.duplicate(this.buffer);
    }

    @Override
    public int nioBufferCount()
    {
        return GenUtil.nioBufferCount(this.buffer);
    }

    @Override
    public ByteBuffer nioBuffer()
    {
        return GenUtil.nioBuffer(this.buffer);
    }

    @Override
    public ByteBuffer nioBuffer(int index, int length)
    {
        return GenUtil.nioBuffer(this.buffer, index, length);
    }

    @Override
    public ByteBuffer internalNioBuffer(int index, int length)
    {
        return GenUtil.internalNioBuffer(this.buffer, index, length);
    }

    @Override
    public ByteBuffer[] nioBuffers()
    {
        return GenUtil.nioBuffers(this.buffer);
    }

    @Override
    public ByteBuffer[] nioBuffers(int index, int length)
    {
        return GenUtil.nioBuffers(this.buffer, index, length);
    }

    @Override
    public boolean hasArray()
    {
        return GenUtil.hasArray(this.buffer);
    }

    @Override
    public byte[] array()
    {
        return GenUtil.array(this.buffer);
    }

    @Override
    public int arrayOffset()
    {
        return GenUtil.arrayOffset(this.buffer);
    }

    @Override
    public boolean hasMemoryAddress()
    {
        return GenUtil.hasMemoryAddress(this.buffer);
    }

    @Override
    public long memoryAddress()
    {
        return GenUtil.memoryAddress(this.buffer);
    }

    @Override
    public String toString(Charset charset)
    {
        return GenUtil.toString(this.buffer, charset);
    }

    @Override
    public String toString(int index, int length, Charset charset)
    {
        return GenUtil.toString(this.buffer, index, length, charset);
    }

    /**
     * Hashing and equality are computed from the wrapped buffer rather than from this wrapper's
     * identity.
     */
    @Override
    public int hashCode()
    {
        return GenUtil.hashCode(this.buffer);
    }

    @Override
    public boolean equals(Object obj)
    {
        return GenUtil.equals(this.buffer, obj);
    }

    /**
     * The comparison runs between the wrapped buffer and the argument, so a wrapper and its own
     * wrapped buffer are compared by content.
     */
    @Override
    public int compareTo(ByteBuf buffer)
    {
        return GenUtil.compareTo(this.buffer, buffer);
    }

    @Override
    public String toString()
    {
        return GenUtil.toString(this.buffer);
    }

    /**
     * Reference counts live on the wrapped buffer. This wrapper adds no count of its own, so
     * retaining or releasing through it affects every holder of that buffer.
     */
    @Override
    public ByteBuf retain(int increment)
    {
        return GenUtil.retain(this.buffer, increment);
    }

    @Override
    public ByteBuf retain()
    {
        return GenUtil.retain(this.buffer);
    }

    @Override
    public int refCnt()
    {
        return GenUtil.refCnt(this.buffer);
    }

    /**
     * After the wrapped buffer is released, any further read or write through this wrapper acts on
     * that released buffer.
     */
    @Override
    public boolean release()
    {
        return GenUtil.release(this.buffer);
    }

    @Override
    public boolean release(int decrement)
    {
        return GenUtil.release(this.buffer, decrement);
    }
}
