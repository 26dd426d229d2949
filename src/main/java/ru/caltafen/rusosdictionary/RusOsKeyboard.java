/*
 * Only forwards the view and layout ids to CustomKeyboard, adding nothing else.
 */
package ru.caltafen.rusosdictionary;

import android.app.Activity;

/**
 * The on-screen keyboard of the rusos dictionary, with the layout xml/rusos.
 */
public class RusOsKeyboard extends CustomKeyboard {
    public RusOsKeyboard(Activity host, int viewid, int layoutid) {
        super(host, viewid, layoutid);
    }
}
