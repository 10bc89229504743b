/*
 * Exposes one shared EMPTY instance, created when the interface is initialized.
 */
package descriptors;

public interface DeclarationContainer {
	 public static final EmptyDeclarationContainer EMPTY = new EmptyDeclarationContainer(); 

}
