/*
 * Static holder for a GL10 handle, a texture id and a one-element int array.
 */
package com.telrotro.engine.core;

import javax.microedition.khronos.opengles.GL10;

public final class GlContext {

public static int[] tmpArray = new int[1];
public static int textureId = 0;
public static GL10 gl = null;

}
