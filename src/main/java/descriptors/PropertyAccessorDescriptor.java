/*
 * Property contract joining callable and variable views: getter, setter, primary and secondary
 * field, delegation flag, context receivers, substitution and prototype.
 */
package descriptors;

import java.util.ArrayList;

import impl.FieldDescriptor;
import impl.GetterDescriptor;
import types.TypeSubstitutor;

public interface PropertyAccessorDescriptor extends CallableMember, VariableDescriptor {
    GetterDescriptor getGetter();

    ExtensionSetter getSetter();

    FieldDescriptor getPrimaryField();

    FieldDescriptor getSecondaryField();

    boolean isDelegated();

    /**
     * Returns a raw ArrayList, so element types are not checked by the compiler.
     */
    ArrayList getContextReceiverParameters();

    PropertyAccessorDescriptor substitute(TypeSubstitutor typeSubstitutor);

    PropertyAccessorDescriptor getPrototype();
}
