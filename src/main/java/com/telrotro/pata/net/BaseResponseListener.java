/*
 * Abstract ResponseListener base; subclasses supply onResponse and are assigned to
 * ApiRequest.listener.
 */
package com.telrotro.pata.net;

public abstract class BaseResponseListener implements ResponseListener
{
	public BaseResponseListener() 
	{
		
	}
	
	@Override
	public abstract void onResponse(ApiResponse response);
}
