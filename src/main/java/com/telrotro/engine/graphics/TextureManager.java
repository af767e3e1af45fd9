package com.telrotro.engine.graphics;

import java.util.ArrayList;

/**
 * Keeps the textures that text sprites draw for themselves, so that a screen change can recycle
 * them all at once. The renderer deletes the GL textures of recycled ones.
 */
public final class TextureManager {

	private static final ArrayList textures = new ArrayList();

	static void register(Texture texture) {
		synchronized (textures) {
			textures.add(texture);
		}
	}

	/**
	 * Recycles one texture and forgets it.
	 */
	static void release(Texture texture) {
		synchronized (textures) {
			textures.remove(texture);
		}
		texture.recycle();
	}

	/**
	 * Recycles every registered texture and empties the list.
	 */
	public static void clear() {
		synchronized (textures) {
			for (int i = 0; i < textures.size(); i++)
				((Texture) textures.get(i)).recycle();
			textures.clear();
		}
	}
}
