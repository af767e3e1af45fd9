/*
 * Fills a TowerInfoPanel with the current unit's stats and slides it in. hide slides it out and
 * detaches it after 400 ms through HideFinishedHandler. populate registers the close button's
 * handler, and hide releases that button.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.TowerInfoPanel;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

import java.util.ArrayList;

public final class SkillScene extends SceneNode {
	private TowerInfoPanel host;
	private TextButton buttonPanel;
	private SceneManager session;
	private Item skillData;
	
	public SkillScene(TowerInfoPanel host, SceneManager session) {
		super(host);

		this.host = null;
		this.buttonPanel = null;
		this.session = null;
		this.skillData = null;

		this.host = host;
		this.session = session;
		this.buttonPanel = new TextButton(this.host.closeButton);
		this.buttonPanel.state = 1;
	}
	
	public final void populate() {
		this.buttonPanel.onPress(new HideRequestHandler(this));

		Player player = this.session.data.getCurrentUnit();

		this.host.nameText.setText(player.name);
		this.host.infoGroup.clearChildren();

		Sprite leader = this.session.scene.getUserIcon(2);
		this.host.infoGroup.addChild(leader);

		this.host.levelValue.setText(String.valueOf(player.attack));
		this.host.subtitleText.setText("ID:" + AppConfig.playerId);

		this.host.barracksValue.setText( player.config.getHeroes().size()
				+ "/" + player.heroCapacity);
		// Starts at 15 and drops by one for each history item with a non-zero count, and is shown
		// over 14: three such items give "12/14".
		int i = 15;

		for (Item item : (ArrayList<Item>) this.session.data.getCurrentUnit().pits.getHistory()) {
			if (item.count != 0) {
				--i;
			}
		}

		this.host.towerSlotValue.setText(i + "/" + 14);

		// Reuses i to count the stages whose durability is 1, shown over 13.
		i = 0;
		
		for (ItemInfo terrainInfo : (ArrayList<ItemInfo>) this.session.data.getStages()) {
			if (terrainInfo.durability == 1) {
				++i;
			}
		}

		this.host.occupiedLandValue.setText(i + "/" + 13);

		this.host.friendCountValue.setText(this.session.data
				.getMarchQueue().size()
				+ "/" + 30);

		// The level icon frame is the player's attack value, the same number that levelValue
		// shows.
		this.host.levelIcons.setFrameStatic(player.attack);

		enable();

		// Slides in from y = -50 at zero opacity to y = 25.3 at full opacity over 400 ms, the
		// reverse of hide.
		this.host.posY = -50.0f;
		this.host.opacity = 0;

        TweenConfig cfg = new TweenConfig("easyIn");
        cfg.targetY = 25.3f;
        cfg.targetAlpha = 100;
        cfg.duration = 400;

		new Tweener().start(this.host, cfg);
	}
	
	@Override
	public final void disable() {
		super.disable();
		if (this.target.parent != null) {
			this.target.parent.removeChild(this.target);
		}
	}
	
	public final void hide() {
		this.buttonPanel.release();

		this.events.dispatch(new Event("close"));

        TweenConfig cfg = new TweenConfig("easyIn");
        cfg.targetY = -50.0f;
        cfg.targetAlpha = 0;
        cfg.duration = 400;
        
		Tweener tweener = new Tweener();
		tweener.start(this.host, cfg);

		// Matches the 400 ms tween, so the panel is detached only after it has slid out.
		new TimerStarter(400, new HideFinishedHandler(this));
	}
}
