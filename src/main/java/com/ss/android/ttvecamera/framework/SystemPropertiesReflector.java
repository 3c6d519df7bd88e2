/*
 * Reads system properties by reflection. invokeGet loads android.os.SystemProperties by name, asks
 * findGetMethod for a get overload whose parameters fit the arguments, and calls it statically.
 * Any failure is logged and yields null.
 */
package com.ss.android.ttvecamera.framework;

import com.ss.android.ttvecamera.CameraLogger;

import java.lang.reflect.Method;

/**
 * 用于获取系统信息的反射工具类
 */
public class SystemPropertiesReflector {

    public static Object invokeGet(Object[] argObjs) {
        Object result = null;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = findGetMethod(clazz, argObjs);
            method.setAccessible(true);
            // If no overload fits, method is null and setAccessible throws, which the catch turns
            // into a null result.
            result = method.invoke(null, argObjs);

        } catch (Exception e) {
            CameraLogger.logError("TEReflectUtil", "couldn't invoke get, " + e);
        }
        return result;
    }

    public static Method findGetMethod(Class clazz, Object[] argObjs) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (!method.getName().equals("get")) {
                continue;
            }
            Class[] paramTypes = method.getParameterTypes();
            if (paramTypes == null || paramTypes.length == 0) {
                if (argObjs.length == 0) {
                    return method;
                }
                continue;
            }
            if (paramTypes.length != argObjs.length) {
                continue;
            }
            boolean fit = true;
            for (int i = 0; i < paramTypes.length; i++) {
                // A null argument fits any parameter. A boxed argument does not fit a primitive
                // parameter, because isAssignableFrom does not unbox.
                if (argObjs[i] != null && !paramTypes[i].isAssignableFrom((argObjs[i].getClass()))) {
                    fit = false;
                    break;
                }
            }
            if (fit) {
                return method;
            }
        }
        Class parentClz = clazz.getSuperclass();

        if (parentClz != null) {
            // When no declared method fits, the search moves up to the superclass and stops once
            // getSuperclass returns null.
            return findGetMethod(parentClz, argObjs);
        }
        return null;
    }
}
