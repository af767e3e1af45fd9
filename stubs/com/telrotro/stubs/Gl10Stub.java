package com.telrotro.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * A stand-in for the GL device, for the start and the tests: a GL10 that takes the calls the
 * renderer and Texture make and draws nothing. glGenTextures hands out unique texture names,
 * since the renderer keys its textures by name; every other call the game makes returns void.
 */
public final class Gl10Stub implements InvocationHandler {

	private int nextName = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class}, new Gl10Stub());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextName++;
			}
		}
		return null;
	}
}
