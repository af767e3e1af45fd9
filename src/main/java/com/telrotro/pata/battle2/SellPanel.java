/*
 * Dialog node for selling some quantity of one held item. open wires the three buttons, slides the
 * board in, and enables the drag bar after the 800 ms tween. openFor binds the item, places the
 * bar at the left end of its track, and installs the click and per-frame listeners that turn the
 * bar's position into count. sell dispatches the item with that count as a "sell" event. close
 * removes the frame and touch-up listeners, slides the board out and disables the node on a timer.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.ui.ScrollBoardDialog;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

public final class SellPanel extends SceneNode {

  public ScrollBoardDialog stage = null;

  private TextButton closeButton = null;

  private TextButton sellButton = null;

  private TextButton backButton = null;

  private SceneManager session = null;

  /**
   * The item being sold; it stays null until openFor runs, and the count listener and sell both
   * read it.
   */
  Skill selectedItem = null;

  /**
   * Quantity chosen on the drag bar; SellCountListener never lets it drop below 1.
   */
  int count = 1;

  public SellPanel(ScrollBoardDialog sp, SceneManager scene) {
    super(sp);
    stage = sp;
    session = scene;

    sp.posX = 221.5f;
    sp.posY = 85f;

    closeButton = new TextButton(sp.closeButton);
    closeButton.state = 1;
    
    sellButton = new TextButton(sp.okButton);
    backButton = new TextButton(sp.cancelButton);
  }

  public final void open() {
    // 退出按钮
    closeButton.onPress(new BackToMainListener(this));
    // 取消按钮
    backButton.onPress(new CloseSellListener(this));
    // 出售按钮
    sellButton.onPress(new SellItemListener(this));
    // 启用节点
    enable();
    // 舞台效果
    stage.midBoard.posY = 400f;
    // The board starts 400 below its rest position at zero opacity, so the tween to y 0 and alpha
    // 100 reads as a slide-up fade-in.
    stage.midBoard.opacity = 0;
    // 渐入
    TweenConfig shopTween = new TweenConfig("easyIn");
    shopTween.targetY = 0f;
    shopTween.targetAlpha = 100;
    shopTween.duration = 800;
    // The enabling timer that follows uses the same 800 ms as this tween, so the drag bar only
    // responds once the board has arrived.
    new Tweener().start(stage.midBoard, shopTween);
    // 启用滑动
    new TimerStarter(800, new EnableTouchListener(this));
  }

  /**
   * selectedItem must be set before the enterFrame listener fires, because SellCountListener reads
   * its count, name and gold on every frame. The bar starts at x=239, the left end of its track.
   */
  public final void openFor(Skill item) {
    selectedItem = item;
    stage.dragBar.posX = 239f;
    stage.dragBar.posY = 162.8f;
    stage.dragBar.selected = true;
    stage.dragBar.addListener("onTouchClick", new ShowConfirmListener(this));
    // 事件
    stage.addListener("enterFrame", new SellCountListener(this));
    stage.itemBoard.clearChildren();
    Sprite icon = session.scene.getItemIcon(selectedItem.id);
    icon.posX = -2f;
    icon.posY = -3f;
    stage.itemBoard.addChild(icon);
  }

  @Override
  public final void disable() {
    super.disable();
    // Besides the base disable, this detaches the panel's target and the drag bar from their
    // parents and turns the bar off; a later open turns it back on through its timer.
    if (this.target.parent != null) {
      this.target.parent.removeChild(this.target);
    }

    // 滑动
    if (stage.dragBar.parent != null) {
      stage.dragBar.parent.removeChild(stage.dragBar);
    }
    stage.dragBar.enabled = false;
  }

  public final void close() {
    // 退出按钮
    closeButton.release();
    // 事件
    stage.removeListener("enterFrame");
    // The touch-up listener is added each time a drag starts, so it is removed here too in case
    // the dialog closes during a drag.
    stage.dragBar.removeListener("onTouchUp");
    // 渐出
    TweenConfig shopTween = new TweenConfig("easyIn");
    shopTween.targetY = 400f;
    shopTween.targetAlpha = 0;
    shopTween.duration = 500;
    // Disposal is scheduled at 300 ms while this fade lasts 500 ms, so the node is disabled before
    // the slide-out tween's duration has passed.
    new Tweener().start(stage.midBoard, shopTween);
    // 销毁
    new TimerStarter(300, new DisposePanelListener(this));
  }


  protected final void sell() {
    // The chosen count is written to the result of copy(), not to selectedItem, and that result
    // travels as the event data.
    Skill item = selectedItem.copy();
    item.count = count;
    Event sellItem = new Event("sell");
    sellItem.data = item;
    events.dispatch(sellItem);
    this.close();
  }

}
