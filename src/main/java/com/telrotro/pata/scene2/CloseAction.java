/*
 * On any event, re-enables stage drawing, hides the loading overlay and stops the scene timer when
 * one is set.
 */
package com.telrotro.pata.scene2;

final class CloseAction extends com.telrotro.engine.events.BaseListener {
    final BaseScene owner;

    CloseAction(BaseScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(com.telrotro.engine.events.Event event) {
        owner.stage.setDrawEnabled(true);
        owner.resources.router.hideLoading();
        if (((BaseScene)owner).timer!=null)((BaseScene)owner).timer.stop();
    }
}
