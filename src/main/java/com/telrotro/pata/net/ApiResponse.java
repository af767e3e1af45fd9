package com.telrotro.pata.net;

import com.a.a.b.x;

/**
 * raw is filled only for replies carrying ret; the other paths leave it empty.
 */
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
	 * Requires non-null data; error responses built by ApiRequest carry null data.
	 */
	public final Object getValue(String key)
	{
		return ((x)data).get(key);
	}
	
	public final x getJsonObject(String key)
	{
		return (x) ((x)data).get(key);
	}
}
