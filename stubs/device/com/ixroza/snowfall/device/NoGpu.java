/*
 * Stand-in for a phone's GPU: a GL10 or GL20 that draws nothing. It hands out object handles,
 * reports every shader compiled and linked with no active attributes or uniforms, and answers
 * every other call with zero, false or an empty string.
 */
package com.ixroza.snowfall.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class NoGpu implements InvocationHandler {

    private int handles;

    public static <T> T gl(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new NoGpu()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glCreateShader":
            case "glCreateProgram":
            case "glGenTexture":
            case "glGenBuffer":
                return ++handles;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int name = (Integer) args[1];
                boolean ok = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? GL20.GL_TRUE : 0);
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        if (type == String.class) {
            return "";
        }
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
