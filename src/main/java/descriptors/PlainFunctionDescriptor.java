/*
 * Subtype of FunctionDescriptor that declares no members of its own.
 */
package descriptors;

public interface PlainFunctionDescriptor extends FunctionDescriptor {
}
