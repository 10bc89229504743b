/*
 * Declaration owning a type: exposes its type constructor, default simple type and original.
 */
package descriptors;

import types.SimpleType;
import types.TypeConstructor;

public interface TypeOwnerDescriptor extends ScopedDescriptor {
    TypeOwnerDescriptor getOriginal();

    TypeConstructor getTypeConstructor();

    SimpleType getDefaultType();
}
