/*
 * Declares reportNoSource and holds one shared NoSourceElement as NO_SOURCE.
 */
package descriptors;

public interface SourceElement {
    NoSourceElement NO_SOURCE = new NoSourceElement();

    void reportNoSource();
}
