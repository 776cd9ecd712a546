/*
 * Resolves fields, methods and constructors by integer keys instead of by name, then reads,
 * writes, invokes or constructs through reflection. Each public entry point unmixes its key with
 * fixed constants into a 16-bit signature hash and a member index, picks an owning class from a
 * lazily filled class cache, and scans that class for the member whose computed signature hash
 * equals the value stored in memberHashes for that index. Found members are made accessible and
 * kept in memberCache, so each index is scanned at most once per successful lookup. The static
 * initializer must fill memberHashes and classOffsets before any lookup, and every failure leaves
 * through rethrow as an unchecked throw.
 */
package kr.sv.smatouch.sdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Application$LoadCardActivity$CashbeeLoadClientThread {
    /**
     * Parsed once during class initialization; if the decoded text is not a valid int, parseInt
     * throws and the class fails to initialize, so no lookup can run.
     */
    private static final int xorKey = Integer.parseInt(Application.decodeString(""));
    private static final int addKey = Integer.parseInt(Application.decodeString(""));
    /**
     * These three constants together with xorKey and addKey form the unmixing sequence used by
     * every lookup: subtract dispatchKey2, xor with xorKey, subtract dispatchKey3, xor with
     * dispatchKey1, add addKey, all with ordinary int wraparound.
     */
    private static final int dispatchKey1 = 0xdac192bc;
    private static final int dispatchKey2 = 1378595676;
    private static final int dispatchKey3 = 1095589941;
    /**
     * One slot per member index, shared by fields, methods and constructors alike, so the same
     * index always has to name the same kind of member; slots start null and are filled on the
     * first successful scan.
     */
    private static final Object[] memberCache = new Object[1235];
    /**
     * The 194 slots match the switch cases 0 through 193 in loadClass, and resolveClass reduces
     * every slot number modulo this length, so a slot never falls outside them.
     */
    private static final Class[] classCache = new Class[194];
    /**
     * Holds the expected signature hash for each member index; it is filled from decoded text in
     * the static initializer and compared against hashes computed from live reflection data.
     */
    private static final int[] memberHashes = new int[1235];
    /**
     * Per member index offset that is added to the signature hash to choose the owning class slot;
     * values are stored as short and masked back to 0..65535 when used.
     */
    private static final short[] classOffsets;

    /**
     * No instances are needed because every member is static.
     */
    Application$LoadCardActivity$CashbeeLoadClientThread() {
    }

    /**
     * Delegates with a null target so the field is treated as static, and turns any checked
     * failure from setField into an undeclared throw through rethrow.
     */
    public static void setStaticField(int memberKey, Object value) {
        try {
            setField(null, memberKey, value);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Unlike resolveField and resolveMethod, constructor lookup is inlined here, and the owning
     * class is resolved before the cache check, so loadClass can still run on a cache hit if the
     * class slot is still empty.
     */
    public static Object newInstance(int ctorKey, Object[] args) {
        try {
            int encoded = ctorKey - dispatchKey2;
            try {
                // Java precedence makes this (((encoded ^ xorKey) - dispatchKey3) ^ dispatchKey1)
                // + addKey, because subtraction binds tighter than xor; the same formula appears
                // in resolveField and resolveMethod.
                int mixed = ((encoded ^ xorKey) - dispatchKey3 ^ dispatchKey1) + addKey;
                // The high 16 bits become the signature hash seed and the low 16 bits the member
                // index; for example mixed 0x00030005 gives hash 3 and idx 5, and idx must be
                // below 1235 or the array reads throw.
                int hash = mixed >>> 16;
                int idx = mixed & 0xFFFF;

                Class clazz = resolveClass(idx, hash);
                Constructor ctor = (Constructor) memberCache[idx];
                if (ctor == null) {
                    int expected = memberHashes[idx];

                    // Only the class's own constructors are searched with no superclass walk,
                    // since constructors are not inherited.
                    Constructor[] list = clazz.getDeclaredConstructors();
                    for (Constructor item : list) {
                        // signature hash: "(" + parameter type names joined by "," + ")"
                        int h = hash * 31 + 40;
                        Class[] pts = item.getParameterTypes();
                        for (int i2 = 0; i2 < pts.length; i2++) {
                            Class pt = pts[i2];
                            if (i2 != 0) {
                                h = h * 31 + 44;
                            }
                            h = h * 31 + pt.getName().hashCode();
                        }
                        // With no parameters and hash 3 this gives 3*31+40 = 133, then 133*31+41 =
                        // 4164, and the compared value is 4164*31+3 = 129087.
                        h = h * 31 + 41;
                        if (expected == h * 31 + hash) {
                            // Made accessible so private or package-level constructors can be
                            // called from here.
                            item.setAccessible(true);
                            ctor = item;
                            memberCache[idx] = item;
                            break;
                        }
                    }
                }

                // Reached when no constructor's hash matches; the error text carries the unmixed
                // index, not the caller's key.
                if (ctor == null) {
                    throw new NoSuchMethodError(Integer.toString(idx));
                }
                // Reflection checks the argument count and types against the found constructor and
                // throws IllegalArgumentException on a mismatch, which then leaves through
                // rethrow.
                return ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Unwrapping means callers see the exception the constructor itself threw, not the
                // reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static Class resolveClass(int idx, int hash) {
        // The masked offset plus the hash is never negative, so the remainder lands in 0..193; for
        // example offset 200 and hash 3 give 203 % 194 = 9.
        int slot = ((classOffsets[idx] & 0xFFFF) + hash) % classCache.length;
        Class clazz = classCache[slot];
        if (clazz != null) {
            return clazz;
        }

        // The assignment both stores and returns the loaded class; loadClass receives the slot
        // number, not the member index.
        return classCache[slot] = loadClass(slot);
    }

    /**
     * No try block is needed here because getField already routes every failure through rethrow.
     */
    public static Object getStaticField(int memberKey) {
        return getField(null, memberKey);
    }

    /**
     * Unmixes the key exactly as newInstance does, returns a cached Field when present, and
     * otherwise scans declared fields from the owning class up through its superclasses.
     */
    private static Field resolveField(int memberKey) throws Throwable {
        int mixed = (((memberKey - dispatchKey2) ^ xorKey) - dispatchKey3 ^ dispatchKey1) + addKey;
        int hash = mixed >>> 16;
        int idx = mixed & 0xFFFF;

        Class clazz = resolveClass(idx, hash);

        Field item = (Field) memberCache[idx];
        if (item != null) {
            return item;
        }

        int expected = memberHashes[idx];
        // The walk follows getSuperclass only, so fields declared in interfaces are not found and
        // the method ends with null for them.
        while (clazz != null) {
            Field[] list = clazz.getDeclaredFields();
            for (Field field : list) {
                // field hash: name + ":" + type name
                int h = hash * 31 + field.getName().hashCode();
                h = h * 31 + 58;
                h = h * 31 + field.getType().getName().hashCode();
                // For field name "a" of type int with hash 0: 97, then 97*31+58 = 3065, then
                // 3065*31 plus "int".hashCode() 104431 = 199446, and the compared value is
                // 199446*31+0 = 6182826.
                if (expected == h * 31 + hash) {
                    // The first field in the chain whose hash matches wins, so a field in a
                    // subclass is found before one in a superclass that hashes the same.
                    field.setAccessible(true);
                    memberCache[idx] = field;
                    return field;
                }
            }
            clazz = clazz.getSuperclass();
        }

        // A null result is turned into NoSuchFieldError by both getField and setField.
        return null;
    }

    /**
     * A null obj reads a static field; reading an instance field with null makes Field.get throw
     * NullPointerException, which leaves through rethrow.
     */
    public static Object getField(Object obj, int fieldKey) {
        try {
            Field field = resolveField(fieldKey);
            if (field == null) {
                throw new NoSuchFieldError(Integer.toString(fieldKey));
            }
            // Primitive field values come back boxed from Field.get.
            return field.get(obj);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Identical to invokeMethod except the receiver is always null, so the resolved method must be
     * static or Method.invoke throws.
     */
    public static Object invokeStaticMethod(int methodKey, Object[] args) {
        try {
            try {
                Method method = resolveMethod(methodKey);
                if (method == null) {
                    // The error text here is the caller's original key, unlike newInstance, which
                    // reports the unmixed index.
                    throw new NoSuchMethodError(Integer.toString(methodKey));
                }
                return method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // The invoked method's own exception is rethrown in place of the reflection
                // wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The only public lookup method that declares throws Throwable instead of wrapping;
     * setStaticField and setFlag add the rethrow wrapping around it.
     */
    public static void setField(Object obj, int fieldKey, Object value) throws Throwable {
        Field field = resolveField(fieldKey);
        if (field == null) {
            throw new NoSuchFieldError(Integer.toString(fieldKey));
        }
        // Field.set unboxes a wrapper value into a primitive field and throws
        // IllegalArgumentException if the value's type does not fit.
        field.set(obj, value);
    }

    /**
     * obj must be an instance of the class that declares or inherits the resolved method; a null
     * obj works only for static methods.
     */
    public static Object invokeMethod(Object obj, int methodKey, Object[] args) {
        try {
            try {
                Method method = resolveMethod(methodKey);
                if (method == null) {
                    throw new NoSuchMethodError(Integer.toString(methodKey));
                }
                return method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Checks the cache before resolving the class, so a cached method skips class loading
     * entirely; on a miss it runs two passes, first over the class chain and then over the
     * interfaces the chain implements.
     */
    private static Method resolveMethod(int methodKey) {
        int mixed = (((methodKey - dispatchKey2) ^ xorKey) - dispatchKey3 ^ dispatchKey1) + addKey;
        int hash = mixed >>> 16;
        int idx = mixed & 0xFFFF;

        Method item = (Method) memberCache[idx];
        if (item != null) {
            return item;
        }

        Class owner = resolveClass(idx, hash);
        Class clazz = owner;
        int expected = memberHashes[idx];
        while (clazz != null) {
            Method[] list;
            // For an interface, getMethods also returns public methods from its superinterfaces;
            // for a class, getDeclaredMethods returns every method declared at that level, private
            // ones included, and the loop walks up to reach inherited ones.
            if (clazz.isInterface()) {
                list = clazz.getMethods();
            } else {
                list = clazz.getDeclaredMethods();
            }

            for (Method method : list) {
                // method hash: name + "(" + parameter type names joined by "," + ")" + return type name
                int h = hash * 31 + method.getName().hashCode();
                h = h * 31 + 40;

                Class[] pts = method.getParameterTypes();
                for (int i2 = 0; i2 < pts.length; i2++) {
                    Class pt = pts[i2];
                    if (i2 != 0) {
                        h = h * 31 + 44;
                    }
                    h = h * 31 + pt.getName().hashCode();
                }

                h = h * 31 + 41;
                h = h * 31 + method.getReturnType().getName().hashCode();

                // The first match in scan order is cached and returned, so a method declared lower
                // in the hierarchy wins over a superclass method with the same signature.
                if (expected == h * 31 + hash) {
                    method.setAccessible(true);

                    memberCache[idx] = method;
                    return method;
                }
            }

            clazz = clazz.getSuperclass();
        }

        // The second pass restarts from the owning class and looks at the interfaces each class in
        // the chain directly implements, which reaches interface methods that no class in the
        // chain declares itself.
        clazz = owner;

        while (clazz != null) {
            for (Class iface : clazz.getInterfaces()) {
                // getMethods on each interface also covers its superinterfaces, so indirectly
                // inherited interface methods are found here.
                for (Method method : iface.getMethods()) {
                    int h = hash * 31 + method.getName().hashCode();
                    h = h * 31 + 40;

                    Class[] pts = method.getParameterTypes();
                    for (int i2 = 0; i2 < pts.length; i2++) {
                        Class pt = pts[i2];
                        if (i2 != 0) {
                            h = h * 31 + 44;
                        }
                        h = h * 31 + pt.getName().hashCode();
                    }

                    h = h * 31 + 41;
                    h = h * 31 + method.getReturnType().getName().hashCode();

                    if (expected == h * 31 + hash) {
                        method.setAccessible(true);
                        memberCache[idx] = method;
                        return method;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }

        // Both callers turn this null into NoSuchMethodError.
        return null;
    }

    /**
     * Maps a class slot to a class by decoding a name and loading it with Class.forName, which
     * also initializes the class; this runs only when resolveClass finds the slot empty.
     */
    private static Class loadClass(int idx) {
        try {
            switch (idx) {
                case 0:
                    return Class.forName(Application.decodeString(""));
                case 1:
                    return Class.forName(Application.decodeString(""));
                case 2:
                    return Class.forName(Application.decodeString(""));
                case 3:
                    return Class.forName(Application.decodeString(""));
                case 4:
                    return Class.forName(Application.decodeString(""));
                case 5:
                    return Class.forName(Application.decodeString(""));
                case 6:
                    return Class.forName(Application.decodeString(""));
                case 7:
                    return Class.forName(Application.decodeString(""));
                case 8:
                    return Class.forName(Application.decodeString(""));
                case 9:
                    return Class.forName(Application.decodeString(""));
                case 10:
                    return Class.forName(Application.decodeString(""));
                case 11:
                    return Class.forName(Application.decodeString(""));
                case 12:
                    return Class.forName(Application.decodeString(""));
                case 13:
                    return Class.forName(Application.decodeString(""));
                case 14:
                    return Class.forName(Application.decodeString(""));
                case 15:
                    return Class.forName(Application.decodeString(""));
                case 16:
                    return Class.forName(Application.decodeString(""));
                case 17:
                    return Class.forName(Application.decodeString(""));
                case 18:
                    return Class.forName(Application.decodeString(""));
                case 19:
                    return Class.forName(Application.decodeString(""));
                case 20:
                    return Class.forName(Application.decodeString(""));
                case 21:
                    return Class.forName(Application.decodeString(""));
                case 22:
                    return Class.forName(Application.decodeString(""));
                case 23:
                    return Class.forName(Application.decodeString(""));
                case 24:
                    return Class.forName(Application.decodeString(""));
                case 25:
                    return Class.forName(Application.decodeString(""));
                case 26:
                    return Class.forName(Application.decodeString(""));
                case 27:
                    return Class.forName(Application.decodeString(""));
                case 28:
                    return Class.forName(Application.decodeString(""));
                case 29:
                    return Class.forName(Application.decodeString(""));
                case 30:
                    return Class.forName(Application.decodeString(""));
                case 31:
                    return Class.forName(Application.decodeString(""));
                case 32:
                    return Class.forName(Application.decodeString(""));
                case 33:
                    return Class.forName(Application.decodeString(""));
                case 34:
                    return Class.forName(Application.decodeString(""));
                case 35:
                    return Class.forName(Application.decodeString(""));
                case 36:
                    return Class.forName(Application.decodeString(""));
                case 37:
                    return Class.forName(Application.decodeString(""));
                case 38:
                    return Class.forName(Application.decodeString(""));
                case 39:
                    return Class.forName(Application.decodeString(""));
                case 40:
                    return Class.forName(Application.decodeString(""));
                case 41:
                    return Class.forName(Application.decodeString(""));
                case 42:
                    return Class.forName(Application.decodeString(""));
                case 43:
                    return Class.forName(Application.decodeString(""));
                case 44:
                    return Class.forName(Application.decodeString(""));
                case 45:
                    return Class.forName(Application.decodeString(""));
                case 46:
                    return Class.forName(Application.decodeString(""));
                case 47:
                    return Class.forName(Application.decodeString(""));
                case 48:
                    return Class.forName(Application.decodeString(""));
                case 49:
                    return Class.forName(Application.decodeString(""));
                case 50:
                    return Class.forName(Application.decodeString(""));
                case 51:
                    return Class.forName(Application.decodeString(""));
                case 52:
                    return Class.forName(Application.decodeString(""));
                case 53:
                    return Class.forName(Application.decodeString(""));
                case 54:
                    return Class.forName(Application.decodeString(""));
                case 55:
                    return Class.forName(Application.decodeString(""));
                case 56:
                    return Class.forName(Application.decodeString(""));
                case 57:
                    return Class.forName(Application.decodeString(""));
                case 58:
                    return Class.forName(Application.decodeString(""));
                case 59:
                    return Class.forName(Application.decodeString(""));
                case 60:
                    return Class.forName(Application.decodeString(""));
                case 61:
                    return Class.forName(Application.decodeString(""));
                case 62:
                    return Class.forName(Application.decodeString(""));
                case 63:
                    return Class.forName(Application.decodeString(""));
                case 64:
                    return Class.forName(Application.decodeString(""));
                case 65:
                    return Class.forName(Application.decodeString(""));
                case 66:
                    return Class.forName(Application.decodeString(""));
                case 67:
                    return Class.forName(Application.decodeString(""));
                case 68:
                    return Class.forName(Application.decodeString(""));
                case 69:
                    return Class.forName(Application.decodeString(""));
                case 70:
                    return Class.forName(Application.decodeString(""));
                case 71:
                    return Class.forName(Application.decodeString(""));
                case 72:
                    return Class.forName(Application.decodeString(""));
                case 73:
                    return Class.forName(Application.decodeString(""));
                case 74:
                    return Class.forName(Application.decodeString(""));
                case 75:
                    return Class.forName(Application.decodeString(""));
                case 76:
                    return Class.forName(Application.decodeString(""));
                case 77:
                    return Class.forName(Application.decodeString(""));
                case 78:
                    return Class.forName(Application.decodeString(""));
                case 79:
                    return Class.forName(Application.decodeString(""));
                case 80:
                    return Class.forName(Application.decodeString(""));
                case 81:
                    return Class.forName(Application.decodeString(""));
                case 82:
                    return Class.forName(Application.decodeString(""));
                case 83:
                    return Class.forName(Application.decodeString(""));
                case 84:
                    return Class.forName(Application.decodeString(""));
                case 85:
                    return Class.forName(Application.decodeString(""));
                case 86:
                    return Class.forName(Application.decodeString(""));
                case 87:
                    return Class.forName(Application.decodeString(""));
                case 88:
                    return Class.forName(Application.decodeString(""));
                case 89:
                    return Class.forName(Application.decodeString(""));
                case 90:
                    return Class.forName(Application.decodeString(""));
                case 91:
                    return Class.forName(Application.decodeString(""));
                case 92:
                    return Class.forName(Application.decodeString(""));
                case 93:
                    return Class.forName(Application.decodeString(""));
                case 94:
                    return Class.forName(Application.decodeString(""));
                case 95:
                    return Class.forName(Application.decodeString(""));
                case 96:
                    return Class.forName(Application.decodeString(""));
                case 97:
                    return Class.forName(Application.decodeString(""));
                case 98:
                    return Class.forName(Application.decodeString(""));
                case 99:
                    return Class.forName(Application.decodeString(""));
                case 100:
                    return Class.forName(Application.decodeString(""));
                case 101:
                    return Class.forName(Application.decodeString(""));
                case 102:
                    return Class.forName(Application.decodeString(""));
                case 103:
                    return Class.forName(Application.decodeString(""));
                case 104:
                    return Class.forName(Application.decodeString(""));
                case 105:
                    return Class.forName(Application.decodeString(""));
                case 106:
                    return Class.forName(Application.decodeString(""));
                case 107:
                    return Class.forName(Application.decodeString(""));
                case 108:
                    return Class.forName(Application.decodeString(""));
                case 109:
                    return Class.forName(Application.decodeString(""));
                case 110:
                    return Class.forName(Application.decodeString(""));
                case 111:
                    return Class.forName(Application.decodeString(""));
                case 112:
                    return Class.forName(Application.decodeString(""));
                case 113:
                    return Class.forName(Application.decodeString(""));
                case 114:
                    return Class.forName(Application.decodeString(""));
                case 115:
                    return Class.forName(Application.decodeString(""));
                case 116:
                    return Class.forName(Application.decodeString(""));
                case 117:
                    return Class.forName(Application.decodeString(""));
                case 118:
                    return Class.forName(Application.decodeString(""));
                case 119:
                    return Class.forName(Application.decodeString(""));
                case 120:
                    return Class.forName(Application.decodeString(""));
                case 121:
                    return Class.forName(Application.decodeString(""));
                case 122:
                    return Class.forName(Application.decodeString(""));
                case 123:
                    return Class.forName(Application.decodeString(""));
                case 124:
                    return Class.forName(Application.decodeString(""));
                case 125:
                    return Class.forName(Application.decodeString(""));
                case 126:
                    return Class.forName(Application.decodeString(""));
                case 127:
                    return Class.forName(Application.decodeString(""));
                case 128:
                    return Class.forName(Application.decodeString(""));
                case 129:
                    return Class.forName(Application.decodeString(""));
                case 130:
                    return Class.forName(Application.decodeString(""));
                case 131:
                    return Class.forName(Application.decodeString(""));
                case 132:
                    return Class.forName(Application.decodeString(""));
                case 133:
                    return Class.forName(Application.decodeString(""));
                case 134:
                    return Class.forName(Application.decodeString(""));
                case 135:
                    return Class.forName(Application.decodeString(""));
                case 136:
                    return Class.forName(Application.decodeString(""));
                case 137:
                    return Class.forName(Application.decodeString(""));
                case 138:
                    return Class.forName(Application.decodeString(""));
                case 139:
                    return Class.forName(Application.decodeString(""));
                case 140:
                    return Class.forName(Application.decodeString(""));
                case 141:
                    return Class.forName(Application.decodeString(""));
                case 142:
                    return Class.forName(Application.decodeString(""));
                case 143:
                    return Class.forName(Application.decodeString(""));
                case 144:
                    return Class.forName(Application.decodeString(""));
                case 145:
                    return Class.forName(Application.decodeString(""));
                case 146:
                    return Class.forName(Application.decodeString(""));
                case 147:
                    return Class.forName(Application.decodeString(""));
                case 148:
                    return Class.forName(Application.decodeString(""));
                case 149:
                    return Class.forName(Application.decodeString(""));
                case 150:
                    return Class.forName(Application.decodeString(""));
                case 151:
                    return Class.forName(Application.decodeString(""));
                case 152:
                    return Class.forName(Application.decodeString(""));
                case 153:
                    return Class.forName(Application.decodeString(""));
                case 154:
                    return Class.forName(Application.decodeString(""));
                case 155:
                    return Class.forName(Application.decodeString(""));
                case 156:
                    return Class.forName(Application.decodeString(""));
                case 157:
                    return Class.forName(Application.decodeString(""));
                case 158:
                    return Class.forName(Application.decodeString(""));
                case 159:
                    return Class.forName(Application.decodeString(""));
                case 160:
                    return Class.forName(Application.decodeString(""));
                case 161:
                    return Class.forName(Application.decodeString(""));
                case 162:
                    return Class.forName(Application.decodeString(""));
                case 163:
                    return Class.forName(Application.decodeString(""));
                case 164:
                    return Class.forName(Application.decodeString(""));
                case 165:
                    return Class.forName(Application.decodeString(""));
                case 166:
                    return Class.forName(Application.decodeString(""));
                case 167:
                    return Class.forName(Application.decodeString(""));
                case 168:
                    return Class.forName(Application.decodeString(""));
                case 169:
                    return Class.forName(Application.decodeString(""));
                case 170:
                    return Class.forName(Application.decodeString(""));
                case 171:
                    return Class.forName(Application.decodeString(""));
                case 172:
                    return Class.forName(Application.decodeString(""));
                case 173:
                    return Class.forName(Application.decodeString(""));
                case 174:
                    return Class.forName(Application.decodeString(""));
                case 175:
                    return Class.forName(Application.decodeString(""));
                case 176:
                    return Class.forName(Application.decodeString(""));
                case 177:
                    return Class.forName(Application.decodeString(""));
                case 178:
                    return Class.forName(Application.decodeString(""));
                case 179:
                    return Class.forName(Application.decodeString(""));
                case 180:
                    return Class.forName(Application.decodeString(""));
                case 181:
                    return Class.forName(Application.decodeString(""));
                case 182:
                    return Class.forName(Application.decodeString(""));
                case 183:
                    return Class.forName(Application.decodeString(""));
                case 184:
                    return Class.forName(Application.decodeString(""));
                case 185:
                    return Class.forName(Application.decodeString(""));
                case 186:
                    return Class.forName(Application.decodeString(""));
                case 187:
                    return Class.forName(Application.decodeString(""));
                case 188:
                    return Class.forName(Application.decodeString(""));
                case 189:
                    return Class.forName(Application.decodeString(""));
                case 190:
                    return Class.forName(Application.decodeString(""));
                case 191:
                    return Class.forName(Application.decodeString(""));
                case 192:
                    return Class.forName(Application.decodeString(""));
                case 193:
                    return Class.forName(Application.decodeString(""));
                default:
                    // Slots from resolveClass are always 0..193, so this branch is reached only by
                    // a direct call with another number.
                    throw new NoClassDefFoundError(Integer.toString(idx));
            }
        } catch (Throwable e) {
            // A ClassNotFoundException or initialization error leaves unchecked through rethrow,
            // and the slot stays empty, so a later lookup tries to load the class again.
            throw rethrow(e);
        }
    }

    /**
     * Same behaviour as invokeMethod; call below is another alias for it.
     */
    public static Object invoke(Object obj, int methodKey, Object[] args) {
        return invokeMethod(obj, methodKey, args);
    }

    public static Object call(Object obj, int methodKey, Object[] args) {
        return invokeMethod(obj, methodKey, args);
    }

    /**
     * Alias for invokeStaticMethod, as callStatic is.
     */
    public static Object invokeStatic(int methodKey, Object[] args) {
        return invokeStaticMethod(methodKey, args);
    }

    public static Object callStatic(int methodKey, Object[] args) {
        return invokeStaticMethod(methodKey, args);
    }

    /**
     * construct, create and createInstance all delegate unchanged to newInstance.
     */
    public static Object construct(int ctorKey, Object[] args) {
        return newInstance(ctorKey, args);
    }

    public static Object create(int ctorKey, Object[] args) {
        return newInstance(ctorKey, args);
    }

    public static Object createInstance(int ctorKey, Object[] args) {
        return newInstance(ctorKey, args);
    }

    /**
     * Alias for getField with an explicit target.
     */
    public static Object readField(Object obj, int fieldKey) {
        return getField(obj, fieldKey);
    }

    /**
     * getStatic, getConstant and readStatic all read a static field through getStaticField.
     */
    public static Object getStatic(int memberKey) {
        return getStaticField(memberKey);
    }

    public static Object getConstant(int memberKey) {
        return getStaticField(memberKey);
    }

    public static Object readStatic(int memberKey) {
        return getStaticField(memberKey);
    }

    /**
     * The boolean is autoboxed to Boolean and unboxed again by Field.set, so the target field may
     * be boolean or Boolean.
     */
    public static void setFlag(int memberKey, boolean value) {
        setStaticField(memberKey, value);
    }

    /**
     * The unchecked cast is erased and T is inferred as RuntimeException at each call site, so
     * checked exceptions pass through undeclared and unchanged; the RuntimeException return type
     * lets callers write throw rethrow(e) so the compiler sees every path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        // each member hash is stored as two chars: low half first, then high half
        char[] chars = Application.decodeString("").toCharArray();
        // The decoded text must hold at least 2470 chars, two for each of the 1235 members, or the
        // array reads throw and class initialization fails.
        for (int koff = 0; koff < 1235; koff++) {
            int pos = koff * 2;
            char low = chars[pos];
            // The char in the odd position supplies the high 16 bits; for example low 0x1234 and
            // high 0x0001 give 0x00011234.
            memberHashes[koff] = chars[pos + 1] << 16 | low;
        }

        // Assigned here rather than at its declaration, and only after memberHashes is filled; all
        // of it completes before any lookup can run.
        classOffsets = new short[1235];
        chars = Application.decodeString("").toCharArray();
        for (int i = 0; i < 1235; i++) {
            // The cast keeps all 16 bits; a char 0xFFFF becomes short -1, and resolveClass's mask
            // turns it back into 65535.
            classOffsets[i] = (short) chars[i];
        }
    }
}
