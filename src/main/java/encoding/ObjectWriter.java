/*
 * Declares writes of a name and a boolean flag; each returns an `ObjectWriter` and may throw
 * `IOException`.
 */
package encoding;

import java.io.IOException;

public interface ObjectWriter {
  ObjectWriter writeName(String name) throws IOException;

  ObjectWriter writeFlag(boolean flag) throws IOException;
}
