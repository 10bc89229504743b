/*
 * Declares queries on a class declaration: constructors, sealed subclasses, receivers, companion
 * object, modality, visibility, kind flags and several member scopes. Some methods narrow
 * inherited return types, such as getDefaultType to SimpleType and getOriginal to
 * ClassDescriptor2.
 */
package descriptors;

import java.util.Collection;
import java.util.List;

import scopes.MemberScope;
import types.KotlinType;
import types.SimpleType;

public interface ClassDescriptor2 extends ContainerDescriptor, ParameterizedClassifier {
    Collection<ClassDescriptor2> getSealedSubclasses();

    Collection<ClassifierDescriptor> getConstructors();

    @Override
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    List<ReceiverDescriptor> getReceiverDescriptors();

    ReceiverDescriptor getThisReceiver();

    @Override
    Modality getModality();

    @Override
    SimpleType getDefaultType();

    boolean isInline();

    boolean isValue();

    boolean isFun();

    @Override
    Visibility getVisibility();

    ClassDescriptor2 getOriginal();

    InlineRepresentation<SimpleType> getInlineRepresentation();

    MemberScope getUnsubstitutedMemberScope();

    ClassDescriptor2 getCompanionObject();

    MemberScope getStaticScope();

    ClassifierDescriptor getPrimaryConstructor();

    MemberScope getInnerScope();

    /**
     * Unlike the parameterless scope getters, this one takes a KotlinType, so the returned scope
     * can vary with the type given.
     */
    MemberScope getMemberScope(KotlinType type);

    ClassKind getKind();

    boolean isCompanion();

    boolean isData();
}
