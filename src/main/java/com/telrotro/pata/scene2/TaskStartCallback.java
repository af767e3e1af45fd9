/*
 * Handles the menu's start-task event. The event data must be an ItemInfo. A loading overlay is
 * shown, and a map-task request is sent for its itemId with a callback holding that same ItemInfo.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.assets.ItemInfo;

final class TaskStartCallback extends com.telrotro.engine.events.BaseListener {
    final TaskScene owner;

    TaskStartCallback(TaskScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        ItemInfo level = (ItemInfo) e.data;
        owner.resources.router.showLoading();
        GameRequests.doMapTask(level.itemId, new TaskResultCallback(owner,level));
    }
}
