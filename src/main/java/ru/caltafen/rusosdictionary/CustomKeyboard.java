/*
 * Binds one KeyboardView layout to one EditText. The constructor loads the layout and listens to
 * its keys. registerEditText hooks focus and touch on the field, so the view appears while the
 * system input method is closed. onKey then edits the field's text at the cursor. registerEditText
 * must run before any key press, because onKey reads mEditText. Only one field is tracked: a later
 * registration points mEditText at the newest field.
 */
package ru.caltafen.rusosdictionary;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An on-screen keyboard in a KeyboardView of the host activity, shown for a registered EditText
 * in place of the system keyboard. Each dictionary's keyboard extends it with its own layout.
 */
public class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    private final Activity mHostActivity;
    private final KeyboardView mKeyboardView;
    /**
     * Null until registerEditText runs; it is the only field onKey writes to.
     */
    private EditText mEditText;

    public CustomKeyboard(Activity host, int viewid, int layoutid) {
        mHostActivity = host;
        mKeyboardView = (KeyboardView) host.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(host, layoutid));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
    }

    public void registerEditText(int resid) {
        mEditText = (EditText) mHostActivity.findViewById(resid);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard(v);
                } else {
                    hideCustomKeyboard();
                }
            }
        });
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field handles the touch (focus, cursor) with no input type, so the system
                // keyboard does not open.
                EditText edittext = (EditText) v;
                int inputType = edittext.getInputType();
                edittext.setInputType(InputType.TYPE_NULL);
                edittext.onTouchEvent(event);
                // Putting back the saved type keeps the field's own input settings once the touch
                // has been handled.
                edittext.setInputType(inputType);
                showCustomKeyboard(v);
                // Returning true consumes the event, so it is not handled a second time by the
                // field.
                return true;
            }
        });
    }

    /**
     * Shows the view and asks the system input method to close for the field's window, so only
     * this keyboard is on screen.
     */
    private void showCustomKeyboard(View v) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        ((InputMethodManager) mHostActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Runs when the field loses focus, and the host activity can also call it.
     */
    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = mEditText.getText();
        // Edits happen at the selection start; a selected range is not replaced, only edited at
        // its start.
        int start = mEditText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // At the start of the text the delete key does nothing.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            // Each key code becomes one UTF-16 char, so codes above 0xFFFF keep only their low 16
            // bits; pressing 'м' inserts "м".
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    /**
     * The remaining listener callbacks are empty; only onKey changes the text.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
