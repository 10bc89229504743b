/*
 * Classifier that declares its own type parameters and reports whether it is inner.
 */
package descriptors;

import java.util.List;

public interface ParameterizedClassifier extends TypeOwnerDescriptor, MemberDescriptor, Substitutable<ParameterizedClassifier> {
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    boolean isInner();
}
