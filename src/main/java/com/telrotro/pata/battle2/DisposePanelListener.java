/*
 * Timer callback scheduled by the sell panel's close; 300 ms later it disables and detaches the
 * panel and its drag bar.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//卸载节点
final class DisposePanelListener extends BaseListener {
  final SellPanel owner;

  DisposePanelListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    // 销毁
    owner.disable();
  }
}
