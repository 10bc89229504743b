/*
 * Marker extending ScopedDescriptor; declares no members of its own.
 */
package descriptors;

public interface ContainerDescriptor extends ScopedDescriptor {
}
