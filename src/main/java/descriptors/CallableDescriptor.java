/*
 * Declares read access to a callable declaration: value parameters, dispatch, extension and
 * context receivers, return type, type parameters, overridden callables and keyed user data.
 */
package descriptors;

import java.util.Collection;
import java.util.List;

import types.TypeRef;

public interface CallableDescriptor extends ScopedDescriptor, VisibleDescriptor, Substitutable<CallableDescriptor> {
    List<PropertyDescriptor> getValueParameters();

    ReceiverDescriptor getDispatchReceiver();

    ReceiverDescriptor getExtensionReceiver();

    List<ReceiverDescriptor> getContextReceivers();

    CallableDescriptor getOriginal();

    boolean hasStableNames();

    <V> V getUserData(UserDataKey<V> key);

    TypeRef getReturnType();

    List<TypeParameterDescriptor> getTypeParameters();

    Collection<? extends CallableDescriptor> getOverridden();

    /**
     * Marker key type; its type argument V fixes what getUserData returns for that key.
     */
    interface UserDataKey<V> {
    }
}
