/*
 * Debug helper that turns an object graph into indented text lines, plus a few small Android
 * utilities. dump handles a value by its kind: null, simple scalar, Collection, Map, array, enum,
 * or any other object read through reflection. It recurses with depth plus one for nested values
 * and sends every line through logLine, which truncates the line and passes it to log(tag,
 * message). toObjectArray lets the array branches treat primitive and reference arrays alike, and
 * isSimpleValue decides which values print inline. The remaining static methods check running
 * services and active notifications, convert between dp and px using system display metrics, and
 * forward to the log overloads.
 */
package kr.co.melnezo.app;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Logger2 {
    private static boolean debugEnabled;
    /**
     * Every primitive array class; toObjectArray boxes the elements of any array whose class
     * matches one of these.
     */
    private static final Class<?>[] PRIMITIVE_ARRAY_TYPES = {int[].class, float[].class, double[].class, boolean[].class,
            byte[].class, short[].class, long[].class,
            char[].class};

    // Recursively logs the structure of an object: collections, maps, arrays, enums and public members.
    public static synchronized void dump(String label, Object value, String tag, int depth, boolean verbose) {
        int current;
        String indent = "";
        // Depth passed to every recursive call; the indent gets one segment per level, so a call
        // at depth 3 prefixes each of its lines with three segments.
        int nextDepth = depth + 1;
        for (int level = 0; level < depth; level++) {
            indent = new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).toString();
        }
        // Recursion cap: a call at depth 15 computes nextDepth 16, logs one marker line and
        // returns, so a top-level call at depth 0 descends at most 15 nested levels, which also
        // bounds reference cycles between objects.
        if (nextDepth > 15) {
            logLine(tag, PayloadInfo.decodeText(""), verbose);
            return;
        }
        if (!TextUtils.isEmpty(label)) {
            String separator = indent;
            // The separator is the indent plus label length + 22 segments, so the label "user"
            // gives 26 segments; it is logged just before the header line.
            for (int count = 0; count < label.length() + 22; count++) {
                separator = new StringBuilder().insert(0, separator).append(FaceprintLoader.decodeText("")).toString();
            }
            String header = new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(label).append(FaceprintLoader.decodeText("")).toString();
            logLine(tag, separator, verbose);
            logLine(tag, header, verbose);
        }
        // Null is tested first because every later branch calls value.getClass().
        if (value == null) {
            logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).toString(), verbose);
        } else if (isSimpleValue(value)) {
            // Simple values print inline as their class simple name followed by the value, for
            // example Integer and 5.
            logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(value.getClass().getSimpleName()).append(PayloadInfo.decodeText("")).append(value).toString(), verbose);
        } else if (value instanceof Collection) {
            // The collection's own toString is logged before its items are walked.
            logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(value).toString(), verbose);
            int index = 0;
            // Simple items are dumped with no index. Only non-simple items get the bracketing
            // index lines, and index counts just those, so for ["a", objA, "b", objB] objA is 0
            // and objB is 1. A null item is not simple, so it gets an index and a null line.
            for (Object item : (Collection) value) {
                if (isSimpleValue(item)) {
                    dump(null, item, tag, nextDepth, verbose);
                } else {
                    logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(index).append(FaceprintLoader.decodeText("")).toString(), verbose);
                    dump(null, item, tag, nextDepth, verbose);
                    logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).toString(), verbose);
                    index++;
                }
            }
        } else if (value instanceof Map) {
            Map map = (Map) value;
            // Values are printed via toString and not recursed into. Keys are read through a
            // String loop variable, so a key that is not a String throws ClassCastException, and
            // here that escapes dump because only the reflection branch catches exceptions.
            for (String key : (Set<String>) map.keySet()) {
                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(key).append(PayloadInfo.decodeText("")).append(map.get(key)).toString(), verbose);
            }
        } else if (value.getClass().isArray()) {
            logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(value).toString(), verbose);
            // Unlike the collection loop, index here is the element position, so simple elements
            // are counted too.
            Object[] elements = toObjectArray(value);
            int nextIndex = 0;
            while (true) {
                int index = nextIndex;
                if (index >= elements.length) {
                    break;
                }
                Object element = elements[index];
                if (isSimpleValue(element)) {
                    dump(null, element, tag, nextDepth, verbose);
                } else {
                    logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(index).append(FaceprintLoader.decodeText("")).toString(), verbose);
                    dump(null, element, tag, nextDepth, verbose);
                    logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).toString(), verbose);
                }
                // Stops after position 30, so at most 31 elements are shown; a 100-element array
                // prints positions 0 through 30.
                if (index == 30) {
                    break;
                }
                nextIndex = index + 1;
            }
        } else if (value.getClass().isEnum()) {
            // Lists every constant of the value's enum type, not only the value itself.
            for (Object constant : value.getClass().getEnumConstants()) {
                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(constant).toString(), verbose);
            }
        } else {
            // Opening line naming the object's simple class; the matching closing line comes at
            // the end of this branch.
            logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(value.getClass().getSimpleName()).append(FaceprintLoader.decodeText("")).toString(), verbose);
            try {
                // getDeclaredFields covers only the value's own class, so inherited fields never
                // appear; of those, only public non-final fields are read.
                Field[] declaredFields = value.getClass().getDeclaredFields();
                for (Field field : declaredFields) {
                    if (Modifier.isPublic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        Object fieldValue = field.get(value);
                        if (fieldValue != null) {
                            if (isSimpleValue(fieldValue)) {
                                logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(field.getName()).append(FaceprintLoader.decodeText("")).append(fieldValue).toString(), verbose);
                            } else if (fieldValue.getClass().getName().contains(PayloadInfo.decodeText(""))) {
                                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(fieldValue.getClass().getSimpleName()).append(PayloadInfo.decodeText("")).append(field.getName()).append(FaceprintLoader.decodeText("")).append(fieldValue).toString(), verbose);
                                dump(null, fieldValue, tag, nextDepth, verbose);
                            } else if (fieldValue instanceof Collection) {
                                logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(field.getName()).append(FaceprintLoader.decodeText("")).append(fieldValue).toString(), verbose);
                                Iterator iterator = fieldValue instanceof Collection ? ((Collection) fieldValue).iterator() : Collections.singletonList(fieldValue).iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    if (isSimpleValue(item)) {
                                        dump(null, item, tag, nextDepth, verbose);
                                    } else {
                                        logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(index).append(FaceprintLoader.decodeText("")).toString(), verbose);
                                        dump(null, item, tag, nextDepth, verbose);
                                        logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).toString(), verbose);
                                        index++;
                                    }
                                }
                            } else if (fieldValue instanceof Map) {
                                Map map = (Map) fieldValue;
                                for (String key : (Set<String>) map.keySet()) {
                                    logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(key).append(PayloadInfo.decodeText("")).append(map.get(key)).toString(), verbose);
                                }
                            } else if (fieldValue.getClass().isArray()) {
                                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(fieldValue).toString(), verbose);
                                // Same 31-element cap as the top-level array branch, tracked
                                // through current.
                                Object[] elements = toObjectArray(fieldValue);
                                int nextIndex = 0;
                                while (true) {
                                    int index = nextIndex;
                                    if (index >= elements.length) {
                                        break;
                                    }
                                    Object element = elements[index];
                                    if (isSimpleValue(element)) {
                                        dump(null, element, tag, nextDepth, verbose);
                                        current = index;
                                    } else {
                                        logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(index).append(FaceprintLoader.decodeText("")).toString(), verbose);
                                        dump(null, element, tag, nextDepth, verbose);
                                        current = index;
                                        logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).toString(), verbose);
                                    }
                                    if (current == 30) {
                                        break;
                                    }
                                    nextIndex = current + 1;
                                }
                            } else {
                                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(fieldValue.getClass().getSimpleName()).append(PayloadInfo.decodeText("")).append(field.getName()).append(FaceprintLoader.decodeText("")).append(fieldValue).toString(), verbose);
                            }
                        }
                    }
                }
                // Each public declared method that takes no parameters is actually invoked on the
                // object, so dumping runs any side effects it has. A method that throws surfaces
                // as InvocationTargetException and ends in the catch below.
                for (Method method : value.getClass().getDeclaredMethods()) {
                    if (Modifier.isPublic(method.getModifiers())) {
                        if (!PayloadInfo.decodeText("").equals(method.getReturnType())) {
                            if (method.getParameterTypes().length == 0) {
                                Object result = method.invoke(value, (Object[]) new Class[0]);
                                if (result != null) {
                                    if (isSimpleValue(result)) {
                                        logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(method.getName()).append(PayloadInfo.decodeText("")).append(result).toString(), verbose);
                                    } else if (result.getClass().getName().contains(FaceprintLoader.decodeText(""))) {
                                        logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(result.getClass().getSimpleName()).append(FaceprintLoader.decodeText("")).append(method.getName()).append(PayloadInfo.decodeText("")).append(result).toString(), verbose);
                                        dump(null, result, tag, nextDepth, verbose);
                                    } else if (!(result instanceof Collection) && !result.getClass().isArray()) {
                                        if (result instanceof Map) {
                                            Map map = (Map) result;
                                            for (String key : (Set<String>) map.keySet()) {
                                                logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(key).append(FaceprintLoader.decodeText("")).append(map.get(key)).toString(), verbose);
                                            }
                                        } else if (result.getClass().isArray()) {
                                            logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(result).toString(), verbose);
                                            Object[] elements = toObjectArray(result);
                                            int nextIndex = 0;
                                            while (true) {
                                                int index = nextIndex;
                                                if (index >= elements.length) {
                                                    break;
                                                }
                                                Object element = elements[index];
                                                if (isSimpleValue(element)) {
                                                    dump(null, element, tag, nextDepth, verbose);
                                                } else {
                                                    logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(index).append(PayloadInfo.decodeText("")).toString(), verbose);
                                                    dump(null, element, tag, nextDepth, verbose);
                                                    logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).toString(), verbose);
                                                }
                                                nextIndex = index + 1;
                                            }
                                        } else {
                                            // Any other result object is printed once via
                                            // toString, with no recursion.
                                            logLine(tag, new StringBuilder().insert(0, indent).append(PayloadInfo.decodeText("")).append(result.getClass().getSimpleName()).append(FaceprintLoader.decodeText("")).append(method.getName()).append(PayloadInfo.decodeText("")).append(result).toString(), verbose);
                                        }
                                    } else {
                                        // Collections and arrays returned by a method reach this
                                        // branch. A Collection is walked item by item. An array is
                                        // wrapped in a singleton list, so it is logged as item 0
                                        // and then expanded by the recursive dump's own array
                                        // branch.
                                        logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(method.getName()).append(PayloadInfo.decodeText("")).append(result).toString(), verbose);
                                        Iterator iterator = result instanceof Collection ? ((Collection) result).iterator() : Collections.singletonList(result).iterator();
                                        int index = 0;
                                        while (iterator.hasNext()) {
                                            Object item = iterator.next();
                                            if (isSimpleValue(item)) {
                                                dump(null, item, tag, nextDepth, verbose);
                                            } else {
                                                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(index).append(PayloadInfo.decodeText("")).toString(), verbose);
                                                dump(null, item, tag, nextDepth, verbose);
                                                logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).toString(), verbose);
                                                index++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading fields or invoking methods, such as
                // IllegalAccessException or InvocationTargetException, ends this object's dump.
                // The stack trace goes to standard error and into one logged line, which logLine
                // cuts to 200 characters, and the closing line below is skipped. Lines already
                // logged for earlier members remain.
                e.printStackTrace();
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                logLine(tag, new StringBuilder().insert(0, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(value.getClass().getSimpleName()).append(PayloadInfo.decodeText("")).toString()).append(stringWriter.toString()).toString(), verbose);
                return;
            }
            // Closing line for the object, reached only when every field and method was read
            // without an exception.
            logLine(tag, new StringBuilder().insert(0, indent).append(FaceprintLoader.decodeText("")).append(value.getClass().getSimpleName()).append(PayloadInfo.decodeText("")).toString(), verbose);
        }
    }

    private static void logLine(String tag, String message, boolean verbose) {
        // Lines longer than 200 characters keep their first 200, so a 250-character line loses its
        // last 50.
        if (message.length() > 200) {
            message = message.substring(0, 200);
        }
        log(tag, message);
    }

    /**
     * True only for String and the eight boxed primitive types; null and every other type return
     * false, which routes them to the index-bracketed recursive path.
     */
    private static boolean isSimpleValue(Object value) {
        return (value instanceof String) || (value instanceof Integer) || (value instanceof Boolean) || (value instanceof Double) || (value instanceof Long) || (value instanceof Byte) || (value instanceof Character) || (value instanceof Short) || (value instanceof Float);
    }

    // Boxes the elements of a primitive array; any other array is cast directly.
    private static Object[] toObjectArray(Object array) {
        int length;
        Object[] result = null;
        Class<?> type = array.getClass();
        Class<?>[] types = PRIMITIVE_ARRAY_TYPES;
        int typeCount = types.length;
        int typeIndex = 0;
        while (true) {
            if (typeIndex < typeCount) {
                // For array classes, isAssignableFrom matches a primitive type only when the
                // classes are identical, so int[] matches int[].class. Reference arrays match none
                // of them, which leaves length at -1 so the copy loop is skipped.
                if (type.isAssignableFrom(types[typeIndex])) {
                    length = Array.getLength(array);
                    result = new Object[length];
                    break;
                }
                typeIndex++;
            } else {
                length = -1;
                break;
            }
        }
        for (int index = 0; index < length; index++) {
            // Array.get boxes each element, so an int[] of {4, 7} becomes an Object[] holding
            // Integer 4 and Integer 7.
            result[index] = Array.get(array, index);
        }
        if (result == null) {
            // Reference arrays are returned as the same array cast to Object[], not a copy.
            result = (Object[]) array;
        }
        return result;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // Walks every service the ActivityManager reports, with no count limit. A match counts
        // only if it is running in the foreground, so a matching background service yields false.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(FaceprintLoader.decodeText(""))).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName()) && runningServiceInfo.foreground) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasOwnNotification(Context context) {
        // getActiveNotifications exists only from API 23, so older devices always report false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        StatusBarNotification[] activeNotifications = ((NotificationManager) context.getSystemService(PayloadInfo.decodeText(""))).getActiveNotifications();
        if (activeNotifications == null || activeNotifications.length == 0) {
            log(FaceprintLoader.decodeText(""));
            return false;
        }
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            log(new StringBuilder().insert(0, PayloadInfo.decodeText("")).append(statusBarNotification.getId()).toString());
            // Looks for the single fixed id 8466503; each id seen is logged before the check, and
            // the first match returns.
            if (statusBarNotification.getId() == 8466503) {
                return true;
            }
        }
        return false;
    }

    public static int dpToPx(int dp) {
        // Multiplies by the system-wide density, not a Context's, and truncates toward zero: 10 dp
        // at density 2.75 gives 27.5, returned as 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float pxToDp(float px) {
        // Divides by densityDpi / 160 in float math, so at 480 dpi the factor is 3.0 and 90 px
        // gives 30.0 dp.
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f);
    }

    /**
     * This overload and the tagged overloads below have empty bodies, so messages passed to them
     * produce no output, including all dump lines that reach log(tag, message).
     */
    public static void log(String message) {
    }

    public static void log(String tag, String message) {
    }

    /**
     * This method and logDebug both forward unchanged to log(tag, message).
     */
    public static void logWithTag(String tag, String message) {
        log(tag, message);
    }

    public static void logDebug(String tag, String message) {
        log(tag, message);
    }

    public static void log(String tag, String message, Exception exception) {
    }

    public static void log(String tag, String message, Object extra) {
    }

    public static void log(String tag, String message, Throwable throwable) {
    }
}
