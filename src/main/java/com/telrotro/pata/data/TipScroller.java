/*
 * Per-frame mover for the TipScreen banner: drops it from -30 by 40 per frame to 210, holds there
 * while tipFrame counts up to 40, then raises it 40 per frame until it reaches -70, at or past
 * -40, after which the next pending tip is shown or the banner is hidden.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TipScroller extends BaseListener {
	final TipScreen owner;

    TipScroller(TipScreen outer) {
        owner = outer;
    }
	
	@Override
	public final void onEvent(Event event) {
		if (this.owner.tipFrame == 0) this.owner.tipsBar.posY += 40;
		if (this.owner.tipFrame >= 40) this.owner.tipsBar.posY -= 40;
		if (this.owner.tipsBar.posY >= 200)
			this.owner.tipFrame = this.owner.tipFrame + 1;
		if (this.owner.tipsBar.posY <= -40) {
			this.owner.tipsBar.removeListener("enterFrame");
			// Removes the finished tip; showTip registers a fresh listener for the next one.
			this.owner.pendingTips.remove(0);
			if (owner.pendingTips.size() > 0)
				owner.showTip((String)this.owner.pendingTips.get(0));
			else {
				this.owner.showing = false;
				this.owner.tipsBar.enabled = false;
				if (owner.tipsBar.parent != null)
					owner.tipsBar.parent.removeChild(owner.tipsBar);
			}
		}				
	}
}
