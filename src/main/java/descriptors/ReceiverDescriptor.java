/*
 * Receiver parameter contract: exposes its receiver value and substitutes into a
 * ReceiverParameterImpl.
 */
package descriptors;

import impl.ReceiverParameterImpl;
import receivers.ReceiverValue;
import types.TypeSubstitutor;

public interface ReceiverDescriptor extends PropertyDescriptorSupertype {
    ReceiverParameterImpl substitute(TypeSubstitutor substitutor);

    ReceiverValue getValue();
}
