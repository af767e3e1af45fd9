/*
 * Passes an event's Character payload to the battle screen's tryUseSkill together with its left
 * and right fighters, which are read from the screen when the event fires rather than when the
 * listener is made.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Character;

final class ActorEventListener extends BaseListener {
    final BattleScreen screen;

    ActorEventListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event data) {
        this.screen.tryUseSkill((Character) data.data, this.screen.leftFighter, this.screen.rightFighter);
    }
}
