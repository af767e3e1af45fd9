/*
 * Drives a static EditText that captures keyboard text and reports it through the stage
 * dispatcher. init must run first: it attaches the view at 1 by 0 pixels with a transparent
 * background, then wires a text watcher and a Done action. Every edit stores the text and
 * dispatches the shared "change" event. Done dispatches a fresh "close" event carrying the latest
 * change data. show loads a starting value, focuses the view and opens the soft keyboard.
 */
package com.telrotro.nodes.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.pata.Main;

public final class TextInput {

	private static EditText editText = null;
	public static EventDispatcher stage = new EventDispatcher();
	static Event changeEvent = null;
	private static Event closeEvent = null;

	private static Main host = null;

	public static Boolean filterEnabled = true;
	public static Boolean passwordMode = false;
	public static String text = "";

	public static void init(Main mainActivity) {
		host = mainActivity;
		changeEvent = new Event("change");
		closeEvent = new Event("close");

		editText = new EditText(mainActivity);
		host.addContentView(editText, new ViewGroup.LayoutParams(1, 0));

		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE) {
					Event nEvent = new Event("close");
					// Creates a new event each time, carrying the text last reported by a change
					// event.
					nEvent.data = changeEvent.data;
					stage.dispatch(nEvent);
				}
				return false;
			}
		});

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
				// changeEvent is reused, so a listener that keeps the event sees its data replaced
				// by later edits.
				changeEvent.data = s.toString();
				text = s.toString();
				stage.dispatch(changeEvent);
			}

			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public final void afterTextChanged(Editable s) {
				// Only the last character is checked. Digits always stay; in passwordMode any
				// other character is removed; otherwise '@', A to Z and a to z stay and the rest
				// are removed. Deleting from the Editable here makes the watcher run again, so
				// change listeners see the typed text and then the trimmed one. An empty string
				// throws on substring and is skipped by the catch.
				if(filterEnabled) {
					try {
						String value = s.toString();
						char lastChar = value.substring(value.length() - 1, value.length()).toCharArray()[0];
	
						if((lastChar >= '0') && (lastChar <= '9')) {
							return;
						}
	
						if(passwordMode) {
							s.delete(value.length() - 1, value.length());
							return;
						}
	
						if(((lastChar < '@') || (lastChar > 'Z'))
								&& ((lastChar <= '`') || (lastChar > 'z'))) {
							s.delete(value.length() - 1, value.length());
							return;
						}
							
					} catch(Exception e) {
						return;
					}
				}
			}
		});
	}

	public static void show(String valor, Boolean password) {
		// Resets to plain text first so an earlier password call does not carry over. The password
		// argument only sets the input type, while the filter follows passwordMode.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
		if(password) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | 
					InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// setText runs the watcher, so the starting value dispatches a change event and its last
		// character passes through the filter.
		editText.setText(valor);
		// Places the cursor after the text.
		editText.setSelection(valor.length());
		editText.setFocusable(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) host
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}
	
}
