/*
 * Run by load's 100 ms timer, it tweens the shop view from x 150 at zero opacity to x 0 at alpha
 * 100 over 200 ms, the reverse of closeShop's back slide.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

//渐入
final class ShowEasyInListener extends BaseListener {
  final ShopListPanel owner;

  ShowEasyInListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    // 渐入
    TweenConfig shopTween = new TweenConfig("easyIn");
    shopTween.targetX = 0f;
    shopTween.targetAlpha = 100;
    shopTween.duration = 200;
    new Tweener().start(owner.view, shopTween);
  }
}
