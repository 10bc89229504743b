/*
 * Callable descriptor that also carries a single TypeRef through getType.
 */
package descriptors;

import types.TypeRef;

public interface ValueParameterSupertype extends CallableDescriptor {
    TypeRef getType();
}
