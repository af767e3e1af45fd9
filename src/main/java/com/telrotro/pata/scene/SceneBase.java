/*
 * Gives the scene classes a shared event-dispatcher base; it adds no members of its own.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.EventDispatcher;

public class SceneBase extends EventDispatcher {

}
