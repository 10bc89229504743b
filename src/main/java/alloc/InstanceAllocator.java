/*
 * Chooses, once during class initialization, a reflective way to create instances and publishes it
 * in the static final allocator field, which callers reach through allocate. Each probe either
 * builds its holder or throws. Any Exception moves on to the next probe, and every path assigns
 * tmp, so allocator is set exactly once.
 */
package alloc;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
    public abstract <T> T allocate(Class<T> clazz) throws IllegalAccessException, InvocationTargetException;

    static {
        // Uses the first strategy the VM supports: sun.misc.Unsafe, ObjectStreamClass, ObjectInputStream, then the last fallback
        InstanceAllocator tmp;

        try {
            final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            final Field field = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is private, so access must be opened before it is read; if that fails,
            // control passes to the next probe.
            field.setAccessible(true);
            // The receiver is null because theUnsafe is a static field.
            final Object unsafe = field.get(null);

            final Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            tmp = new ModelStateHolder(allocateInstance, unsafe);
        } catch (Exception ignoredS) {
            try {
                final Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);

                // The id is computed once here for Object.class and then held by ApplyNotifier.
                final int constructorId = (Integer) getConstructorId.invoke(null, Object.class);

                final Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                tmp = new ApplyNotifier(constructorId, newInstance);
            } catch (Exception ignoredG) {
                try {
                    final Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);

                    tmp = new NetworkClient(newInstance);
                } catch (Exception ignoredGChat) {
                    tmp = new ModeSwitchContent();
                }
            }
        }
        allocator = tmp;
    }

    public static final InstanceAllocator allocator;
}
