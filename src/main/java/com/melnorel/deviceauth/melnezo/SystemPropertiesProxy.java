package com.melnorel.deviceauth.melnezo;

import android.content.Context;

import java.lang.reflect.Method;

/** Reads a system property through the hidden android.os.SystemProperties; the default when it can't be read. */
public class SystemPropertiesProxy
{
    public static String get(Context context, String key, String def)
    {
        try
        {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return value == null ? def : value;
        }
        catch (Exception e)
        {
            return def;
        }
    }
}
