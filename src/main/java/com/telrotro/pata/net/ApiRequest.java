/*
 * Posts one form-encoded call to a JSON API and turns the reply into an ApiResponse for the
 * listener. request sends the fields method, sesskey, mnick, uid and game_param (params serialized
 * by Gson) through a new DefaultHttpClient and parses the body as a JSON object. A reply with a
 * ret field updates GameClock from its time field before the listener runs.
 */
package com.telrotro.pata.net;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.battle.GameClock;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ApiRequest
{
	public Gson 					jsonParser 				= new Gson();
	/**
	 * On the parsed-reply paths it is called and then cleared, so set it again before reusing this
	 * object.
	 */
	public BaseResponseListener listener 				= null;
	
	protected String 			url 					= "";
	protected String 			sessionKey 				= "";	
	protected String 			userTag 				= "";
	
	public ApiRequest(String apiUrl, String sessionKey, String userTag) 
	{
		this.url = apiUrl;
		this.sessionKey = sessionKey;
		this.userTag = userTag;
		this.sessionKey = AppConfig.secretKey;
	}
	
	/**
	 * Reports with the current epoch seconds and no data; unlike the parsed paths, it leaves
	 * listener set.
	 */
	private void notifyError(int errorCode)
	{
		// notify listener about the error
		ApiResponse response = new ApiResponse(errorCode, null, System.currentTimeMillis() / 1000, 0L);
		if(listener != null) listener.onResponse(response);
	}
	
	/**
	 * Blocks the calling thread until the reply is read or fails. Codes sent: 2 for a non-200
	 * status or a reply without ret, 3, 4 and 5 for protocol, encoding and I/O exceptions, 0 when
	 * the body is not a JSON object.
	 */
	public final void request(String method, Map params) 
	{
		HttpPost httpPost 			= new HttpPost(url);
		List<NameValuePair> nameVal = new ArrayList<NameValuePair>();		
		nameVal.add(new BasicNameValuePair("method", method));			
		nameVal.add(new BasicNameValuePair("sesskey", sessionKey));
		nameVal.add(new BasicNameValuePair("mnick", ""));	
		nameVal.add(new BasicNameValuePair("uid", AppConfig.playerId));
		
		// A null map still sends game_param as an empty value, so the field set is the same on
		// every call.
		if(params != null)
		{
			String gameParameter = jsonParser.toJson(params);
			nameVal.add(new BasicNameValuePair("game_param", gameParameter));
		}
		else
		{
			nameVal.add(new BasicNameValuePair("game_param", ""));
		}
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameVal, HTTP.UTF_8));
			
			HttpResponse httpResponse = httpClient.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() != 200) 
			{
				notifyError(2);
				return;
			}
			
			String webResponse = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8); 
			
			LinkedTreeMap responseObj = null;
			
			try {
				// Gson maps a JSON object to LinkedTreeMap; any other body fails the cast or
				// parses to null, leaving responseObj null.
				responseObj = (LinkedTreeMap) jsonParser.fromJson(webResponse, Object.class);
			}
			catch(Exception e) {
				
			}
								
			if(responseObj == null)
			{
				ApiResponse response = new ApiResponse(0, null, 0L, 0L);
				if(listener != null)
				{
					listener.onResponse(response);
					listener = null;
				}
			}
			else
			{	
				// no result code, notify listener with error code 2
				if(responseObj.get("ret") == null)
				{
					ApiResponse response = new ApiResponse(2, null, 0L, 0L);
					if(listener != null)
					{
						listener.onResponse(response);
						listener = null;
					}
				}
				else
				{
					// An empty ret string becomes 0; a ret of "7" becomes 7.
					int code = (!"".equals(responseObj.get("ret").toString()) ? Integer.parseInt(responseObj.get("ret").toString()) : 0);
					Object valueObj = responseObj.get("data");
					Long serverTime = Long.parseLong(responseObj.get("time").toString());
					Long execTime = Long.parseLong(responseObj.get("exetime").toString());
					
					// update server time base
					GameClock.setServerTime(serverTime);
					
					// The clock is set before the listener runs, so handlers already see the new
					// server time; only this path fills raw.
					ApiResponse response = new ApiResponse(code, valueObj, serverTime, execTime);
					response.raw = webResponse;
					
					if(listener != null)
					{
						listener.onResponse(response);
						listener = null;
					}
				}	
			}
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
			notifyError(3);
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			notifyError(4);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			notifyError(5);
		}
		finally
		{
			// Each call owns its own client, so shutting its connection manager here releases the
			// connection on every path.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
