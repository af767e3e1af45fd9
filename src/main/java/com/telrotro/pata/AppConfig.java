package com.telrotro.pata;

import java.util.ArrayList;

/**
 * Values shared by the whole program: the server address and the logged-in account, and the
 * day's gift, trade and duel records.
 */
public final class AppConfig {

	/** The game server; the setting pata.serverUrl points it at another machine. */
	public static String serverUrl = System.getProperty("pata.serverUrl", "http://localhost:8080/");
	public static String secretKey = "";
	public static String clientVersion = "1.0";

	public static String playerId = "0";
	public static Boolean loggedIn = false;
	public static String nickname = "";
	public static String token = "";

	/** Version suffixes of the cached shop table and of the other tables. */
	public static String deviceToken = "";
	public static String deviceId = "";

	/** Players traded with and duelled today, and gifts sent today. */
	public static ArrayList items = new ArrayList();
	public static ArrayList units = new ArrayList();
	public static int score = 0;
	public static Boolean tutorialDone = false;
}
