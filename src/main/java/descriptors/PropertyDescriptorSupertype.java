/*
 * Subtype of ValueParameterSupertype that declares no members of its own.
 */
package descriptors;

public interface PropertyDescriptorSupertype extends ValueParameterSupertype {
}
