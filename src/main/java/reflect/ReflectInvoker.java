package reflect;

import java.lang.reflect.Constructor;

/** Builds objects of classes loaded by name. */
public final class ReflectInvoker {

    /** A new instance of type through its constructor with the given parameter types. */
    public static Object invoke(String className, Class<?> type, Class<?>[] parameterTypes, Object[] args) throws Exception {
        Constructor<?> constructor = (type != null ? type : Class.forName(className)).getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }
}
