/*
 * Base type whose update hook does nothing; subclasses override it.
 */
package com.telrotro.nodes;

public class Node {

	public void update(){
		
	}
	
}
