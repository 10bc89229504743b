package protobuf;

import com.google.firebase.encoders.EncodingException;

/**
 * Fallback encoder used when trying to encode an unknown type. Always throws an {@link
 * EncodingException}.
 */
public final class UnknownTypeEncoder implements i5.c_2
{
	@Override
	public final void a(Object obj, Object writer)
	{
		// Reached only for non-null values with no registered encoder, so encoding stops here.
		throw new EncodingException(
			"Couldn't find encoder for type " + obj.getClass().getCanonicalName());
	}
}
