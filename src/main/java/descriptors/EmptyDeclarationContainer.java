/*
 * DeclarationContainer with no members, instantiated once as DeclarationContainer.EMPTY.
 */
package descriptors;

public final class EmptyDeclarationContainer implements DeclarationContainer {

}
