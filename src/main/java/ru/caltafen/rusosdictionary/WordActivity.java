package ru.caltafen.rusosdictionary;

/**
 * Shows a word and its translation, sent as HTML in the "text" extra, as AboutActivity shows its text.
 */
public class WordActivity extends AboutActivity {
}
