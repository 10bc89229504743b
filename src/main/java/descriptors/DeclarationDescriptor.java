/*
 * Root declaration contract: original, containing declaration, name, and visitor dispatch that
 * passes data D and returns R.
 */
package descriptors;

import annotations.Annotated;
import naming.FutureResult;

public interface DeclarationDescriptor extends Annotated {

    DeclarationDescriptor getOriginal();

    DeclarationDescriptor getContainer();

    FutureResult getName();

    <R, D> R accept(DescriptorVisitor<R, D> visitor, D data);

}
