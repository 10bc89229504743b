/*
 * Wraps a byte array in a ByteBuffer that shares its storage rather than copying it.
 */
package app.image.mapper

import request.MapperContext
import java.nio.ByteBuffer

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(value: ByteArray, context: MapperContext): ByteBuffer {
        return ByteBuffer.wrap(value)
    }
}
