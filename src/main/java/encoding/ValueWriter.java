/*
 * Declares writes of primitive and object values, each tagged by a `FieldDescriptor`. Every method
 * returns a `ValueWriter`, which lets calls be chained, and any of them may throw `IOException`.
 */
package encoding;

import java.io.IOException;

public interface ValueWriter {

  ValueWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean b) throws IOException;

  ValueWriter writeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

  ValueWriter writeLong(FieldDescriptor fieldDescriptor, long l) throws IOException;

  ValueWriter writeDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

  ValueWriter writeObject(FieldDescriptor fieldDescriptor, Object object) throws IOException;
}
