package host.engine;

import com.telsarix.enginesdk.ST;

import java.lang.reflect.Field;

/**
 * Stand-in for the engine's JNI field access: the native engine reaches the SDK's package-private
 * fields by the names that the symbol tables put into ST.n, and so does this stand-in.
 */
final class JniFields {
    private JniFields() {
    }

    static Object get(Object target, int index) {
        try {
            return field(target, index).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, int index, Object value) {
        try {
            field(target, index).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, int index) {
        String name = ST.n[index];
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // declared in a superclass
            }
        }
        throw new IllegalStateException("no field " + name + " (ST.n[" + index + "]) in " + target.getClass());
    }
}
