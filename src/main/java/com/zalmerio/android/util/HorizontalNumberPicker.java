/*
 * A compound view with a minus button, a number text field and a plus button, all inflated from
 * horizontal_number_picker. The shared value field is the current number, starting at 1 and capped
 * at 999 on the way up. Clicks step by one. A long press sets autoIncrement or autoDecrement and
 * posts RepetetiveUpdater, which repeats every REPEAT_DELAY ms until a touch up or cancel clears
 * the flag. Typing updates the value through a key listener and a text watcher. Saved state is a
 * Bundle holding a State parcelable, which onRestoreInstanceState unpacks again.
 */
package com.zalmerio.android.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalmerio.app.R;

public class HorizontalNumberPicker extends LinearLayout {

	private final long REPEAT_DELAY = 50;

	/**
	 * A listener that will be notified when the value changes.
	 */
	public interface OnValueChangedListener {
		/**
		 * Called when the picker is incremented or decremented.
		 */
		void onValueChanged(HorizontalNumberPicker picker, int newValue);
	}

	public Integer value;

	public EditText valueText;
	Button incrementButton, decrement;
	private final int MINIMUM = 0;
	private final int MAXIMUM = 999;

	private OnValueChangedListener onValueChangedListener;

	private Handler repeatUpdateHandler = new Handler();

	private boolean autoIncrement = false;
	private boolean autoDecrement = false;

	public HorizontalNumberPicker(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.horizontal_number_picker, this);

		// The edit text is set up before the plus button, and value is set to 1 there, so value is
		// non-null by the time the increment button is wired.
		initDecrementButton(context); // R.id.btn_minus
		initValueEditText(context); // R.id.edit_text
		initIncrementButton(context); // R.id.btn_plus

	}

	private void initIncrementButton(final Context context) {
		incrementButton = (Button) findViewById(R.id.btn_plus);

		incrementButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				increment();
			}
		});

		// A long press starts a repeating update that runs every REPEAT_DELAY ms until ACTION_UP
		// or ACTION_CANCEL clears the flag.
		incrementButton.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				autoIncrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});

		incrementButton.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoIncrement) {
					autoIncrement = false;
				}
				return false;
			}
		});
	}

	private void initValueEditText(Context context) {
		valueText = (EditText) findViewById(R.id.edit_text);
		value = 1;
		valueText.setOnKeyListener(new OnKeyListener() {

			// If the user has entered something in value field
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Parses the field on every key event; if the text is not a number, for example
				// empty, the previous value is kept.
				int backupValue = value;

				try {
					value = Integer.parseInt(((EditText) v).getText()
							.toString());

				} catch (NumberFormatException e) {

					value = backupValue;
				}

				return false;
			}
		});

		valueText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Caps typed numbers: "1500" is replaced by "999" and value becomes 999. The replace
			// fires this watcher again with "999", which is not above MAXIMUM, so the cycle ends
			// there.
			public void afterTextChanged(Editable s) {
				try {
					int typed = Integer.parseInt(s.toString());
					if (typed > MAXIMUM) {
						typed = MAXIMUM;
						s.replace(0, s.length(), String.valueOf(MAXIMUM));
					}
					value = typed;
				} catch (NumberFormatException e) {
					// keep the last valid value
				}
			}
		});

		valueText.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// Selecting all on focus lets a new number replace the old one when typed.
				if (hasFocus) {
					((EditText) v).selectAll();
				}
			}
		});
		valueText.setGravity(Gravity.CENTER);
		valueText.setText(value.toString());
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initDecrementButton(Context context) {
		decrement = (Button) findViewById(R.id.btn_minus);

		decrement.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				decrement();
			}
		});

		decrement.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				autoDecrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});

		decrement.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& autoDecrement) {
					autoDecrement = false;
				}
				return false;
			}
		});
	}

	/**
	 * Each run posts a fresh instance after REPEAT_DELAY only while a flag is still set, so
	 * clearing the flag ends the chain. Increment is checked first if both flags are set.
	 */
	class RepetetiveUpdater implements Runnable {
		public void run() {
			if (autoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			} else if (autoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			}
		}
	}

	/**
	 * At 999 the value stays put, but the listener is still called with the unchanged value.
	 */
	public void increment() {
		if (value < MAXIMUM) {
			value = value + 1;
			valueText.setText(value.toString());
		}
		if (onValueChangedListener != null) {
			onValueChangedListener.onValueChanged(this, value);
		}
	}

	public void decrement() {
		// Decrement stops at 1, so a click at 1 leaves it at 1. A value of 0, reachable through
		// setValue, stays at 0. The listener is called either way.
		if (value > MINIMUM && value != 1) {
			value = value - 1;
			valueText.setText(value.toString());
		}
		if (onValueChangedListener != null) {
			onValueChangedListener.onValueChanged(this, value);
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * Values above 999 are capped, for example 1200 becomes 999. Negative values are ignored and
	 * leave value unchanged. The listener is not notified here.
	 */
	public void setValue(int value) {
		if (value > 999) {
			value = 999;
		}
		if (value >= 0) {
			this.value = value;
			valueText.setText(this.value.toString());
		}
	}

	public OnValueChangedListener getOnValueChangedListener() {
		return onValueChangedListener;
	}

	public void setOnValueChangedListener(
			OnValueChangedListener onValueChangedListener) {
		this.onValueChangedListener = onValueChangedListener;
	}

	// *********************************
	// ** Save State Functionality *****
	// *********************************

	// This class acts as a utility to save the state of this integer picker.
	protected static class State extends BaseSavedState {
		protected static final String STATE = "HorizontalNumberPicker.STATE";

		int integerValue;

		/**
		 * Wraps the parent view's saved state together with the picker's number.
		 */
		public State(Parcelable superState, int integerValueToSave) {
			super(superState);
			this.integerValue = integerValueToSave;
		}

		/**
		 * Reads fields in the same order writeToParcel writes them: the super state first, then
		 * the int.
		 */
		public State(Parcel source) {
			super(source);
			this.integerValue = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(integerValue);
		}

		public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
			public State createFromParcel(Parcel in) {
				return new State(in);
			}

			public State[] newArray(int size) {
				return new State[size];
			}
		};

		public int getIntegerValue() {
			return integerValue;
		}
	}

	// Called by the operating system when the state of this view needs
	// to be saved.
	// The parent's state is wrapped together with the current value
	@Override
	public Parcelable onSaveInstanceState() {
		// The State is stored in a Bundle under State.STATE, which is the form
		// onRestoreInstanceState expects. If building it fails, an empty Bundle is returned.
		Bundle bundle = new Bundle();
		try {
			int integerValueToSave = this.value;
			State state = new State(super.onSaveInstanceState(),
					integerValueToSave);
			bundle.putParcelable(State.STATE, state);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}

	// Called by the operating system when the state of this view should be
	// restored
	@Override
	public void onRestoreInstanceState(Parcelable state) {

		try {
			if (state instanceof Bundle) {
				Bundle bundle = (Bundle) state;
				// The class loader must be set so the Bundle can recreate the State parcelable. A
				// Bundle without the key gives null, and the resulting exception falls through to
				// the empty-state path below.
				bundle.setClassLoader(State.class.getClassLoader());
				State customViewState = (State) bundle
						.getParcelable(State.STATE);
				int savedIntegerValue = customViewState.getIntegerValue();
				this.value = savedIntegerValue;
				super.onRestoreInstanceState(customViewState.getSuperState());
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If we receive a state parameter that is not of type Bundle, or it
		// could not be read, we pass an empty state to our parent
		super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);

	}

}
