package protobuf;

import java.io.IOException;
import java.util.Map;

/** Encoder for a {@link Map.Entry} of a Protobuf map field. */
public final class MapEntryEncoder implements i5.c_2
{
	/**
	 * Encodes a Protobuf map entry by writing a "key" field and a "value" field in the current
	 * output stream.
	 *
	 * @param entry the {@link Map.Entry} object to encode
	 * @param writer the encoder context to use for field encoding
	 * @throws IOException when the stream cannot be written to
	 */
	@Override
	public final void a(Object entry, Object writer) throws IOException
	{
		// Both casts throw ClassCastException for any other argument type.
		Map.Entry<Object, Object> entry1 = (Map.Entry<Object, Object>) entry;
		i5.d_2 writer1 = (i5.d_2) writer;
		// Key is written before value as fields 1 and 2; a null key or value writes nothing for
		// that field.
		writer1.g(ProtobufDataEncoder.KEY_DESCRIPTOR, entry1.getKey());
		writer1.g(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry1.getValue());
	}
}
