/*
 * Shows one letter inside a LetterDialog, either as a read-only received letter or as a form for
 * writing one, and reports the user's choice as events on the node's event bus. initView attaches
 * a small handler to each button and to the input field, then slides the board in. showLetter
 * chooses which buttons are live and fills the text from the letter's rank and token. The send,
 * add-friend and delete actions each dispatch an event carrying the letter, or its coins value for
 * delete, and then call close, which removes listeners, slides the board out and detaches the node
 * on a timer.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.nodes.ui.TextInput;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.LetterDialog;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

/**
 * Panel that shows one letter, either received (read-only) or being written, and turns its buttons
 * into events.
 */
public final class LetterPanel extends SceneNode {
	/**
	 * Dialog whose child nodes this panel drives; it is package-visible so LetterTextHandler can
	 * write into its body text.
	 */
	LetterDialog scene = null;
	private TextButton closeButton = null;
	private TextButton sendButton = null;
	private TextButton backButton = null;
	private TextButton deleteButton = null;
	private TextButton addFriendButton = null;
	private TextButton replyButton = null;
	private TextButton deleteLetterButton = null;
	/**
	 * Letter on display, set by showLetter; trySend, addFriend, deleteLetter and writeReply all
	 * read it, so showLetter must run before any of them.
	 */
	private Account letter = null;
	private SceneManager gameContext = null;

	public LetterPanel(LetterDialog scene, SceneManager gameContext) {
		super(scene);
		this.scene = scene;
		this.gameContext = gameContext;
		// Fixed position of the dialog, set once; the entry and exit tweens move letterBoard, not
		// the dialog itself.
		this.scene.posX = 221.5F;
		this.scene.posY = 85.0F;

		this.closeButton = new TextButton(this.scene.closeTopButton);
		this.closeButton.state = 1;

		this.sendButton = new TextButton(this.scene.confirmButtonAlt);

		this.backButton = new TextButton(this.scene.cancelButton);

		this.deleteButton = new TextButton(this.scene.closeButtonSecondary);

		this.addFriendButton = new TextButton(this.scene.okButton);

		this.replyButton = new TextButton(this.scene.replyButton);

		this.deleteLetterButton = new TextButton(this.scene.rejectButton);
	}

	/**
	 * Releases the close button and drops every "sendLetter" listener and the shared TextInput's
	 * "change" listeners, so nothing registered for those events hears them afterwards.
	 */
	private void playSendSound() {
		this.closeButton.release();

		events.removeListener("sendLetter");
		TextInput.stage.removeListener("change");
	}

	/**
	 * Attaches one handler to each button and a touch handler to the input field, enables the node
	 * and starts the board's entry tween.
	 */
	public final void initView() {
		this.closeButton.onPress(new LetterCloseHandler(this));
		this.backButton.onPress(new LetterDismissHandler(this));
		this.scene.inputField.addListener("onTouchDown", new LetterTouchHandler(this));
		this.sendButton.onPress(new LetterSendHandler(this));
		this.addFriendButton.onPress(new LetterAddFriendHandler(this));
		this.deleteButton.onPress(new LetterDeleteHandler(this));
		this.deleteLetterButton.onPress(new LetterDeleteButtonHandler(this));
		this.replyButton.onPress(new LetterReplyHandler(this));

		enable();
		// The board starts 400 below its rest position and transparent, then tweens to y 0 and
		// opacity 100 over a duration of 800.
		this.scene.letterBoard.posY = 400.0F;
		this.scene.letterBoard.opacity = 0;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 0.0F;
		config.targetAlpha = 100;
		config.duration = 800L;

		new Tweener().start(this.scene.letterBoard, config);
	}

	public final void showLetter(Account letter, Boolean received) {
		this.letter = letter;

		// All six action buttons are disabled first, so only the pair chosen below ends up
		// enabled; the top close button is left alone.
		this.deleteButton.disable();
		this.addFriendButton.disable();
		this.replyButton.disable();
		this.deleteLetterButton.disable();

		this.backButton.disable();
		this.sendButton.disable();

		// Pick the buttons by letter type; type 4 is a friend request.
		if (letter.rank == 1) {
			// Rank 1 received enables reply and delete, and rank 1 being written enables send and
			// back. Any rank other than 1 or 4 enables send and delete, whatever the value of
			// received.
			if (received) {
				this.replyButton.enable();
				this.deleteButton.enable();
			} else {
				this.sendButton.enable();
				this.backButton.enable();
			}

		} else if (letter.rank == 4) {
			this.addFriendButton.enable();
			this.deleteLetterButton.enable();
		} else {
			this.sendButton.enable();
			this.deleteButton.enable();
		}

		// Both input areas start disabled; below, the received branch turns lineBox back on and
		// the compose branch turns the input field on and changes the body colour.
		this.scene.lineBox.enabled = false;
		this.scene.inputField.enabled = false;
		this.scene.bodyText.color = -1;

		// The icon holder is cleared first, so repeated calls leave only the icon for the current
		// rank.
		this.scene.letterIcon.clearChildren();
		Sprite icon = this.gameContext.scene.getLetterMediumIcon(letter.rank);
		icon.posX = -1.0F;
		this.scene.letterIcon.addChild(icon);

		if (received) {
			this.scene.lineBox.enabled = true;
			this.scene.senderText.setText(new StringBuilder().append("来至：").append(letter.nickname).append(" 的信件").toString());

			if (letter.rank == 2) {
				// Ranks 2 and 5 read token as an item id. If it does not parse as an int or the
				// lookup throws, the exception is swallowed and bodyText keeps whatever text it
				// already held.
				try {
					Skill skill = this.gameContext.data.getItem(Integer.parseInt(letter.token));
					this.scene.bodyText.setText(new StringBuilder().append("送你一个 ").append(skill.name).toString());
				} catch (Exception ignored) {
				}
			} else if (letter.rank == 3) {
				// Rank 3 places token inside the message as the amount.
				this.scene.bodyText.setText(new StringBuilder().append("和你的战士进行了合魂 ，你得到了").append(letter.token).append("金币分成").toString());
			} else if (letter.rank == 4) {
				this.scene.bodyText.setText(new StringBuilder().append(letter.nickname).append("请求和你成为朋友").toString());
			} else if (letter.rank == 5) {
				try {
					Skill skill = this.gameContext.data.getItem(Integer.parseInt(letter.token));
					this.scene.bodyText.setText(new StringBuilder().append("和你进行了交易，你得到一个 ").append(skill.name).toString());
				} catch (Exception ignored) {
				}
			} else if (letter.rank == 6) {
				// Rank 6 shows the first duel message when token is "1" and the second for any
				// other non-null token.
				if (letter.token.equals("1"))
					this.scene.bodyText.setText("和你发生了决斗！你的战士输了！");
				else
					this.scene.bodyText.setText("和你发生了决斗！你的战士赢了！");
			} else {
				// Rank 1 and any rank not listed above show token verbatim as the body.
				this.scene.bodyText.setText(letter.token);
			}

		} else {
			// Compose mode: the body starts empty and becomes editable through the input field's
			// touch handler.
			this.scene.bodyText.color = -16777216;
			this.scene.inputField.enabled = true;
			this.scene.senderText.setText(new StringBuilder().append("写信给 ").append(letter.nickname).toString());
			this.scene.bodyText.setText("");
		}
	}

	@Override
	public final void update() {
		// Runs the same listener teardown as close, but without the exit tween or the "close"
		// event.
		playSendSound();
	}

	@Override
	public final void disable() {
		super.disable();

		// The null check lets disable run after the dialog is already detached, for example on a
		// second call.
		if (this.target.parent != null)
			this.target.parent.removeChild(this.target);
	}

	/**
	 * Steps in order: listeners are removed, the board tweens down to y 400 and opacity 0 over a
	 * duration of 500, a 300 timer is set to call disable and detach the node, and "close" is
	 * dispatched within this call.
	 */
	public final void close() {
		playSendSound();

		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 400.0F;
		config.targetAlpha = 0;
		config.duration = 500L;

		new Tweener().start(this.scene.letterBoard, config);

		new TimerStarter(300, new LetterHideHandler(this));

		events.dispatch(new Event("close"));
	}

	/**
	 * Opens the shared text input with the current body text and routes its "change" events into
	 * bodyText.
	 */
	protected final void setupInputListener() {
		TextInput.filterEnabled = false;
		// Every "change" listener on the shared stage is removed before adding one, so each edit
		// is written into bodyText by a single LetterTextHandler.
		TextInput.stage.removeListener("change");
		TextInput.stage.addListener("change", new LetterTextHandler(this));
		TextInput.show(this.scene.bodyText.getText(), Boolean.valueOf(false));
	}

	protected final void trySend() {
		// An empty body only shows a tip; nothing is sent and the panel stays open.
		if (this.scene.bodyText.getText().length() <= 0) {
			this.gameContext.router.addTip("请输入信件内容！");
		} else {
			// The typed text replaces token on the same Account object, and that object becomes
			// the event's data.
			this.letter.token = this.scene.bodyText.getText();

			Event evt = new Event("sendLetter");
			evt.data = this.letter;
			events.dispatch(evt);
			close();
		}
	}

	protected final void addFriend() {
		Event evt = new Event("addFriend");
		// The whole letter object is the event data; the panel closes right after the dispatch.
		evt.data = this.letter;
		events.dispatch(evt);
		close();
	}

	protected final void deleteLetter() {
		Event evt = new Event("delLetter");
		// Unlike the other actions, delete carries only the letter's coins field, not the letter
		// itself.
		evt.data = this.letter.coins;
		events.dispatch(evt);
		close();
	}

	protected final void writeReply() {
		// Reuses the letter on display: clearing token and showing it again with received false
		// switches the panel to compose mode. The rank is kept, so a rank 1 letter, the only rank
		// whose reply button showLetter enables, gets send and back.
		Account letter = this.letter;
		letter.token = "";

		showLetter(letter, Boolean.valueOf(false));
	}
}
