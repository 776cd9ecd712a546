/*
 * Looks up a service object through reflection once, at class load, and switches a boolean setting
 * on it. The lookup loads a class, calls its static method that takes a String to get a binder,
 * then loads a second class and passes that binder to its static method that takes an IBinder. Any
 * missing link in that chain yields null. A one-boolean method is then looked up on the resulting
 * object. The helpers log and swallow reflection failures, so enable and disable do nothing when
 * the lookup failed.
 */
package kr.co.melnezo.app;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Switches a setting on a system service that is obtained by reflection. */
public final class ReflectiveToggle {
    private static final String logTag = "";

    /**
     * Static fields initialise in textual order, so service must come before toggleMethod, which
     * reads it; the static block below runs after both.
     */
    private static final Object service = lookupService();
    private static final Method toggleMethod = findEnableMethod(service);

    private ReflectiveToggle() {}

    static {
        // Logs one of two messages, depending on whether the lookup chain produced a service.
        String tag = ReflectiveToggle.class.getSimpleName();
        if (service == null) {
            Log.v(tag, AlertHelper.xorDecode(""));
        } else {
            Log.v(tag, StringDecodeException.xorDecode(""));
        }
    }

    private static Object lookupService() {
        Class<?> smClass = loadClass(StringDecodeException.xorDecode(""));
        if (smClass == null) {
            return null;
        }

        Method getServiceMethod = findMethod(smClass, AlertHelper.xorDecode(""), String.class);
        if (getServiceMethod == null) {
            return null;
        }

        // The receiver is null because the method is static; a null return stops the chain.
        Object mbs = invokeMethod(getServiceMethod, null, StringDecodeException.xorDecode(""));
        if (mbs == null) {
            return null;
        }

        Class<?> mbsStub = loadClass(AlertHelper.xorDecode(""));
        if (mbsStub == null) {
            return null;
        }

        Method asInterfaceMethod = findMethod(mbsStub, StringDecodeException.xorDecode(""), IBinder.class);
        if (asInterfaceMethod == null) {
            return null;
        }

        return invokeMethod(asInterfaceMethod, null, mbs);
    }

    private static Method findEnableMethod(Object service) {
        return (service == null) ? null
                : findMethod(service.getClass(), AlertHelper.xorDecode(""), boolean.class);
    }

    /**
     * A missing class is an expected outcome and is not logged; other runtime exceptions are
     * logged, and both cases return null.
     */
    private static Class<?> loadClass(String fqcn) {
        try {
            return Class.forName(fqcn);
        } catch (ClassNotFoundException e) {
            // Ignore: class doesn't exist
        } catch (RuntimeException e) {
            Log.w(logTag, StringDecodeException.xorDecode("") + fqcn, e);
        }
        return null;
    }

    /**
     * getMethod finds only public methods, including inherited ones, whose parameter types match
     * exactly.
     */
    private static Method findMethod(Class<?> clazz,
                                     String name,
                                     Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(logTag, AlertHelper.xorDecode("") + name, e);
            return null;
        }
    }

    /**
     * Every failure returns null, and so does a method that returns void.
     * InvocationTargetException is unwrapped so the log shows the exception thrown by the target
     * itself.
     */
    private static Object invokeMethod(Method method,
                                       Object receiver,
                                       Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            Log.w(logTag, AlertHelper.xorDecode("") + method, e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w(logTag, StringDecodeException.xorDecode("") + method, e.getCause());
            return null;
        } catch (RuntimeException e) {
            Log.w(logTag, AlertHelper.xorDecode("") + method, e);
            return null;
        }
    }

    /** Turns the setting on (no-op if reflection unavailable). */
    public static void enable() {
        applyState(true);
    }

    /** Turns the setting off (no-op if reflection unavailable). */
    public static void disable() {
        applyState(false);
    }

    private static void applyState(boolean enabled) {
        // If the service was found but no boolean method matched, toggleMethod is null. The invoke
        // call then throws a NullPointerException, which invokeMethod's RuntimeException branch
        // logs and swallows.
        if (service != null) {
            invokeMethod(toggleMethod, service, enabled);
        }
    }
}
