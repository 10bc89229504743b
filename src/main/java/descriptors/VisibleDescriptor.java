/*
 * Declaration descriptor that also reports its Visibility.
 */
package descriptors;

public interface VisibleDescriptor extends DeclarationDescriptor {
    Visibility getVisibility();
}
