/*
 * Compares two Eb.r_2 values through Eb.q_2.b and returns its Integer result. When that result is
 * null it returns 0, so such a pair ranks as equal.
 */
package reflect;

import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class ComparatorLambda implements Function2 {
    public static final ComparatorLambda INSTANCE = new ComparatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Eb.r_2 first = (Eb.r_2) obj;
        Eb.r_2 second = (Eb.r_2) obj2;
        Regex regex = MyProfileRepository.pattern;
        Integer compare = Eb.q_2.b(first, second);
        return compare != null ? compare.intValue() : 0;
    }
}
