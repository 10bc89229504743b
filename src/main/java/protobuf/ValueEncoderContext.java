package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Context clients use to encode and write simple values to the output stream. It is used within the
 * context of a single value encoding and can write only one value.
 *
 * <p>See ProtobufDataEncoder for usage consideration.
 */
public final class ValueEncoderContext implements i5.f_2
{
	public final ProtobufDataEncoder encoder;
	/**
	 * Reset by ProtobufDataEncoder before each value encoder runs; a second write then throws.
	 */
	public boolean valueWritten = false;
	public i5.b_2 currentField;
	public boolean skipDefault = false;

	public ValueEncoderContext(ProtobufDataEncoder encoder)
	{
		this.encoder = encoder;
	}

	@Override
	public final i5.f_2 e(String value) throws IOException
	{
		if (valueWritten)
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		valueWritten = true;
		// Goes through encodeObject, so an empty string is skipped when skipDefault is set.
		encoder.encodeObject(currentField, value, skipDefault);
		return this;
	}

	@Override
	public final i5.f_2 f(boolean value) throws IOException
	{
		if (valueWritten)
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		valueWritten = true;
		// Uses the caller's skipDefault, so false is omitted when it is set.
		encoder.encodeInt(currentField, value ? 1 : 0, skipDefault);
		return this;
	}
}
