/*
 * Keeps the task chosen at request time so the reply can be paired with it. The response and that
 * task go straight to the task scene's onTaskResult.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class TaskResultCallback extends BaseResponseListener {
    final TaskScene owner;

    private final ItemInfo task;

    TaskResultCallback(TaskScene scene,ItemInfo level){
        owner = scene;
        task = level;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.onTaskResult(task, response);
    }
}
