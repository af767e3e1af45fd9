/*
 * Reads and writes small text files in the app's private storage through the Main context stored
 * by setContext, which must be called before any read or write. Before each access, the given name
 * is turned into a file name by appending AppConfig.deviceToken, AppConfig.deviceId or
 * AppConfig.playerId. A shared Gson instance turns maps into JSON strings and JSON strings back
 * into plain objects.
 */
package com.telrotro.pata.data;

import android.content.Context;

import com.google.gson.Gson;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.Main;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public final class FileStore
{
	private static Main context = null;
	public static Gson gson = new Gson();
	
	/**
	 * Decodes the whole file as UTF-8. A missing or unreadable file gives "", because the
	 * exception is only printed.
	 */
	public static String readFile(String name)
	{
		String res = "";
		name = resolveFileName(name);
		
		try (FileInputStream fin = context.openFileInput(name))
		{
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return res;
	}
	
	public static String toJson(Map data)
	{
		return gson.toJson(data);
	}
	
	public static void setContext(Main context)
	{
		FileStore.context = context;
	}
	
	public static void writeFile(String name, String content)
	{
		name = resolveFileName(name);
		
		try
		{
			FileOutputStream fout = context.openFileOutput(name, Context.MODE_PRIVATE);
			byte[] bytes = content.getBytes();
			fout.write(bytes);
			fout.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static Object fromJson(String data)
	{
		return gson.fromJson(data, Object.class);
	}
	
	/**
	 * A missing file also counts as empty, because readFile returns "" when the read fails.
	 */
	public static boolean fileIsEmpty(String name)
	{
		return readFile(name).length() == 0;
	}
	
	// "user" and "system" are stored as is, every other file name gets a suffix
	private static String resolveFileName(String name)
	{
		if (name == "user" || name == "system")
		{}
		else if (name == "shopData")
		{
			// For example, "shopData" becomes "shopData" followed by the value of
			// AppConfig.deviceToken.
			name += AppConfig.deviceToken;
		}
		else
		{
			// Only these eight names get the device id. Any other name, such as "settings", falls
			// through and gets AppConfig.playerId.
			if (name == "itemData" || name == "partData" || name == "suitData" || name == "actorData" || name == "towerData" || name == "partyData" || name == "questData" || name == "mapData")
			{
				name += AppConfig.deviceId;
			}
			else
			{
				name += AppConfig.playerId;
			}
		}
		
		return name;
	}
}
