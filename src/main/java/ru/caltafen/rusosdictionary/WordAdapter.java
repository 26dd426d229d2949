/*
 * Holds two lists: all, a snapshot of the words taken at construction, and list, the caller's
 * list. Each filter rewrites list from the snapshot. getView, getCount and the index methods all
 * read list, so they follow the current filter. The letters array is built once from sections and
 * serves as the index labels.
 */
package ru.caltafen.rusosdictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the words of a dictionary list and indexes them by the letters of its sections string.
 * The search filters rebuild the given list itself, so the caller's list always holds the rows shown.
 */
public class WordAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    /**
     * Shared with the caller and rewritten in place by every filter call.
     */
    private final ArrayList<ListData> list;
    private final ArrayList<ListData> all;
    private final String sections;
    private final String[] letters;

    public WordAdapter(Context context, ArrayList<ListData> list, String sections) {
        this.context = context;
        this.list = list;
        // Copied before any filtering, so every filter starts from the full set; empty text
        // matches all rows.
        this.all = new ArrayList<ListData>(list);
        this.sections = sections;
        // One single-character label per char of sections, in the same order, so a section number
        // is an index into sections.
        this.letters = new String[sections.length()];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf(sections.charAt(i));
        }
    }

    /** Keeps the words that start with the text. */
    public void filter(String text) {
        filter(text, false);
    }

    /** Keeps the words that contain the text anywhere. */
    public void filter2(String text) {
        filter(text, true);
    }

    private void filter(String text, boolean anywhere) {
        list.clear();
        for (ListData data : all) {
            // Only the word is lowercased; the text is compared as passed, so a capital letter in
            // it matches no word.
            String word = data.word.toLowerCase();
            if (anywhere ? word.contains(text) : word.startsWith(text)) {
                list.add(data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows; each row is the platform's one-line text item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).word);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return letters;
    }

    /** The first row under the letter, or under the nearest letter before it that has words. */
    @Override
    public int getPositionForSection(int section) {
        // Walks back from the asked letter, scanning rows from the top each time, so a call can
        // cost letters times rows comparisons; asking for Г with no Г words returns the first В
        // row.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).word.toUpperCase().startsWith(letters[i])) {
                    return j;
                }
            }
        }
        // With no word under this or any earlier letter, the top row is chosen.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uppercases the first character and finds it in sections; a character not in the string
        // gives -1, clamped to 0. An empty word throws, since charAt(0) needs a character.
        return Math.max(0, sections.indexOf(Character.toUpperCase(list.get(position).word.charAt(0))));
    }
}
