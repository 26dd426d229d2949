/*
 * Hands its ids to CustomKeyboard unchanged; every behaviour comes from the base class.
 */
package ru.caltafen.rusosdictionary;

import android.app.Activity;

/**
 * The on-screen keyboard of the osch dictionary, with the layout xml/osch.
 */
public class OsChKeyboard extends CustomKeyboard {
    public OsChKeyboard(Activity host, int viewid, int layoutid) {
        super(host, viewid, layoutid);
    }
}
