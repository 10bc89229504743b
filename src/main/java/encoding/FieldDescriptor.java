/*
 * Identifies a field by its name plus a map of properties keyed by class. Two descriptors are
 * equal only when both the name and the map are equal, and `hashCode` combines the same two parts
 * so equal descriptors hash alike.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  /**
   * Holds the very map passed to the constructor, not a copy, so changing that map later changes
   * equality and the hash.
   */
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static FieldDescriptor of(final String name) {
    // Such a descriptor equals any other descriptor with the same name and an empty properties
    // map.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) other;
    // A null name throws `NullPointerException` here, and also in `hashCode`.
    if (!name.equals(that.name)) {
      return false;
    }
    return properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    // Only the property values are printed; their class keys are left out.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }
}
