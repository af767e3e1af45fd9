package com.telrotro.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.telrotro.engine.core.TimerLoop;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.Host;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * The label's texture is its text drawn in its colour: a longer text gives a wider texture
	 * and frees the old one; the alignment moves the text inside a box, and the anchor (or a
	 * centred alignment) what posX refers to; an empty text draws nothing.
	 */
	@Test
	public void aLabelsTextureCarriesItsTextInItsAlignment() {
		TextLabel label = new TextLabel();
		label.fontSize = 20;
		label.color = 0xFFFF0000;
		label.setText("Hi");
		Texture small = label.getCurrentTexture();
		assertTrue(redColumns(small)[1] > 0);
		label.setText("Hi there, world");
		Texture wide = label.getCurrentTexture();
		assertTrue(wide.width > 4 * small.width);
		assertEquals(label.getTextWidth(), wide.width, 1);
		assertTrue(small.recycled);
		int[] cols = redColumns(wide);
		assertTrue(cols[1] - cols[0] > 3 * small.width);

		label.setText("I");
		label.setWidth(200);
		int[] left = redColumns(label.getCurrentTexture());
		assertTrue(left[1] < 40);
		label.align = TextLabel.ALIGN_RIGHT;
		int[] right = redColumns(label.getCurrentTexture());
		assertTrue(right[0] > 160);
		assertEquals(0, label.offsetX, 0);
		label.anchor = TextLabel.ALIGN_RIGHT;
		label.getCurrentTexture();
		assertEquals(200, label.offsetX, 0);
		label.anchor = TextLabel.ANCHOR_TOP;
		label.align = TextLabel.ALIGN_CENTER;
		int[] centre = redColumns(label.getCurrentTexture());
		assertTrue(centre[0] > 80 && centre[1] < 120);
		assertEquals(100, label.offsetX, 0);

		label.setText("");
		assertNull(label.getCurrentTexture());
		assertEquals(0, label.getTextWidth(), 0);
	}

	/** The first and last column of the texture's used part that hold text pixels ({-1,-1} for none). */
	private static int[] redColumns(Texture texture) {
		Bitmap b = texture.bitmap;
		int first = -1, last = -1;
		for (int x = 0; x < texture.width; x++) {
			for (int y = 0; y < texture.height; y++) {
				int p = b.getPixel(x, y);
				if ((p >>> 24) > 128 && ((p >> 16) & 0xFF) > 128 && (p & 0xFF) < 64) {
					if (first < 0)
						first = x;
					last = x;
					break;
				}
			}
		}
		return new int[] { first, last };
	}

	/**
	 * A tween, driven by the engine's timer loop, is on its way but short of its targets before
	 * its duration, ends exactly on them after it, leaves the values it has no target for, and
	 * then stops.
	 */
	@Test
	public void aTweenReachesItsTargetsAfterItsDurationAndNotBefore() throws Exception {
		Host.resetTimers();
		TimerLoop.startLoop();

		Sprite sprite = new Sprite();
		sprite.posY = 7;
		sprite.opacity = 0;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetX = 100;
		config.targetAlpha = 100;
		config.targetW = 2;
		config.duration = 500;
		new Tweener().start(sprite, config);
		idle(250);
		assertTrue(sprite.posX > 0 && sprite.posX < 50);
		assertTrue(sprite.opacity > 0 && sprite.opacity < 100);
		assertNotEquals(2, sprite.getScaleX(), 0.01);
		idle(300);
		assertEquals(100, sprite.posX, 0);
		assertEquals(100, sprite.opacity);
		assertEquals(2, sprite.getScaleX(), 0);
		assertEquals(7, sprite.posY, 0);
		assertEquals(1, sprite.getScaleY(), 0);
		assertTrue(TimerLoop.timers.isEmpty());
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
