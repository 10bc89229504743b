/*
 * Subtype of ExtensionDescriptor that adds no members of its own.
 */
package descriptors;

public interface ExtensionGetter extends ExtensionDescriptor {
}
