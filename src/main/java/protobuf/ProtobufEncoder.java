/*
 * Entry point for Protobuf encoding: encode wraps the stream in a ProtobufDataEncoder that shares
 * this instance's encoder maps and fallback. It then lets the encoder registered for the value's
 * class write into it.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/** Encodes objects into the Protobuf binary format using the registered encoders. */
public final class ProtobufEncoder
{
	public final HashMap objectEncoders;

	public final HashMap valueEncoders;

	public final UnknownTypeEncoder fallbackEncoder;

	public ProtobufEncoder(HashMap objectEncoders, HashMap valueEncoders, UnknownTypeEncoder fallbackEncoder)
	{
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	public final void encode(Object value, ByteArrayOutputStream stream) throws IOException {
		ProtobufDataEncoder dataEncoder =
			new ProtobufDataEncoder(stream, objectEncoders, valueEncoders, fallbackEncoder);
		// A null value produces no bytes and no error.
		if (value != null) {
			// Lookup uses the exact runtime class, so subclasses of registered types miss and
			// throw below; the fallback serves only nested fields.
			i5.c_2 objectEncoder =
				(i5.c_2) objectEncoders.get(value.getClass());
			if (objectEncoder != null) {
				objectEncoder.a(value, dataEncoder);
				return;
			}
			throw new EncodingException("No encoder for " + value.getClass());
		}
	}

	/** Encoder configuration holding the fallback encoder. */
	public static final class EncoderBuilder implements j5.a_2<EncoderBuilder>
	{
		public static final UnknownTypeEncoder FALLBACK_ENCODER = new UnknownTypeEncoder();
	}
}
