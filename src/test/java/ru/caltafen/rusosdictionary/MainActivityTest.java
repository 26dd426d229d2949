/*
 * Robolectric tests that build MainActivity over the bundled dictionary and drive it through its
 * views: search field, list, keyboard, switch button, menu and back. Each test gets a fresh
 * activity from the field initialisers. The helpers read what a user would see: the action bar
 * title, the word of a row and the HTML a started page loads. Counts such as 7 words and 29
 * letters come from the bundled database and resources.
 */
package ru.caltafen.rusosdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * list has a size when the tests touch it.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = (ListView) activity.findViewById(R.id.listview);
    private final EditText search = (EditText) activity.findViewById(R.id.search_edt);
    private final KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.keyboardview);

    /**
     * Reads the custom title view set in the action bar, not the activity title.
     */
    private String title() {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
    }

    private String word(int position) {
        return ((ListData) list.getItemAtPosition(position)).word;
    }

    /**
     * Clicks the menu_settings view; the switch test shows four clicks cycle through four
     * dictionaries back to the first.
     */
    private void switchDictionary() {
        activity.findViewById(R.id.menu_settings).performClick();
    }

    /**
     * Sends a down and an up at one point, then idles the main looper so posted work such as
     * scrolling runs before the assertions.
     */
    private void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names and gives the base URL and HTML that its WebView loads. */
    private String shownText(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the intent names a class outside AboutActivity and its subclasses.
        Class<? extends AboutActivity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(AboutActivity.class);
        ViewGroup content = (ViewGroup) Robolectric.buildActivity(page, intent).setup().get().findViewById(android.R.id.content);
        // Takes the last loadDataWithBaseURL call recorded by the WebView shadow; base URL and
        // HTML are joined so one string can be asserted.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL();
        return loaded.baseUrl + loaded.data;
    }

    @Test
    public void startShowsTitleAndRussianWords() {
        assertEquals("Словарь", title());
        // Seven rows is the size of the rusos table in the bundled database, which the copy test
        // trims to six.
        assertEquals(7, list.getCount());
        assertEquals("брат", word(0));
        assertEquals("вода", word(1));
    }

    @Test
    public void searchFiltersByStartAndEmptyTextRestoresAll() {
        // A capital Д still finds дом, so the search is case-insensitive as the user sees it.
        search.setText("Д");
        assertEquals(1, list.getCount());
        assertEquals("дом", word(0));
        search.setText("");
        assertEquals(7, list.getCount());
    }

    @Test
    public void oschSearchMatchesInsideWords() {
        // Two switches reach the dictionary whose search matches inside words, so both rows
        // containing бузныг are kept.
        switchDictionary();
        switchDictionary();
        search.setText("бузныг");
        assertEquals(2, list.getCount());
        assertEquals("стыр бузныг", word(1));
    }

    @Test
    public void searchThenSwitchRoundTheCycleKeepsTheWholeList() {
        // Filters before switching; after four switches the start dictionary is back, and empty
        // text must bring all seven rows back.
        search.setText("д");
        for (int i = 0; i < 4; i++) {
            switchDictionary();
        }
        search.setText("");
        assertEquals(7, list.getCount());
    }

    @Test
    public void letterIndexMovesTheListToTheLettersFirstRow() {
        SectionIndexer indexer = (SectionIndexer) list.getAdapter();
        // 29 labels in the start dictionary's index; mSections is the activity's section string.
        assertEquals(29, indexer.getSections().length);
        assertEquals(2, indexer.getPositionForSection(activity.mSections.indexOf('Д')));
        // Г has no words: the index falls back to the letter before it.
        assertEquals(1, indexer.getPositionForSection(activity.mSections.indexOf('Г')));
        int letter = activity.mSections.indexOf('В');
        // Touches 2 px from the right edge, inside the index strip, at the vertical middle of В's
        // slice out of 29.
        touch(list, list.getWidth() - 2, list.getHeight() * (letter + 0.5f) / 29);
        // В's first word is row 1, so the list scrolls to it.
        assertEquals(1, list.getFirstVisiblePosition());
    }

    @Test
    public void keyboardTypesAndDeletesInTheSearchField() {
        // Fetches the KeyboardView's listener by reflection so keys can be pressed without
        // touching key areas.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        // м goes into the search field, which filters the list down to мать.
        keys.onKey('м', null);
        assertEquals(1, list.getCount());
        assertEquals("мать", word(0));
        // Delete removes the only character, and the empty search restores all seven rows.
        keys.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("", search.getText().toString());
        assertEquals(7, list.getCount());
    }

    @Test
    public void touchOnSearchFieldShowsTheDictionarysKeyboard() {
        switchDictionary();
        // Still hidden after the switch: switching alone does not show the keyboard.
        assertFalse(keyboard.isShown());
        touch(search, 5, 5);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // After one switch the view holds that dictionary's layout, whose key 23 is æ.
        assertEquals("æ", keyboard.getKeyboard().getKeys().get(23).label.toString());
    }

    @Test
    public void switchCyclesTheFourDictionaries() {
        // Expected title, second row, second index label, key count and menu icon after each
        // switch; the fourth switch returns to the start dictionary.
        String[] titles = {"Дзырдуат", "Дзырдуат", "Дзурдуат", "Словарь"};
        String[] words = {"æвзаг", "бон хорз", "æрвадæ", "вода"};
        int[] icons = {R.drawable.osrus, R.drawable.osch, R.drawable.osrus, R.drawable.rusos};
        for (int i = 0; i < 4; i++) {
            switchDictionary();
            assertEquals(titles[i], title());
            assertEquals(words[i], word(1));
            // The first three dictionaries put Æ second in the index; the start dictionary has Б
            // there.
            assertEquals(i < 3 ? "Æ" : "Б", ((SectionIndexer) list.getAdapter()).getSections()[1]);
            assertEquals(i < 3 ? 35 : 34, keyboard.getKeyboard().getKeys().size());
            TextView item = (TextView) activity.findViewById(R.id.menu_settings);
            // The menu view's left drawable is checked by the resource it was made from.
            assertEquals(icons[i], shadowOf(item.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    @Test
    public void tappedRowOfAFilteredListOpensItsWordPage() throws Exception {
        search.setText("м");
        // Clicks row 0 of the filtered list, so the page must show мать, not брат, the first word
        // of the full list.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
        // The word page puts the word in h2 and its translation in h3.
        assertEquals("file:///android_asset/<h2>мать</h2><h3>мад</h3>", shownText(intent));
    }

    @Test
    public void homeButtonOpensTheAboutPageWithItsImages() throws Exception {
        // The action bar home item opens the about page.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        String text = shownText(intent);
        assertTrue(text.startsWith("file:///android_asset/<h5>Осетинско-русский словарь"));
        // Image sources point into the app's assets.
        assertTrue(text.contains("src=file:///android_asset/facebook_icon.png"));
        assertTrue(text.contains("src=file:///android_asset/vk_icon.jpg"));
    }

    @Test
    public void backHidesTheKeyboardThenAsksBeforeClosing() {
        touch(search, 5, 5);
        search.setText("д");
        // The touch showed the keyboard, and the text д filtered the list.
        assertTrue(keyboard.isShown());
        // The first back only hides the keyboard, and the list returns to all seven rows.
        activity.onBackPressed();
        assertFalse(keyboard.isShown());
        assertEquals(7, list.getCount());
        // With the keyboard hidden, back asks before closing instead of finishing at once.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Выйти из приложения?", shadowOf(dialog).getTitle().toString());
        // The negative button keeps the activity open; the positive one below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void databaseIsCopiedOnlyOnTheFirstRun() {
        // Opens the first run's copy writable and removes one row; rusos rows are keyed by an _id
        // holding the word.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(activity.getDatabasePath("osdictionary.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        copy.delete("rusos", "_id = ?", new String[] {"брат"});
        copy.close();
        // A second activity must read the edited copy; a fresh copy from assets would still give
        // seven rows.
        ListView again = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listview);
        assertEquals(6, again.getCount());
    }

    @Test
    public void destroyClosesTheDatabase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Reads the private database field by reflection so it can be checked after destroy.
        SQLiteDatabase database = ReflectionHelpers.getField(controller.get(), "database");
        controller.destroy();
        // Destroying the activity must close the handle it opened at start.
        assertFalse(database.isOpen());
    }
}
