/*
 * Variable contract: var, lateinit and const flags plus a compile-time initializer constant.
 */
package descriptors;

import constants.ConstantValue;

public interface VariableDescriptor extends ValueParameterSupertype {
    ConstantValue<?> getCompileTimeInitializer();

    boolean isVar();

    boolean isLateInit();

    boolean isConst();
}
