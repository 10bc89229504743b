/*
 * Converts a ProtoMessage into an exactly sized byte array and, as a task converter, turns any
 * input into a task completed with null.
 */
package app.installations

import app.events2.EventMetadata
import app.proto.ProtoMessage
import app.tasks.TaskConverter
import app.tasks.TaskUtils
import com.google.android.gms.tasks.Task
import com.google.protobuf.CodedOutputStream
import java.io.IOException
import java.util.logging.Logger

class ProtoSerializer : EventMetadata, TaskConverter {
    override fun apply(input: Any): ByteArray {
        val message: ProtoMessage = input as ProtoMessage

        try {
            val bytes: ByteArray

            // The buffer is allocated at exactly serializedSize bytes; writeTo then encodes into
            // it, and any nonzero B0 result after writing raises IllegalStateException instead of
            // returning the array.
            val size = message.serializedSize(null)
            bytes = ByteArray(size)
            val logger: Logger = CodedOutputStream.i
            val encoder: CodedOutputStream.ArrayEncoder = CodedOutputStream.ArrayEncoder(bytes, size)
            message.writeTo(encoder)
            if (encoder.B0() == 0) {
                return bytes
            } else {
                throw IllegalStateException("Did not write as much data as expected.")
            }
        } catch (e: IOException) {
            throw RuntimeException(message.serializingExceptionMessage("byte array"), e)
        }
    }

    override fun then(input: Any): Task<Any> {
        val fetchResult = input as com.google.firebase.remoteconfig.internal.c_2.a_2
        // The result never depends on input; the task is already complete with a null value.
        return TaskUtils.forResult(null)
    }
}
