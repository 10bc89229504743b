/*
 * Type parameter contract: position index, variance, upper bounds, reified and captured flags,
 * plus its storage manager and type constructor.
 */
package descriptors;

import java.util.List;

import markers.TypeParameterMarker;
import storage.StorageManager;
import types.TypeConstructor;
import types.TypeRef;
import types.Variance;

public interface TypeParameterDescriptor extends TypeOwnerDescriptor, TypeParameterMarker {
    boolean isReified();

    boolean isCaptured();

    int getIndex();

    StorageManager getStorageManager();

    Variance getVariance();

    TypeParameterDescriptor getOriginal();

    @Override
    TypeConstructor getTypeConstructor();

    List<TypeRef> getUpperBounds();
}
