/*
 * Plain holder with public mutable fields; both strings are stored as given, unchecked.
 */
package ru.caltafen.rusosdictionary;

/**
 * One dictionary entry: a word and its translation.
 */
public class ListData {
    public String word;
    public String translate;

    public ListData(String word, String translate) {
        this.word = word;
        this.translate = translate;
    }
}
