/*
 * ApiRequest bound to AppConfig.serverUrl; the method string passed to request selects the call.
 */
package com.telrotro.pata.net;

import com.telrotro.pata.AppConfig;

public final class LogoutRequest extends ApiRequest
{
	public LogoutRequest() 
	{
		super(AppConfig.serverUrl, "", "");
	}
}
