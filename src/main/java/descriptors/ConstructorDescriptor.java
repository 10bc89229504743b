/*
 * Adds to a function descriptor the class it constructs, a primary flag and substitution that
 * returns a constructor.
 */
package descriptors;

import types.TypeSubstitutor;

public interface ConstructorDescriptor extends FunctionDescriptor {
    ParameterizedClassifier getConstructedClassifier();

    ClassDescriptor2 getConstructedClass();

    ConstructorDescriptor substitute(TypeSubstitutor substitutor);

    boolean isPrimary();
}
