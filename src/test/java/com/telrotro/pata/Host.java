package com.telrotro.pata;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.GameView;
import com.telrotro.engine.SceneRenderer;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;
import com.telrotro.stubs.GameServer;
import com.telrotro.stubs.Gl10Stub;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part under Robolectric, for the start and the tests: it launches Main on an 800x480
 * landscape screen against the server stand-in, calls the renderer as the GL thread would, with
 * a frame every 32 ms of looper time on the main thread, and passes the player's taps and typing
 * to the game. It also holds the steps the tests share: into the home, log in and out, calls to
 * the server stand-in.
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
		resetTimers();

		Host host = new Host(Robolectric.buildActivity(Main.class).setup().get());
		host.renderer.onSurfaceCreated(host.gl, null);
		host.renderer.onSurfaceChanged(host.gl, 800, 480);
		host.run(FRAME_MS);
		return host;
	}

	/**
	 * Ends the engine's timer loop: it is bound to the main looper of the run that started it, so a
	 * launch (a new process) ends the previous one's; the next start begins a new loop.
	 */
	public static void resetTimers() throws Exception {
		Class<?> loop = Class.forName("com.telrotro.engine.core.TimerLoop");
		Field handler = loop.getDeclaredField("handler");
		handler.setAccessible(true);
		if (handler.get(null) != null) {
			((Handler) handler.get(null)).removeCallbacksAndMessages(null);
		}
		handler.set(null, null);
		((ArrayList) loop.getField("timers").get(null)).clear();
	}

	/** Launches and waits on the title until the tables are loaded. */
	public static Host title() throws Exception {
		Host host = launch();
		host.run(6000);
		return host;
	}

	/** Registers a new account (password "pw") on the title, presses start and waits in the home. */
	public static Host enterHome(String name) throws Exception {
		Host host = title();
		host.tapOn("ui/Button_Start_1_up.png", 1000);
		host.tapOn("ui/Button_Register.png", 1000);
		host.tap(150, 269);
		host.type(name);
		host.tap(150, 320);
		host.type("pw");
		host.tapOn("ui/Button_Register_2.png", 1000);
		host.tapOn("ui/Button_Start_1_up.png", 3000);
		return host;
	}

	/** Launches again after enterHome or logIn: the saved account logs in by itself, and start opens its home. */
	public static Host relaunch() throws Exception {
		Host host = savedLogin();
		host.tapOn("ui/Button_Start_1_up.png", 3000);
		return host;
	}

	/**
	 * Launches, logs out whoever the saved user file logs in, logs in as name (password "pw") on
	 * the board the start button opens, and presses start, into the home.
	 */
	public static Host logIn(String name) throws Exception {
		Host host = savedLogin();
		if (AppConfig.loggedIn) {
			host.logOut();
		}
		host.tapOn("ui/Button_Start_1_up.png", 1000);
		host.tapOn("ui/Input_Select_1.png");
		host.type(name);
		host.tapOn("ui/Input_Select_2.png");
		host.type("pw");
		host.tapOn("ui/Button_Login.png", 1000);
		host.tapOn("ui/Button_Start_1_up.png", 3000);
		return host;
	}

	/** The title after the saved account's login, which may leave the login board open over the start board: closed. */
	private static Host savedLogin() throws Exception {
		Host host = title();
		if (host.shows("ui/Button_Login.png")) {
			host.tapOn("ui/Button_Close_1.png", 1000);
		}
		return host;
	}

	/** Logs out on the title through the settings board and the confirm dialog. */
	public void logOut() {
		tapOn("ui/Button_Setting_4.png", 500);
		tapOn("ui/Button_login_Out.png", 500);
		tapOn("ui/Button_Ok_3.png", 500);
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

	/** Taps the middle of a place drawn() gives. */
	public void tap(float[] place) {
		tap(place[0] + place[2] / 2, place[1] + place[3] / 2);
	}

	/** A finger put down on a point, moved to toX in this many moves, a frame each, and lifted there. */
	public void drag(float x, float y, float toX, int moves) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(2 * FRAME_MS);
		for (int k = 1; k <= moves; k++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * k / moves, y, 0));
			run(FRAME_MS);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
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

	/** The scene the program shows now (LoginScene, TownScene, TaskScene, ResultScene, ...). */
	public Object screen() {
		return field(scenes(), "screen");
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

	/** The places (x, y, w, h) of the nodes the last frame drew showing this image file or text, in drawing order. */
	public List<float[]> drawn(String what) {
		List<float[]> found = new ArrayList<>();
		for (String line : show()) {
			if (line.startsWith(what + " at ") || line.startsWith("text \"" + what + "\" at ")) {
				String[] n = line.substring(line.lastIndexOf(" at ") + 4).replace("size ", "").split("[ ,x]");
				found.add(new float[] {Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3])});
			}
		}
		return found;
	}

	/** True when a node the last frame drew shows this image file or text. */
	public boolean shows(String what) {
		return !drawn(what).isEmpty();
	}

	/** Lets time pass, a frame at a time, until a drawn node shows this, at most ms; true when one does. */
	public boolean showsWithin(String what, int ms) {
		for (int t = 0; t < ms && !shows(what); t += FRAME_MS) {
			run(FRAME_MS);
		}
		return shows(what);
	}

	/** Taps the middle of the last drawn node that shows this image file or text. */
	public void tapOn(String what) {
		List<float[]> at = drawn(what);
		if (at.isEmpty()) {
			throw new AssertionError("nothing shows " + what + " in " + show());
		}
		tap(at.get(at.size() - 1));
	}

	/** tapOn(what), then lets ms pass. */
	public void tapOn(String what, int ms) {
		tapOn(what);
		run(ms);
	}

	/** Calls the server stand-in directly as the player with this uid (0: nobody); returns the reply's data. */
	public static JsonElement post(long uid, String method, String param) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server().url()).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("method=" + method + "&uid=" + (uid > 0 ? uid : "") + "&game_param="
				+ URLEncoder.encode(param, "UTF-8")).getBytes("UTF-8"));
		return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("data");
	}

	/** Sends one of GameRequests' requests through the game's own client; returns the reply (they answer before they return). */
	public static ApiResponse request(Consumer<BaseResponseListener> request) {
		ApiResponse[] reply = new ApiResponse[1];
		request.accept(new BaseResponseListener() {
			@Override
			public void onResponse(ApiResponse response) {
				reply[0] = response;
			}
		});
		return reply[0];
	}

	/** JSON text as the game's Gson reads a reply's data (objects as LinkedTreeMap). */
	public static LinkedTreeMap json(String text) {
		return (LinkedTreeMap) new Gson().fromJson(text, Object.class);
	}

	/** How many of this item the player's bag holds (0 for none). */
	public static int held(Player player, int item) {
		Skill s = player.bag.findConsumable(item);
		return s == null ? 0 : s.count;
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
