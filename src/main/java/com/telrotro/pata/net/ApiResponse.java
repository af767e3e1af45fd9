/*
 * Holds one API result: code, the reply's data value, server time, exetime and, when parsed, the
 * raw body.
 */
package com.telrotro.pata.net;

import com.google.gson.internal.LinkedTreeMap;

public final class ApiResponse
{
	public int 			code 		= 0;
	public Object 		data 		= null;
	
	// raw api response data
	public String 		raw 		= "";
	
	public Long 		time 		= 0L;
	public Long 		execTime 	= 0L;
	
	public ApiResponse(int code, Object data, Long time, Long execTime) 
	{
		this.code = code;
		this.data = data;
		this.time = time;
		this.execTime = execTime;
	}
	
	/**
	 * Both getters work only when data holds a JSON object map; error responses carry null data.
	 */
	public final Object getValue(String key)
	{
		return ((LinkedTreeMap)data).get(key);
	}
	
	public final LinkedTreeMap getJsonObject(String key)
	{
		return (LinkedTreeMap) ((LinkedTreeMap)data).get(key);
	}
}
