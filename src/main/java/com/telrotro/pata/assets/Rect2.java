/*
 * Holds four integer rectangle edges, all starting at 0.
 */
package com.telrotro.pata.assets;

public final class Rect2{
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	
	public Rect2() {

	}
}
