/*
 * Function descriptor that also exposes its associated property accessor descriptor.
 */
package descriptors;

public interface ExtensionDescriptor extends FunctionDescriptor {
    PropertyAccessorDescriptor getPropertyAccessor();
}
