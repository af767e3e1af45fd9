/*
 * Packs the panel's left, right and selectedStone into a MIX_TYPE event, dispatches it to the
 * panel's listeners and then closes the panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SaveStateHandler extends BaseListener {
	final SoulMergePanel owner;
	SaveStateHandler(SoulMergePanel panel){owner=panel;}

	@Override
	public final void onEvent(Event event) {

		Event e=new Event(SoulMergePanel.MIX_TYPE);
			e.data=new Object[]{owner.left,owner.right,owner.selectedStone};
			owner.events.dispatch(e);
			owner.close();
	}

}
