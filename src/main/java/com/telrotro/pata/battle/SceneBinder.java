/*
 * Battle entity that only stores an ItemSpec config and a CenterView panel; it has setters for
 * both and no getters.
 */
package com.telrotro.pata.battle;

import com.telrotro.pata.assets.ItemSpec;
import com.telrotro.pata.battle2.CenterView;

public final class SceneBinder extends BattleEntity {
	private ItemSpec config = null;
	private CenterView panel = null;
	
	public final void setConfig(ItemSpec i) {
		this.config = i;
	}
	
	public final void setPanel(CenterView c) {
		this.panel = c;
	}
}
