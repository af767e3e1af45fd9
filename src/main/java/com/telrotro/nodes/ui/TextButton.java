/*
 * Turns a sprite into a tappable button with scale feedback, a sound and a callback. The
 * constructor re-centres the sprite, then onPress or onPressWithCancel register touch listeners.
 * setPressed switches between active frame 1 and inactive frame 2. release removes the listeners
 * by event name, and update also disposes the sprite through SceneNode.
 */
package com.telrotro.nodes.ui;

import com.telrotro.nodes.SceneNode;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.data.SoundManager;

public final class TextButton extends SceneNode {

	public Boolean enabledFlag = true;
	public int state = 0;
	private Boolean downListenerAdded = false;
	public boolean pressed = true;

	public TextButton(Sprite spr){
		super(spr);

		// The offset becomes the sprite's centre and the position moves by the same amount. A 100
		// by 40 sprite at (10, 20) gets offset (50, 20) and position (60, 40).
		target.offsetX = target.getWidth() / 2.0f;
		target.offsetY = target.getHeight() / 2.0f;

		target.posX = target.posX + target.offsetX;
		target.posY = target.posY + target.offsetY;
		target.selected = true;
		target.setFrameStatic(1);
	}
	
	public final void onPress(final BaseListener listener) {
		target.addListener("onTouchClick", new BaseListener(){
			public final void onEvent(Event e){
				// Shrinks to 95% on click only while active; touch up always restores full size.
				if(pressed) {
					target.setScaleX(0.95f);
					target.setScaleY(0.95f);
				}
			}
		});

		target.addListener("onTouchUp", new BaseListener(){
			public final void onEvent(Event e){
				target.setScaleX(1f);
				target.setScaleY(1f);
			}
		});

		// The down handler is added once until release, so repeated onPress calls do not stack it.
		// The sound it plays depends on state: 1, 2 or any other value.
		if(!downListenerAdded){
			target.addListener("onTouchDown", new BaseListener(){
				public final void onEvent(Event e){
					if(pressed) {
						if(state == 1) {
							SoundManager.getInstance().playSound(3);
						} else if(state == 2) {
							SoundManager.getInstance().playSound(16);
						} else {
							SoundManager.getInstance().playSound(1);
						}
						listener.onEvent(e);
					}
				}
			});
			downListenerAdded = true;
		}
	}
	
	public final void onPressWithCancel(final BaseListener listener, final BaseListener cancel) {
		target.addListener("onTouchDown", new BaseListener(){
			public final void onEvent(Event e){
				if(!pressed){
					cancel.onEvent(e);
				}else{
					SoundManager.getInstance().playSound(1);
					listener.onEvent(e);
				}
			}
		});	

		// Setting the flag before onPress stops it from adding a second down handler. Only this
		// one runs, and it calls cancel when the button is inactive.
		downListenerAdded = true;
		onPress(listener);
	}

	public final void setPressed(Boolean value) {
		pressed = value;
		if(pressed) {
			target.setFrameStatic(1);
		} else {
			target.setFrameStatic(2);
		}
	}
	
	@Override
	public final void update(){
		super.update();
		release();
	}
	
	public final void release(){
		// Clearing the flag lets a later onPress register its down handler again.
		downListenerAdded = false;		
		target.removeListener("onTouchClick");
		target.removeListener("onTouchDown");
		target.removeListener("onTouchUp");
	}
	
	
}
