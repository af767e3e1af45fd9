package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.telrotro.pata.data.SoundManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The title screen's jobs, played through Main as the player does: the tables load and
 * are cached, log in, register, log out, the saved account, feedback and the sound switch.
 * Native graphics, so that the labels and tips are drawn and can be read and tapped.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest {

	/** Launches as a new process would, and waits until the tables are loaded and the menu answers. */
	private static Host start() throws Exception {
		Host host = Host.launch();
		host.run(7000);
		return host;
	}

	/** Opens the login board through the settings button, as a player who is not logged in. */
	private static void openBoard(Host host) {
		host.tapOn("ui/Button_Setting_4.png", 500);
	}

	private static void typeAt(Host host, String field, String text) {
		host.tapOn(field);
		host.type(text);
	}

	/** Types account and password into the login form and presses log in. */
	private static void logIn(Host host, String name, String pass) {
		openBoard(host);
		typeAt(host, "ui/Input_Select_1.png", name);
		typeAt(host, "ui/Input_Select_2.png", pass);
		host.tapOn("ui/Button_Login.png", 500);
	}

	/** Opens the register form and registers an account. */
	private static void register(Host host, String name, String pass) {
		openBoard(host);
		host.tapOn("ui/Button_Register.png", 500);
		host.tap(host.drawn("ui/Input_Select_1.png").get(0));
		host.type(name);
		host.tapOn("ui/Input_Select_1.png");
		host.type(pass);
		host.tapOn("ui/Button_Register_2.png", 500);
	}

	/** Sends GameUser.register or GameUser.login as the game does; returns the uid answered, or -1. */
	private static long post(String method, String name, String pass) throws Exception {
		JsonElement data = Host.post(0, method, "{\"account\":\"" + name + "\",\"password\":\"" + pass + "\"}");
		return data.isJsonObject() ? data.getAsJsonObject().get("uid").getAsLong() : -1;
	}

	private static boolean cached(String prefix) {
		for (String f : new File(RuntimeEnvironment.getApplication().getFilesDir().getPath()).list()) {
			if (f.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	// The tables come from the server on the first start and from the cache on the next.
	@Test
	public void titleLoadsTheTablesAndTheNextStartReadsThemFromTheCache() throws Exception {
		Host host = start();
		int stages = host.scenes().data.getStages().size();
		assertTrue(stages > 0);
		assertTrue(cached("itemData") && cached("shopData") && cached("mapData"));
		int calls = Host.server().calls("GameData.");
		host = start();
		assertEquals(calls, Host.server().calls("GameData."));
		assertEquals(stages, host.scenes().data.getStages().size());
		assertTrue(host.scenes().data.getItem(666) != null);
	}

	// The typed account and password log in, and the next start logs in from the saved user file.
	@Test
	public void typedAccountLogsInAndTheNextStartLogsInFromTheSavedUser() throws Exception {
		long uid = post("GameUser.register", "tjbob", "456");
		Host host = start();
		int stages = host.scenes().data.getStages().size();
		logIn(host, "tjbob", "456");
		assertTrue(AppConfig.loggedIn);
		assertEquals(String.valueOf(uid), AppConfig.playerId);
		assertTrue(host.show().toString(), host.shows("ID:tjbob"));
		assertEquals(stages, host.scenes().data.getStages().size());
		int logins = Host.server().calls("GameUser.login");
		host = start();
		assertEquals(logins + 1, Host.server().calls("GameUser.login"));
		assertTrue(AppConfig.loggedIn);
		assertTrue(host.shows("ID:tjbob"));
	}

	// Register makes the account on the server and logs in with it.
	@Test
	public void registerMakesTheAccountAndLogsIn() throws Exception {
		Host host = start();
		register(host, "tjcarl", "789");
		assertTrue(AppConfig.loggedIn);
		assertTrue(host.shows("ID:tjcarl"));
		assertEquals(Long.parseLong(AppConfig.playerId), post("GameUser.login", "tjcarl", "789"));
	}

	// Log out, confirmed, clears the login and brings the login form back.
	@Test
	public void logOutClearsTheLogin() throws Exception {
		post("GameUser.register", "tjdan", "111");
		Host host = start();
		logIn(host, "tjdan", "111");
		host.logOut();
		assertFalse(AppConfig.loggedIn);
		assertEquals("", AppConfig.playerId);
		assertTrue(host.shows("未登录 "));
		host.tapOn("ui/Button_Start_1_up.png", 500);
		assertTrue(host.shows("请先登录或注册游戏"));
		assertTrue(host.shows("ui/Button_Login.png"));
	}

	// The forget button shows the saved account and password.
	@Test
	public void forgetShowsTheSavedAccount() throws Exception {
		Host host = start();
		register(host, "tjeve", "222");
		host.logOut();
		openBoard(host);
		host.tapOn("ui/Button_Forget.png", 500);
		assertTrue(host.show().toString(), host.shows("当前帐号:《tjeve》密码：《222》"));
	}

	// Feedback typed after the feedback button reaches the server, whatever its characters.
	@Test
	public void feedbackIsSent() throws Exception {
		Host host = start();
		host.tapOn("ui/Button_Feed_Back.png");
		host.type("Nice game, 谢谢!");
		host.run(500);
		assertEquals("Nice game, 谢谢!", Host.server().mails().get(Host.server().mails().size() - 1));
		assertTrue(host.show().toString(), host.shows("发送成功！云舟感谢您对游戏的建议和反馈！"));
	}

	// The sound switch turns the sound off and on, and the next start keeps the choice.
	@Test
	public void soundSwitchIsRemembered() throws Exception {
		post("GameUser.register", "tjfay", "333");
		Host host = start();
		logIn(host, "tjfay", "333");
		openBoard(host);
		host.tapOn("ui/Button_Music_On.png", 300);
		assertFalse(SoundManager.getInstance().soundEnabled);
		assertTrue(host.shows("声音  关"));
		assertFalse(host.shows("ui/Button_Music_On.png"));
		host = start();
		assertFalse(SoundManager.getInstance().soundEnabled);
		openBoard(host);
		host.tapOn("ui/Button_Music_Off.png", 300);
		assertTrue(SoundManager.getInstance().soundEnabled);
		host = start();
		assertTrue(SoundManager.getInstance().soundEnabled);
	}

	// Refused before any request: an empty account, an empty password, an empty feedback.
	@Test
	public void emptyFieldsAndEmptyFeedbackAreRefused() throws Exception {
		Host host = start();
		int before = Host.server().calls("GameUser.login") + Host.server().calls("GameUser.sendMail");
		openBoard(host);
		typeAt(host, "ui/Input_Select_1.png", "tjhal");
		host.tapOn("ui/Button_Login.png");
		assertTrue(host.shows("请输入密码！"));
		host = start();
		openBoard(host);
		typeAt(host, "ui/Input_Select_1.png", "");
		typeAt(host, "ui/Input_Select_2.png", "1");
		host.tapOn("ui/Button_Login.png");
		assertTrue(host.shows("请输入帐号！"));
		host.run(3000);
		host.tapOn("ui/Button_Feed_Back.png");
		host.type("");
		assertTrue(host.shows("噢！至少说一两句吧？"));
		assertEquals(before, Host.server().calls("GameUser.login") + Host.server().calls("GameUser.sendMail"));
		assertFalse(AppConfig.loggedIn);
	}

	// The server's refusals: a wrong password, an unknown account, a taken name.
	@Test
	public void wrongPasswordUnknownAccountAndTakenNameAreRefused() throws Exception {
		post("GameUser.register", "tjian", "555");
		Host host = start();
		logIn(host, "tjian", "556");
		assertTrue(host.shows("密码错误！"));
		host = start();
		logIn(host, "tjnobody", "555");
		assertTrue(host.shows("帐号不存在！"));
		assertFalse(AppConfig.loggedIn);
		host = start();
		register(host, "tjian", "1");
		assertTrue(host.shows("帐号已存在！"));
		assertFalse(AppConfig.loggedIn);
		host.run(3000);
		host.tapOn("ui/Button_Close_1.png", 500);
		logIn(host, "tjian", "555");
		assertTrue(AppConfig.loggedIn);
	}
}
