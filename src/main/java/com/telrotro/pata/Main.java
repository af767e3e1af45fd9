package com.telrotro.pata;

import android.app.Activity;
import android.os.Bundle;

import com.telrotro.engine.core.TimerLoop;
import com.telrotro.nodes.ui.TextInput;
import com.telrotro.pata.data.GameLauncher;

/**
 * The starting Activity. It starts the timer loop on the UI thread, lets GameLauncher build the
 * GameView, and adds the hidden text field after the view is set, since setContentView clears
 * what was added before.
 */
public class Main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TimerLoop.startLoop();
		new GameLauncher(this);
		TextInput.init(this);
	}
}
