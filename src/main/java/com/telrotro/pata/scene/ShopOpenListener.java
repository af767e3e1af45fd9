/*
 * Ignores the event it receives and instead dispatches a new Event built from
 * TownScene.closeBattleEvent through its EggSellDialog's dispatch method.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ShopOpenListener extends BaseListener {
    final EggSellDialog owner;

    ShopOpenListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.dispatch(new Event(TownScene.closeBattleEvent));
    }
}
