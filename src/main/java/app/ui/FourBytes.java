/*
 * Abstract holder of four public byte fields. The bytes can be filled from or written to an array,
 * copied between instances, compared and hashed by value, and printed as four unsigned numbers.
 * The array methods touch positions 0 to 3 only, so they need an array of at least four elements.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public abstract class FourBytes implements Serializable, Cloneable {
	static final long VERSION_ID = -8226727741811898211L;

	public byte id;
	public byte second;
	public byte third;
	public byte fourth;

	public FourBytes(byte byte0, byte byte1, byte byte2, byte byte3) {
		id = byte0;
		second = byte1;
		third = byte2;
		fourth = byte3;
	}

	public FourBytes(byte[] bytes) {
		id = bytes[0];
		second = bytes[1];
		third = bytes[2];
		fourth = bytes[3];
	}

	public FourBytes(FourBytes other) {
		id = other.id;
		second = other.second;
		third = other.third;
		fourth = other.fourth;
	}

	public FourBytes() {
		id = 0;
		second = 0;
		third = 0;
		fourth = 0;
	}

	@Override
	public String toString() {
		// Each byte is masked with 0xff so it prints unsigned; for example, byte -1 prints as 255.
		// The prefix, separators and suffix come from StringProvider.
		return GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(
				GenUtil.append(GenUtil.append(
						GenUtil.append(GenUtil
								.append(GenUtil
										.append(new StringBuilder(
												StringProvider.getPrefix()),
												id & 0xff),
												StringProvider.getSeparator()),
												second & 0xff),
												StringProvider.getSeparator()),
												third & 0xff),
												StringProvider.getSeparator()),
												fourth & 0xff),
												StringProvider.getSuffix()));
	}

	public final void writeTo(byte[] bytes) {
		bytes[0] = id;
		bytes[1] = second;
		bytes[2] = third;
		bytes[3] = fourth;
	}

	public final void copyTo(FourBytes other) {
		other.id = id;
		other.second = second;
		other.third = third;
		other.fourth = fourth;
	}

	public final void copyFrom(FourBytes other) {
		id = other.id;
		second = other.second;
		third = other.third;
		fourth = other.fourth;
	}

	public final void readFrom(byte[] bytes) {
		id = bytes[0];
		second = bytes[1];
		third = bytes[2];
		fourth = bytes[3];
	}

	/**
	 * A null argument raises a NullPointerException on field access, which is caught and turned
	 * into false.
	 */
	public boolean matches(FourBytes other) {
		try {
			return id == other.id && second == other.second
					&& third == other.third && fourth == other.fourth;
		} catch (NullPointerException e) {
			return false;
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			// Only the four fields are compared, so instances of different FourBytes subclasses
			// with the same bytes are equal. Null and non-FourBytes objects give false through the
			// caught exceptions.
			FourBytes other = (FourBytes) obj;
			return id == other.id && second == other.second
					&& third == other.third && fourth == other.fourth;
		} catch (NullPointerException e) {
			return false;
		} catch (ClassCastException notFourBytes) {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Packs the four unsigned bytes into one int with id in the lowest byte, so equal objects
		// hash alike. For example, id 1 and second 2 with zeros elsewhere give 0x0201, which is
		// 513.
		return ((id & 0xff) << 0) | ((second & 0xff) << 8)
				| ((third & 0xff) << 16) | ((fourth & 0xff) << 24);
	}

	@Override
	public Object clone() {
		try {
			// All fields are primitives, so the shallow super.clone() is a full copy.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(); // should be unreachable
		}
	}

	public final byte getId() {
		return id;
	}

	public final void setId(byte byteId) {
		id = byteId;
	}

	public final byte getSecond() {
		return second;
	}

	public final void setSecond(byte byte1) {
		second = byte1;
	}

	public final byte getThird() {
		return third;
	}

	public final void setThird(byte byte2) {
		third = byte2;
	}

	public final byte getFourth() {
		return fourth;
	}

	public final void setFourth(byte byte3) {
		fourth = byte3;
	}
}
