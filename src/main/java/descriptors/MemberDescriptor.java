/*
 * Adds modality, visibility and expect, actual and external flags to a scoped declaration.
 */
package descriptors;

public interface MemberDescriptor extends ScopedDescriptor, VisibleDescriptor {
    Modality getModality();

    @Override
    Visibility getVisibility();

    boolean isExpect();

    boolean isActual();

    boolean isExternal();
}
