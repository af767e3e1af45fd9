/*
 * On the event, calls applyDamage on the UnitAi captured at construction, with the stored index
 * and false; neither the event nor the screen reference is used.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.battle.UnitAi;

final class ToggleTabListener extends BaseListener {
    final BattleScreen screen;
    private final UnitAi attribute;
    private final int index;

    ToggleTabListener(BattleScreen battleScreen, UnitAi attribute, int index) {
        super();
        this.screen = battleScreen;
        this.attribute = attribute;
        this.index = index;
    }

    @Override
    public final void onEvent(Event event) {
        this.attribute.applyDamage(index, false);
    }
}
