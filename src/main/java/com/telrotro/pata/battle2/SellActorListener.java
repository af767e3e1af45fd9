/*
 * Takes the entry at the owner's selected index, casts it to Hero and dispatches it as a
 * "sellActor" event on the owner's event channel for other code to handle.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;

// 卖出英雄
final class SellActorListener extends BaseListener {
  final EggHatchPanel owner;

  SellActorListener(EggHatchPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    Hero hero = (Hero) owner.eggs.get(owner.selectedIndex);
    Event sellActor = new Event("sellActor");
    sellActor.data = hero;
    owner.events.dispatch(sellActor);
  }
}
