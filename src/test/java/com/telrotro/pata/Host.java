package com.telrotro.pata;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telrotro.engine.GameView;
import com.telrotro.engine.SceneRenderer;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.stubs.GameServer;
import com.telrotro.stubs.Gl10Stub;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part under Robolectric, for the start and the tests: it launches Main on an 800x480
 * landscape screen against the server stand-in, calls the renderer as the GL thread would, with
 * a frame every 32 ms of looper time on the main thread, and passes the player's taps and typing
 * to the game.
 */
public final class Host {

	public static final int FRAME_MS = 32;
	private static GameServer server;

	public final Main main;
	public final GameView view;
	public final SceneRenderer renderer;
	private final GL10 gl = Gl10Stub.create();

	private Host(Main main) {
		this.main = main;
		ViewGroup content = main.findViewById(android.R.id.content);
		this.view = (GameView) content.getChildAt(0);
		this.renderer = (SceneRenderer) field(view, "sceneRenderer");
	}

	/** The server stand-in, one for the whole run: the game's requests keep the first address. */
	public static GameServer server() {
		if (server == null) {
			server = GameServer.start();
			AppConfig.serverUrl = server.url();
		}
		return server;
	}

	/** Launches Main, then creates the surface and draws the first frame. */
	public static Host launch() throws Exception {
		server();
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		// An hour each: a looping tune that ends every second floods the player's message queue.
		for (Field f : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.telrotro.pata/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(3600000, 0));
		}
		// A launch is a new process: nobody is logged in yet, and no music plays.
		AppConfig.loggedIn = false;
		AppConfig.playerId = "0";
		SoundManager.getInstance().stopMusic();
		Field sounds = SoundManager.class.getDeclaredField("instance");
		sounds.setAccessible(true);
		sounds.set(null, null);
		// The timer loop is bound to the main looper of the run that started it; a launch ends the
		// previous process's loop.
		Class<?> loop = Class.forName("com.telrotro.engine.core.TimerLoop");
		Field handler = loop.getDeclaredField("handler");
		handler.setAccessible(true);
		if (handler.get(null) != null) {
			((Handler) handler.get(null)).removeCallbacksAndMessages(null);
		}
		handler.set(null, null);
		((ArrayList) loop.getField("timers").get(null)).clear();

		Host host = new Host(Robolectric.buildActivity(Main.class).setup().get());
		host.renderer.onSurfaceCreated(host.gl, null);
		host.renderer.onSurfaceChanged(host.gl, 800, 480);
		host.run(FRAME_MS);
		return host;
	}

	/** Lets ms of looper time pass, drawing a frame every 32 ms. */
	public void run(int ms) {
		for (int t = 0; t < ms; t += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			renderer.onDrawFrame(gl);
		}
	}

	/** A finger down and up at a point of the 800x480 screen. */
	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(2 * FRAME_MS);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		run(FRAME_MS);
	}

	/** Types text into the text field a TextInput has focused, a key at a time, then presses Done. */
	public void type(String text) {
		ViewGroup content = main.findViewById(android.R.id.content);
		EditText input = (EditText) content.getChildAt(1);
		for (char c : text.toCharArray()) {
			input.append(String.valueOf(c));
		}
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		run(FRAME_MS);
	}

	/** The program's scene manager, which holds the loaded data and the current scene's images. */
	public SceneManager scenes() {
		return (SceneManager) field(StageManager.getInstance(), "scene");
	}

	/** One line for each node the last frame drew: its image file or text, position and size. */
	public List<String> show() {
		List<String> lines = new ArrayList<>();
		SceneManager scenes = scenes();
		for (Object o : (ArrayList) field(renderer, "drawnNodes")) {
			Sprite node = (Sprite) o;
			// The renderer's later clip walk leaves the cumulative values off; it seeds them again.
			node.saveState();
			Texture texture = node.getCurrentTexture();
			if (!node.getCumulativeEnabled() || node.getCumulativeAlpha() <= 0 || texture == null) {
				continue;
			}
			String what = node instanceof TextLabel ? "text \"" + ((TextLabel) node).getText() + "\"" : imageOf(scenes, texture);
			lines.add(String.format("%s at %.0f,%.0f size %.0fx%.0f", what,
					node.getCumulativeX() - node.offsetX, node.getCumulativeY() - node.offsetY,
					texture.width * node.getCumulativeScaleX(), texture.height * node.getCumulativeScaleY()));
		}
		return lines;
	}

	/** True when a node the last frame drew shows this image file or text. */
	public boolean shows(String what) {
		return find(what) != null;
	}

	/** Taps the middle of the last drawn node that shows this image file or text. */
	public void tapOn(String what) {
		String line = find(what);
		if (line == null) {
			throw new AssertionError("nothing shows " + what + " in " + show());
		}
		String[] numbers = line.substring(line.lastIndexOf(" at ") + 4).replace("size ", "").split("[ ,x]");
		tap(Float.parseFloat(numbers[0]) + Float.parseFloat(numbers[2]) / 2, Float.parseFloat(numbers[1]) + Float.parseFloat(numbers[3]) / 2);
	}

	private String find(String what) {
		String found = null;
		for (String line : show()) {
			if (line.startsWith(what + " at ") || line.startsWith("text \"" + what + "\" at ")) {
				found = line;
			}
		}
		return found;
	}

	private static String imageOf(SceneManager scenes, Texture texture) {
		if (scenes != null && scenes.scene != null) {
			for (Object o : (ArrayList) field(scenes.scene, "loadedImages")) {
				Object[] image = (Object[]) o;
				if (image[2] == texture) {
					return (String) image[0];
				}
			}
		}
		return "drawn image";
	}

	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
