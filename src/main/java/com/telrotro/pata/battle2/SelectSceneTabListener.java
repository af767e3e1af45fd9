/*
 * Switches the shop to its scene tab. It resets index to 0, hides every tab, shows the scene table
 * and detail panel, and sets mode 3. It then shows the first scene, which requires scenes to be
 * non-empty, and re-enables the scene list with its slider reset.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.assets.Member;

//场景
final class SelectSceneTabListener extends BaseListener {
  final ShopListPanel owner;

  SelectSceneTabListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    SoundManager.getInstance().playSound(13);
    owner.index = 0;
    owner.hideTabs();
    // 展示列表、详情
    owner.view.tableBgSmall.enabled = true;
    owner.view.detailPanel.enabled = true;
    owner.mode = 3;
    owner.showItem((Member) owner.scenes.get(owner.index));
    // 刷新数据
    owner.scenePanel.hideScrollBar();
    // 启用列表
    owner.scenePanel.enable();
    owner.scenePanel.resetSlider();
  }
}
