/*
 * Describes a function declaration through flag queries, substitution, a prototype and a copy
 * builder. newCopyBuilder returns a builder whose setters all return a CopyBuilder, so calls
 * chain, and build yields the new descriptor.
 */
package descriptors;

import java.util.List;

import annotations.Annotations;
import kotlin.collections.J_2;
import naming.FutureResult;
import types.KotlinType;
import types.TypeRef;
import types.TypeSubstitutor;

public interface FunctionDescriptor extends CallableMember {
    FunctionDescriptor getBaseFunction();

    CopyBuilder<? extends FunctionDescriptor> newCopyBuilder();

    boolean isHiddenForResolution();

    boolean isHidden();

    boolean isTailrec();

    boolean isSuspend();

    boolean isInline();

    boolean isInfix();

    boolean isOperator();

    FunctionDescriptor substituteFunction(TypeSubstitutor typeSubstitutor);

    FunctionDescriptor getPrototype();

    /**
     * Several setters return the raw CopyBuilder rather than CopyBuilder<D>, so after
     * setArguments, setSignatureChange, setOwner, setHiddenForResolution or setContainingClass the
     * chain loses D and build has the erased type FunctionDescriptor.
     */
    public interface CopyBuilder<D extends FunctionDescriptor> {
        D build();

        CopyBuilder setArguments(J_2 arguments);

        CopyBuilder<D> setValueParameters(List< PropertyDescriptor> parameters);

        CopyBuilder<D> setAnnotations(Annotations annotations);

        CopyBuilder<D> setName(FutureResult name);

        CopyBuilder<D> setHidden();

        CopyBuilder setSignatureChange();

        CopyBuilder<D> setDropOriginal();

        CopyBuilder setOwner(ClassifierDescriptor owner);

        CopyBuilder setHiddenForResolution();

        CopyBuilder<D> setVisibility(Visibility visibility);

        CopyBuilder<D> setExtensionReceiver(ReceiverDescriptor extensionReceiver);

        CopyBuilder<D> setPreserveSource();

        CopyBuilder<D> setType(KotlinType type);

        CopyBuilder<D> setKind(CallableMember.Kind key);

        CopyBuilder<D> setReturnType(TypeRef outReturnType);

        CopyBuilder<D> setModality(Modality modality);

        CopyBuilder setContainingClass(ClassDescriptor2 classDescriptor);

        CopyBuilder<D> setCopyOverrides();
    }
}
