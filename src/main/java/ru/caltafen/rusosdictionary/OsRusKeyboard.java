/*
 * A thin subclass that forwards the view and layout ids to CustomKeyboard unchanged.
 */
package ru.caltafen.rusosdictionary;

import android.app.Activity;

/**
 * The on-screen keyboard of the osrus dictionary, with the layout xml/osrus.
 */
public class OsRusKeyboard extends CustomKeyboard {
    public OsRusKeyboard(Activity host, int viewid, int layoutid) {
        super(host, viewid, layoutid);
    }
}
