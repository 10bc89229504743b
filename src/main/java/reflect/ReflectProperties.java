/*
 * Provides a lazily computed value held through a SoftReference, so it can be recomputed after the
 * garbage collector clears it. lazySoft rejects a null initializer and builds a LazySoftVal. Its
 * invoke returns the cached value when present; otherwise it runs the initializer and caches the
 * result, storing a shared marker in place of null.
 */
package reflect;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class ReflectProperties {
    public static LazySoftVal lazySoft(Eb.b_2 descriptor, Function0 function0) {
        if (function0 != null) {
            return new LazySoftVal(descriptor, function0);
        }
        throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null");
    }

    public static final class LazySoftVal<T> extends SoftBase<T> implements Function0<T> {
        public volatile SoftReference<Object> cachedValue = null;
        public final Function0<T> initializer;

        public LazySoftVal(Eb.b_2 descriptor, Function0 function0) {
            super();
            if (function0 == null) {
                throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
            }
            this.initializer = function0;
            // A non-null descriptor seeds the cache, so invoke returns it without running the
            // initializer until the reference is cleared.
            if (descriptor != null) {
                this.cachedValue = new SoftReference<>(descriptor);
            }
        }

        @Override
        public final T invoke() {
            SoftReference<Object> softReference = this.cachedValue;
            Object uninitialized = UNINITIALIZED;
            if (softReference != null) {
                Object cached = softReference.get();
                if (cached != null) {
                    // A stored marker stands for a computed null value.
                    return cached == uninitialized ? null : (T) cached;
                }
            }
            // No lock is taken, so two threads that both miss the cache each run the initializer,
            // and the later store wins.
            T value = this.initializer.invoke();
            this.cachedValue = new SoftReference<>(value != null ? value : uninitialized);
            return value;
        }
    }

    public abstract static class SoftBase<T> {
        /**
         * A unique object used only as the null marker and compared by identity.
         */
        public static final Object UNINITIALIZED = new Object() {
        };
    }
}
