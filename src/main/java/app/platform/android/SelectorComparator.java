/*
 * Comparator with two modes chosen by kind. Kind 0 delegates to a MyProfileRepository two-argument
 * invoke, and any other kind chains an array of selector functions.
 */
package app.platform.android;

import java.io.Serializable;
import java.util.Comparator;

import fb.a_2;
import kotlin.jvm.functions.Function1;

public final class SelectorComparator implements Comparator {
    public final Serializable comparators;
    public final int kind;

    public SelectorComparator(int kind, Serializable comparators) {
        this.kind = kind;
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ((Number) ((MyProfileRepository) this.comparators).invoke(first, second)).intValue();
            default:
                int result = 0;
                // Each selector is applied to both objects and the two results are handed to
                // a_2.a, and the first nonzero result wins. With two selectors where the first
                // gives 0, the second decides. An empty array, or 0 from every selector, returns
                // 0.
                for (Function1 function1 : (Function1[]) this.comparators) {
                    int compared = a_2.a((Comparable) function1.invoke(first), (Comparable) function1.invoke(second));
                    if (compared != 0) {
                        result = compared;
                        break;
                    }
                }
                return result;
        }
    }
}
