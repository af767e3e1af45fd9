/*
 * Handles the text entered after CloseConfirmHandler opens the input. An empty or unparsable entry
 * only shows a tip, and a number is passed on as a player search.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;
import com.telrotro.nodes.ui.TextInput;

final class IdSubmitHandler extends BaseListener {
	final GiftScene scene;
	
	IdSubmitHandler(GiftScene scene) {
		this.scene = scene;
	}	

    @Override
    public final void onEvent(Event evt) {
        // Clears the input's listeners first, because CloseConfirmHandler adds a new
        // IdSubmitHandler on every press.
        TextInput.stage.clearListeners();
        
        String idStr = evt.data.toString();
        if (idStr.length() <= 0) {
            this.scene.session.router.addTip("请输入正确ID");
        } else {
            // Text that is not a decimal long gets the same message as empty input.
            Long uid;
            try {
                uid = Long.parseLong(idStr);
            } catch (NumberFormatException e) {
                this.scene.session.router.addTip("请输入正确ID");
                return;
            }
            
            // Reuses the incoming event, retyped to the search event and carrying the parsed Long,
            // so "12345" becomes 12345L; parseLong also accepts a leading sign, as in "-5".
            evt.type = TownScene.searchPlayerEvent;
            evt.data = uid;
            
            this.scene.events.dispatch(evt);
        }
    }
}
