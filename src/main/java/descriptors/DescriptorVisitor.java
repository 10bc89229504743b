/*
 * Visitor over descriptor kinds; only visitFunction uses the type parameters R and D, while the
 * setter, getter, package fragment and module visits take and return Object.
 */
package descriptors;

import impl.GetterDescriptor;
import impl.ModuleDescriptor;
import impl.PackageFragmentDescriptor;
import impl.SetterDescriptor;

public interface DescriptorVisitor<R, D> {
    R visitFunction(FunctionDescriptor descriptor, D d);

    Object visitSetter(SetterDescriptor setter, Object obj);

    Object visitGetter(GetterDescriptor getter, Object obj);

    Object visitPackageFragment(PackageFragmentDescriptor fragment, Object obj);

    Object visitModule(ModuleDescriptor module, Object obj);
}
