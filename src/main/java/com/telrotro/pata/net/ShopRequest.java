/*
 * ApiRequest fixed to AppConfig.serverUrl; set listener, then call request with parameters.
 */
package com.telrotro.pata.net;

import com.telrotro.pata.AppConfig;

public final class ShopRequest extends ApiRequest
{
	public ShopRequest() 
	{
		super(AppConfig.serverUrl, "", "");
	}
}
