/*
 * Declares an empty final class with no fields or methods.
 */
package com.telrotro.pata.assets;

public final class Reward {
	
}
