/*
 * Source element whose reportNoSource does nothing and whose text form is NO_SOURCE.
 */
package descriptors;

public final class NoSourceElement implements SourceElement {
    @Override
    public final void reportNoSource() {
    }

    @Override
    public final String toString() {
        return "NO_SOURCE";
    }
}
