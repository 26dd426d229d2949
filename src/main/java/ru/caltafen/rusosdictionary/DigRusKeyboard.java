/*
 * Passes the view and layout ids straight to CustomKeyboard and adds no behaviour of its own.
 */
package ru.caltafen.rusosdictionary;

import android.app.Activity;

/**
 * The on-screen keyboard of the digrus dictionary, with the layout xml/digrus.
 */
public class DigRusKeyboard extends CustomKeyboard {
    public DigRusKeyboard(Activity host, int viewid, int layoutid) {
        super(host, viewid, layoutid);
    }
}
