/*
 * Lifecycle contract for a scene: start begins it and dispose tears it down.
 */
package com.telrotro.pata.scene2;

public interface Scene {

	public void dispose();
	public void start();
}
