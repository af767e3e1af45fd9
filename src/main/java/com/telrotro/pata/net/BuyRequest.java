/*
 * Points ApiRequest at AppConfig.serverUrl; set listener, then call request to send.
 */
package com.telrotro.pata.net;

import com.telrotro.pata.AppConfig;

public final class BuyRequest extends ApiRequest
{
	public BuyRequest() 
	{
		super(AppConfig.serverUrl, "", "");
	}
}
