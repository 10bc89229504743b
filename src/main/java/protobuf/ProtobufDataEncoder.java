package protobuf;

import maps.MapCopies;

import util.MapFactory;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Encodes object trees into binary.
 *
 * <p>Protobuf encoding is not a single pass encoding process.
 *
 * <p>This is because Protobuf values may be encoded as length prefixed and the length is calculated
 * before the encoding begins. The length encoding does not have a fixed length, its size remains a
 * function of the length itself. For this reason, the encoding operation has to be applied twice,
 * first with a counting output and then again with the real output.
 */
public final class ProtobufDataEncoder implements i5.d_2
{
	public static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Not final because encodeNested swaps in a ByteCountingStream for the sizing pass and then
	 * restores it.
	 */
	public OutputStream output;

	public final ValueEncoderContext valueContext;

	/**
	 * Looked up by exact runtime class, so a subclass of a registered type does not match.
	 */
	public final HashMap objectEncoders;

	public final HashMap valueEncoders;

	public final UnknownTypeEncoder fallbackEncoder;

	public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder();

	public static final i5.b_2 KEY_DESCRIPTOR =
		new i5.b_2(
			"key",
			MapCopies.copyOf(MapFactory.hashMapOf(Protobuf.class, new ProtobufTag(1))));

	public static final i5.b_2 VALUE_DESCRIPTOR =
		new i5.b_2(
			"value",
			MapCopies.copyOf(MapFactory.hashMapOf(Protobuf.class, new ProtobufTag(2))));

	public ProtobufDataEncoder(
		ByteArrayOutputStream outputStream,
		HashMap objectEncoders,
		HashMap valueEncoders,
		UnknownTypeEncoder fallbackEncoder)
	{
		valueContext = new ValueEncoderContext(this);
		this.output = outputStream;
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	/**
	 * Throws EncodingException when the descriptor has no Protobuf entry.
	 */
	public static int getFieldNumber(i5.b_2 field)
	{
		Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
		if (protobuf == null) {
			throw new EncodingException("Field has no @Protobuf config");
		}

		return ((ProtobufTag) protobuf).tag;
	}

	/** Writes a value of type boolean */
	@Override
	public final i5.d_2 a(i5.b_2 fd, boolean value) throws IOException
	{
		encodeInt(fd, value ? 1 : 0, true);
		return this;
	}

	/** Writes a value of type int */
	@Override
	public final i5.d_2 b(i5.b_2 fd, int value) throws IOException
	{
		encodeInt(fd, value, true);
		return this;
	}

	/**
	 * Writes a value of type long as a varint.
	 *
	 * @param fd the field descriptor for this value
	 * @param value the value to write in the underlying outputStream
	 * @return this {@link ProtobufDataEncoder}
	 * @throws IOException when the stream cannot be written to
	 */
	@Override
	public final i5.d_2 c(i5.b_2 fd, long value) throws IOException
	{
		// Zero is always skipped here, whatever the caller wants.
		if (value == 0) {
			return this;
		}

		Protobuf protobuf = (Protobuf) fd.b.get(Protobuf.class);
		if (protobuf == null) {
			throw new EncodingException("Field has no @Protobuf config");
		}

		// Wire type 0 (varint) leaves the low three bits clear; field 1 gives key byte 0x08.
		writeVarint32((((ProtobufTag) protobuf).tag << 3));
		writeVarint64(value);
		return this;
	}

	/** Writes a value of type double */
	@Override
	public final i5.d_2 d(i5.b_2 fd, double value) throws IOException
	{
		encodeDouble(fd, value, true);
		return this;
	}

	public final void encodeDouble(i5.b_2 fd, double value, boolean skipDefault)
		throws IOException
	{
		if (!skipDefault || value != 0.0) {
			// Wire type 1 marks a fixed 64-bit value; field 3 gives key byte 0x19.
			writeVarint32((getFieldNumber(fd) << 3) | 1);
			ByteBuffer bb = ByteBuffer.allocate(8);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putDouble(value); // Protobuf uses Little Endian for double.
			output.write(bb.array());
		}
	}

	public final void encodeInt(i5.b_2 fd, int value, boolean skipDefault) throws IOException
	{
		if (skipDefault && value == 0) {
			return;
		}

		Protobuf protobuf = (Protobuf) fd.b.get(Protobuf.class);
		if (protobuf == null) {
			throw new EncodingException("Field has no @Protobuf config");
		}

		writeVarint32((((ProtobufTag) protobuf).tag << 3));
		writeVarint32(value);
	}

	/** Writes a value of an object type. */
	@Override
	public final i5.d_2 g(i5.b_2 fd, Object value) throws IOException
	{
		encodeObject(fd, value, true);
		return this;
	}

	/**
	 * Writes a value of an object type
	 *
	 * @param fd the field descriptor for the field to write in the output stream
	 * @param obj the {@link Object} value to write in the underlying outputStream
	 * @param skipDefault whether to skip the field if it holds the default value
	 * @throws EncodingException if the value's type cannot be handled by the Protobuf library
	 * @throws IOException if the stream cannot be written to
	 */
	public final void encodeObject(i5.b_2 fd, Object obj, boolean skipDefault)
		throws EncodingException, IOException
	{
		if (obj == null) {
			return;
		}

		if (obj instanceof CharSequence) {
			CharSequence str = (CharSequence) obj;
			if (!skipDefault || str.length() > 0) {
				// Wire type 2 is length-delimited. The length counts UTF-8 bytes, not chars: "é"
				// is one char but two bytes.
				writeVarint32((getFieldNumber(fd) << 3) | 2);
				byte[] data = str.toString().getBytes(UTF_8);
				writeVarint32(data.length);
				output.write(data);
			}
		} else if (obj instanceof Collection) {
			for (Object element : (Collection) obj) {
				// Passing false keeps zero and empty elements in the output. Each element repeats
				// the field key, and null elements are dropped.
				encodeObject(fd, element, false);
			}
		} else if (obj instanceof Map) {
			Map map = (Map) obj;
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				// Each entry becomes its own nested message and is written even when empty.
				encodeNested(MAP_ENTRY_ENCODER, fd, entry, false);
			}
		} else if (obj instanceof Double) {
			// Double and Float must be tested before Number, whose longValue would drop the
			// fraction.
			encodeDouble(fd, (double) obj, skipDefault);
		} else if (obj instanceof Float) {
			float value = (float) obj;
			if (!skipDefault || value != 0) {
				writeVarint32((getFieldNumber(fd) << 3) | 5);
				ByteBuffer bb = ByteBuffer.allocate(4);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putFloat(value); // Protobuf uses Little Endian for float.
				output.write(bb.array());
			}
		} else if (obj instanceof Number) {
			long value = ((Number) obj).longValue();
			if (!skipDefault || value != 0) {
				Protobuf protobuf = (Protobuf) fd.b.get(Protobuf.class);
				if (protobuf == null) {
					throw new EncodingException("Field has no @Protobuf config");
				}

				writeVarint32((((ProtobufTag) protobuf).tag << 3));
				writeVarint64(value);
			}
		} else if (obj instanceof Boolean) {
			encodeInt(fd, (boolean) obj ? 1 : 0, skipDefault);
		} else if (obj instanceof byte[]) {
			byte[] bytes = (byte[]) obj;
			if (!skipDefault || bytes.length > 0) {
				writeVarint32((getFieldNumber(fd) << 3) | 2);
				writeVarint32(bytes.length);
				output.write(bytes);
			}
		} else {
			// Object encoders take precedence over value encoders, and both over the enum and
			// fallback paths.
			i5.c_2 objectEncoder = (i5.c_2) objectEncoders.get(obj.getClass());
			if (objectEncoder != null) {
				encodeNested(objectEncoder, fd, obj, skipDefault);
				return;
			}

			i5.a_2 valueEncoder = (i5.e_2) valueEncoders.get(obj.getClass());
			if (valueEncoder != null) {
				ValueEncoderContext valueContext = this.valueContext;
				// The one shared context is reset for every value, so it accepts exactly one write
				// per call.
				valueContext.valueWritten = false;
				valueContext.currentField = fd;
				valueContext.skipDefault = skipDefault;
				valueEncoder.a(obj, this.valueContext);
			} else if (obj instanceof CheckSignUpContinuation) {
				encodeInt(fd, ((CheckSignUpContinuation) obj).getValue(), true);
			} else if (obj instanceof Enum) {
				// Enum ordinals always skip zero, whatever skipDefault was passed.
				encodeInt(fd, ((Enum) obj).ordinal(), true);
			} else {
				UnknownTypeEncoder fallback = this.fallbackEncoder;
				// The fallback always throws EncodingException.
				encodeNested(fallback, fd, obj, skipDefault);
			}
		}
	}

	/**
	 * Encodes a nested object. This requires first to encode the object with a counting output and
	 * get the encoding length. Then the object length value is written and the real object encoding
	 * happens.
	 */
	public final void encodeNested(i5.c_2 objEncoder, i5.b_2 fd, Object obj, boolean skipDefault) throws IOException {
		long len;
		// The encoder runs once against a counter and once for real, so it must write identical
		// bytes both times.
		try (ByteCountingStream counter = new ByteCountingStream()) {
			counter.count = 0;
			OutputStream actualOutput = output;
			output = counter;
			try {
				objEncoder.a(obj, this);
			} finally {
				// Restored in finally so a throwing encoder cannot leave the counter as the
				// output.
				output = actualOutput;
			}
			len = counter.count;
		}

		if (!skipDefault || len != 0) {
			writeVarint32((getFieldNumber(fd) << 3) | 2);
			// A 300-byte body gets the prefix bytes 0xAC 0x02.
			writeVarint64(len);
			objEncoder.a(obj, this);
		}
	}

	/** Writes the value as a base-128 varint, seven bits per byte. */
	public final void writeVarint32(int value) throws IOException {
		// Low seven bits go first, with the high bit set on all but the last byte: 300 becomes
		// 0xAC 0x02. The unsigned shift ends the loop for negatives, so -1 takes five bytes.
		while (true) {
			if ((value & ~0x7F) == 0) {
				output.write(value);
				return;
			} else {
				output.write((value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}

	public final void writeVarint64(long value) throws IOException {
		while (true) {
			if ((value & ~0x7FL) == 0) {
				// Only the low eight bits reach the stream; a negative value takes ten bytes.
				output.write((int) value);
				return;
			} else {
				output.write(((int) value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}
}
