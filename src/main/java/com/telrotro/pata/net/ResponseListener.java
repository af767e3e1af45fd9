package com.telrotro.pata.net;

/**
 * Callback contract through which requests deliver each ApiResponse, including error codes.
 */
public interface ResponseListener 
{
	public abstract void onResponse(ApiResponse response);
}
