/*
 * Produces a ContextWrapper around a Context found by reflection. createWrappedContext first calls
 * a static no-argument method on a class named by a decoded string. If that returns null, it falls
 * back to reading fields of the main looper's thread and searching an array for an entry of a
 * given class. Any Throwable is rethrown without being wrapped.
 */
package kr.sv.smatouch.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Application$LoadCardActivity$HanpayLoadClientThread extends ContextWrapper {

	public Application$LoadCardActivity$HanpayLoadClientThread(Context base) {
		super(base);
	}
		
	/**
	 * <P> 		android.os.Looper 의 메인 스레드에서 리플렉션으로
	 * 		Context를 찾는다.
	 */
	private static Context findContextFromMainThread() 
	throws 
		ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, 
		InvocationTargetException {
		
		Context c = null;
		Thread t = Looper.getMainLooper().getThread();
		Class<?> clazz = Class.forName(Application.decodeString(""));
		Field outerField = t.getClass().getDeclaredField(Application.decodeString(""));
		outerField.setAccessible(true);
		Object outerValue = outerField.get(t);
		Field entriesField = outerValue.getClass().getDeclaredField(Application.decodeString(""));
		entriesField.setAccessible(true);
		Object[] entries = (Object[]) entriesField.get(outerValue);
		// Only odd-indexed slots are checked. The first entry whose class is exactly clazz wins,
		// so subclasses never match.
		for (int i = 1; i < entries.length; i += 2) {
			Object entry = entries[i];
			
			if (entry != null && entry.getClass() == clazz) {
				Method contextGetter = clazz.getDeclaredMethod(Application.decodeString(""));
				c = (Context) contextGetter.invoke(entry);
				break;
			}				
		}
		// Stays null when no entry matched, and the caller then wraps null.
		return c;
	 }
	
	public static Context createWrappedContext() {
			
		Context context = null;
		try {
			Class<?> providerClass = Class.forName(Application.decodeString(""));
			Method contextGetter = providerClass.getDeclaredMethod(Application.decodeString(""));
			// A null receiver works only for a static method; a null result triggers the fallback.
			context =  (Context) contextGetter.invoke(null);
			if (context == null) {
				context = findContextFromMainThread();
			}
			return new Application$LoadCardActivity$HanpayLoadClientThread(context);
		} catch (Throwable th) {
			throw rethrowUnchecked(th);
		}
	}
	
	/**
	 * The unchecked cast to T is erased, so checked exceptions escape undeclared. The method never
	 * returns; its return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
