/*
 * On the task menu's close event, opens the task scene's home screen through the shared resources.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class TaskCloseAction extends com.telrotro.engine.events.BaseListener {
    final TaskScene owner;

    TaskCloseAction(TaskScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.resources.openScreen(owner.homeScene);
    }
}
