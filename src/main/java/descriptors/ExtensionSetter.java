/*
 * Subtype of ExtensionDescriptor; PropertyAccessorDescriptor.getSetter returns this type.
 */
package descriptors;

public interface ExtensionSetter extends ExtensionDescriptor {
}
