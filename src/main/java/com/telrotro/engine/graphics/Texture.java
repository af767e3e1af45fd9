/*
 * Wraps a bitmap region for OpenGL ES 1.x drawing. The constructor computes texture coordinates
 * that cover the width-by-height top-left part of the bitmap. upload creates and fills a GL
 * texture once, recycle frees only the bitmap, and release deletes the GL texture and frees the
 * bitmap.
 */
package com.telrotro.engine.graphics;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class Texture {
		
	public int textureId = 0;
	public Bitmap bitmap = null;
	public float width = 0;
	public float height = 0;
	public FloatBuffer vertexBuffer = null;
	public float texelOffsetX = 0;
	public float texelOffsetY = 0;
	public Boolean uploaded = false;
	public Boolean recycled = false;
	
	private int[] textureIds = null;
	
	private float[] texCoords = null;
	
	public Texture(Bitmap bitmap, float width, float height) {
		this.bitmap = bitmap;
		this.height = height;
		this.width = width;
		
		// Four (u, v) pairs whose maximum u is width/bitmapWidth and maximum v is
		// height/bitmapHeight; for example, 64 out of a 128-pixel-wide bitmap gives u 0.5. The
		// bitmap must not be null here.
		texCoords = new float[]{	0, 1f * (this.height/this.bitmap.getHeight()),
							       (1f * (this.width/this.bitmap.getWidth())), 1f * (this.height/this.bitmap.getHeight()),
							       0, 0,
							       1f * (this.width/this.bitmap.getWidth()), 0};

	}

	public final void upload(GL10 gl) {
		if (!uploaded) {
			try {
				textureIds = new int[1];
				gl.glGenTextures(1, textureIds, 0);
				int textureId = textureIds[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	
				// Linear magnification, nearest minification
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
						(int) GL10.GL_LINEAR);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
						(int) GL10.GL_NEAREST);
				
				// Stored so that release can delete the same texture name later.
				this.textureId = textureId;
				uploaded = true;
			} catch (Exception e) {
				// On failure, any generated name is deleted and uploaded stays false, so a later
				// call tries again.
				if (textureIds[0] != 0)
					gl.glDeleteTextures(1, textureIds, 0);
			}
		}
	}
	
	public final float[] getTexCoords() {
		return this.texCoords;
	}
	
	public final void recycle() {
		if (bitmap!=null && !bitmap.isRecycled())
			bitmap.recycle();
		bitmap = null;
		recycled = true;
	}
	
	public final void release(GL10 gl) {
		if (gl!=null)
		{
			// Reuses the array created by upload, so upload must have run before release is called
			// with a non-null gl.
			textureIds[0] = textureId;
			gl.glDeleteTextures(1, textureIds, 0);
		}
		if (bitmap!=null && !bitmap.isRecycled())
			bitmap.recycle();
		bitmap = null;
		vertexBuffer = null;
	}
}
