/*
 * Declaration descriptor that also returns a SourceElement through getSource.
 */
package descriptors;

public interface SourcedDescriptor extends DeclarationDescriptor {
    SourceElement getSource();
}
