/*
 * Loads bitmaps from the app's assets on first request, wraps each in a Texture sized from
 * ImageTable, and keeps them in a list so later requests reuse them. The get...Icon and
 * getEggSprite methods build Sprite objects over textures from getTexture. A second list holds
 * textures added from outside under a file, createTime and valid key. setActivity must run before
 * any load, because it supplies the asset source and creates the cache list. releaseAll recycles
 * the bitmaps of both lists.
 */
package com.telrotro.pata.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.Main;
import com.telrotro.pata.assets.ImageTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ImageCache
{
	/**
	 * Each entry is an Object[3] of {asset path, Bitmap, Texture}, found by a linear search on the
	 * path.
	 */
	private ArrayList loadedImages;
	private Main activity = null;
	/**
	 * Each entry is an Object[4] of {file, createTime, valid, Texture}. Only addNamedTexture fills
	 * it.
	 */
	private ArrayList<Object[]> namedTextures = new ArrayList<Object[]>();
	/**
	 * Returns the cached bitmap for file, or else decodes the asset, caches {file, copy, texture}
	 * and returns the copy. When an IOException occurs before decoding, nothing is cached and null
	 * is returned.
	 */
	private Bitmap loadBitmap(String file)
	{
		Bitmap bmp = null;
		Bitmap decoded = null;
		InputStream stream = null;
		
		try
		{
			// check loaded
			for (int i = 0;i < loadedImages.size();++i)
			{
				Object[] loadedImage = (Object[])loadedImages.get(i);
				
				if (((String)loadedImage[0]).equals(file))
				{
					bmp = (Bitmap)loadedImage[1];
					break;
				}
			}
			
			// On a cache hit this returns before any decoding. The finally block still runs, but
			// stream and decoded are both null there.
			if (bmp != null)
			{
				return bmp;
			}
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inJustDecodeBounds = false;//decode the pixels, not only the size
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[1024];
			// ALPHA_8 is only a preference for the decoder. The copy below decides the stored
			// format.
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			stream = activity.getResources().getAssets().open(file);
			decoded = BitmapFactory.decodeStream(stream, null, options);
			
			// keep a compact copy; the decoded bitmap is recycled below
			if (!decoded.hasAlpha())
			{
				bmp = decoded.copy(Bitmap.Config.RGB_565, false);
			}
			else
			{
				bmp = decoded.copy(Bitmap.Config.ARGB_4444, false);
			}
			
			// file must have an ImageTable row, or imageInfo is null. Columns 1 and 2 are parsed
			// as width and height, so a row {file, 64, 32} gives a 64 by 32 texture.
			Object[] imageInfo = ImageCache.findTableEntry(file);
			float width = Float.parseFloat(imageInfo[1].toString());
			float height = Float.parseFloat(imageInfo[2].toString());
			
			Object[] loadedImage = new Object[] {file, bmp, new Texture(bmp, width, height)};
			loadedImages.add(loadedImage);
			stream.close();
			// Once this has run, the finally block finds decoded already recycled and leaves it
			// alone.
			decoded.recycle();
		}
		catch (IOException e)
		{
			// If the exception comes after decoding, bmp is switched to decoded. Because decoded
			// then equals bmp, the finally block does not recycle it.
			if (decoded != null)
			{
				bmp = decoded;
			}
			
			e.printStackTrace();
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			// Frees the decoded bitmap only when it is not the one being returned and has not been
			// recycled already.
			if (decoded != null && decoded != bmp && !decoded.isRecycled())
			{
				decoded.recycle();
			}
		}
		
		return bmp;
	}
	
	/**
	 * Searches ImageTable.images by its first column and returns the whole row, or null when no
	 * row matches.
	 */
	private static Object[] findTableEntry(String file)
	{
		for (int i = 0;i < ImageTable.images.length;++i)
		{
			if (((String)ImageTable.images[i][0]).equals(file))
			{
				return ImageTable.images[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null when file has not been loaded yet.
	 */
	private Texture findTexture(String file)
	{
		for (int i = 0;i < loadedImages.size();++i)
		{
			Object[] loadedImage = (Object[])loadedImages.get(i);
			
			if (((String)loadedImage[0]).equals(file))
			{
				return ((Texture)loadedImage[2]);
			}
		}
		
		return null;
	}
	
	public final Sprite getHeadIcon(int headId)
	{
		Texture t = getTexture("icon/head/" + headId + ".png");
		return new Sprite(t);
	}
	
	public final Sprite getEnergyIcon()
	{
		Texture txture = getTexture("ui/Icon_Energy.png");
		Sprite sprite = new Sprite(txture);
		sprite.offsetX = 32;
		sprite.offsetY = 53;
		return sprite;
	}
	
	public final Sprite getEggSprite()
	{
		Texture txture = getTexture("actor/actor/egg/1.png");
		Sprite sprite = new Sprite(txture);
		sprite.name = "egg";
		txture = getTexture("ui/Grass.png");
		Sprite grassSprite = new Sprite(txture);
		grassSprite.posX = 3;
		grassSprite.posY = 40;
		sprite.addChild(grassSprite);
		return sprite;
	}
	
	public final Sprite getItemIcon(int icon)
	{
		Texture t = getTexture("icon/item/" + icon + ".png");
		return new Sprite(t);
	}
	
	public final Sprite getUserIcon(int headIndex)
	{
		Texture t = getTexture("icon/user/" + headIndex + ".png");
		return new Sprite(t);
	}
	
	/**
	 * The ifs are independent, but at most one matches. Types 1 and 2 share the gold icon. Any
	 * other type, such as 8, leaves t null.
	 */
	public final Sprite getRewardIcon(int type)
	{
		Texture t = null;
		
		if (type == -1)
		{
			t = getTexture("ui/Icon_Get_Build.png");
		}
		
		if (type == 0)
		{
			t = getTexture("ui/Icon_Get_Break.png");
		}
		
		if (type == 1 || type == 2)
		{
			t = getTexture("ui/Icon_Get_Gold.png");
		}
		
		if (type == 3)
		{
			t = getTexture("ui/Icon_Get_Stone.png");
		}
		
		if (type == 4)
		{
			t = getTexture("ui/Icon_Get_Plant.png");
		}
		
		if (type == 5)
		{
			t = getTexture("ui/Icon_Get_Soul.png");
		}
		
		if (type == 7)
		{
			t = getTexture("ui/Icon_Get_Exp.png");
		}
		
		if (type == 6)
		{
			t = getTexture("ui/Icon_Get_Unknow.png");
		}
		
		return new Sprite(t);
	}
	
	public final Sprite getLetterIcon(int letterId)
	{
		// A letter id of 0 is shown with the images for letter 1.
		if (letterId == 0)
		{
			letterId = 1;
		}
		
		Texture t = getTexture("icon/letter/" + letterId + ".png");
		ArrayList frames = new ArrayList();
		frames.add(t);
		frames.add(getTexture("icon/letter/" + letterId + "_S.png"));
		// frames holds the plain texture at index 0 and the "_S" texture at index 1.
		Sprite sprite = new Sprite(frames);
		sprite.setFrameStatic(1);
		return sprite;
	}
	
	public final Sprite getLetterMediumIcon(int letterId)
	{
		if (letterId == 0)
		{
			letterId = 1;
		}
		
		Texture t = getTexture("icon/letter/" + letterId + "_M.png");
		return new Sprite(t);
	}
	
	/**
	 * Triggers at most one load per call. It returns null if the load threw before the entry was
	 * added.
	 */
	public final Texture getTexture(String file)
	{
		Texture t = findTexture(file);
		
		if (t == null)
		{
			loadBitmap(file);
			t = findTexture(file);
		}
		
		return t;
	}
	
	/**
	 * All three strings must match, compared through toString. This only searches textures added
	 * by addNamedTexture and never loads anything.
	 */
	public final Texture getNamedTexture(String file, String createTime, String valid)
	{
		for (int i = 0;i < namedTextures.size();++i)
		{
			Object[] texturePack = namedTextures.get(i);
			
			if (texturePack[0].toString().equals(file) && texturePack[1].toString().equals(createTime) && texturePack[2].toString().equals(valid))
			{
				return (Texture)texturePack[3];
			}
		}
		
		return null;
	}
	
	/**
	 * Recycles each cached bitmap and texture, then empties the cache, so the next getTexture
	 * reloads from the assets.
	 */
	public final void releaseAll()
	{
		for (int i = 0;i < loadedImages.size();++i)
		{
			Bitmap bmp;
			Object[] loadedImage = (Object[])loadedImages.get(i);
			bmp = (Bitmap)loadedImage[1];
			
			if (bmp != null && !bmp.isRecycled())
			{
				bmp.recycle();
			}
			
			Texture t = (Texture)loadedImage[2];
			
			if (t != null)
			{
				t.recycle();
			}
		}
		
		loadedImages.clear();
		
		for (int i = 0;i < namedTextures.size();++i)
		{
			Object[] texturePack = namedTextures.get(i);
			Texture t = (Texture)texturePack[3];
			Bitmap bmp = t.bitmap;
			
			if (bmp != null && !bmp.isRecycled())
			{
				bmp.recycle();
			}
			
			// The named entries stay in namedTextures with recycled set, so getNamedTexture can
			// still return them.
			t.recycled = true;
		}
	}
	
	public final void setActivity(Main activity)
	{
		this.activity = activity;
		// Calling this again replaces the cache list without recycling the bitmaps already in it.
		loadedImages = new ArrayList();
	}
	
	/**
	 * There is no check for duplicates. getNamedTexture returns the first entry that matches.
	 */
	public final void addNamedTexture(String file, String createTime, String valid, Texture t)
	{
		Object[] texturePack = new Object[4];
		texturePack[0] = file;
		texturePack[1] = createTime;
		texturePack[2] = valid;
		texturePack[3] = t;
		namedTextures.add(texturePack);
	}
}
