/*
 * Marker over SourcedDescriptor; adds no members of its own.
 */
package descriptors;

public interface ScopedDescriptor extends SourcedDescriptor {
}
