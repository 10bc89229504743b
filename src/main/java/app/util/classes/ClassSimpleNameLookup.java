package app.util.classes;

import dc.f_2;

import kotlin.jvm.functions.Function1;

/** Maps a class to a name built from its simple name, or null when that simple name is not valid. */
public final class ClassSimpleNameLookup implements Function1 {
    public static final ClassSimpleNameLookup INSTANCE = new ClassSimpleNameLookup();

    @Override
    public final Object invoke(Object cls) {
        // The argument must be a Class, or the cast throws.
        String simpleName = ((Class) cls).getSimpleName();
        // A simple name rejected by f_2.o yields null without calling f_2.n.
        if (!f_2.o(simpleName)) {
            simpleName = null;
        }
        return simpleName != null ? f_2.n(simpleName) : null;
    }
}
