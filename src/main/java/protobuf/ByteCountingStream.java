package protobuf;

import java.io.OutputStream;

/** Output stream that only counts the bytes written to it. */
public final class ByteCountingStream extends OutputStream
{
	/**
	 * Public so encodeNested can reset it to zero before each sizing pass.
	 */
	public long count;

	public final void write(int i)
	{
		count++;
	}

	/** Counts {@code bytes.length} bytes. */
	public final void write(byte[] bytes)
	{
		count += bytes.length;
	}

	/**
	 * Counts {@code length} bytes of the specified byte array starting at {@code offset}.
	 */
	public final void write(byte[] bytes, int offset, int length)
	{
		// Same bounds rules as OutputStream.write; the negative-sum check catches int overflow of
		// offset plus length.
		if (offset < 0 || offset > bytes.length || length < 0 || ((offset + length) > bytes.length) || ((offset + length) < 0))
			throw new IndexOutOfBoundsException();
		count += length;
	}
}
