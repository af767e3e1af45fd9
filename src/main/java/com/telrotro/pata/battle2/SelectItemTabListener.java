/*
 * Switches the shop to its item tab. It resets index to 0, hides every tab, shows the item table
 * and info panel, and sets mode 1. It then displays the first item, which requires items to be
 * non-empty, and re-enables the item list with its slider reset.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.assets.Member;

//物品
final class SelectItemTabListener extends BaseListener {
  final ShopListPanel owner;

  SelectItemTabListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    SoundManager.getInstance().playSound(13);
    owner.index = 0;
    owner.hideTabs();
    // 展示列表、详情
    owner.view.tableItemSmall.enabled = true;
    owner.view.infoPanel.enabled = true;
    owner.mode = 1;
    owner.showUnit((Member) owner.items.get(owner.index));
    // 刷新数据
    owner.itemPanel.hideScrollBar();
    // 启用列表
    owner.itemPanel.enable();
    owner.itemPanel.resetSlider();
  }
}
