/*
 * Shows one of four word tables from a bundled SQLite file in an indexed list, and a menu item
 * moves through them in turn. A search box, driven by a custom on-screen keyboard, filters the
 * list on every edit. onCreate opens the database, loads the lists and attaches the first adapter:
 * all four lists are loaded up front, or only the first on pre-Honeycomb devices. The menu handler
 * then steps adapter, adapter2, adapter3, adapter4 and back, swapping keyboard, title and icon.
 * afterTextChanged, onItemClick and onBackPressed each compare the list view's current adapter
 * with these fields to pick which list, filter and keyboard to act on.
 */
package ru.caltafen.rusosdictionary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

/**
 * The activity is its own text watcher and item click listener, so one instance handles search
 * edits and taps for whichever list is current.
 */
public class MainActivity extends SherlockActivity implements TextWatcher,AdapterView.OnItemClickListener{

    /**
     * File name handed to ExternalDbOpenHelper in onCreate; all four tables are read from this one
     * database.
     */
    private static final String DB_NAME = "osdictionary.db";
    private SQLiteDatabase database;
    /**
     * Each table is read with the same two columns: _id serves as the headword and description as
     * the translation.
     */
    private static final String TABLE_NAME = "rusos";
    private static final String TABLE_NAME2 = "osrus";
    private static final String TABLE_NAME3 = "osch";
    private static final String TABLE_NAME4 = "digrus";
    private static final String RUSOS_NAME = "description";
    private static final String RUSOS_ID = "_id";
    private static final String OSRUS_NAME = "description";
    private static final String OSRUS_ID = "_id";
    private static final String OSCH_NAME = "description";
    private static final String OSCH_ID = "_id";
    private static final String DIGRUS_NAME = "description";
    private static final String DIGRUS_ID = "_id";
    private IndexableListView listview;
    /**
     * One backing list per table. From Honeycomb on, all four stay filled for the activity's life.
     * On older versions only the list being shown is kept, and the outgoing one is set to null on
     * each switch.
     */
    private ArrayList<ListData> rusos = new ArrayList<ListData>();
    private ArrayList<ListData> osrus = new ArrayList<ListData>();
    private ArrayList<ListData> osch = new ArrayList<ListData>();
    private ArrayList<ListData> digrus = new ArrayList<ListData>();
    /**
     * One adapter per list. The menu handler builds a fresh one each time its list comes into
     * view, and other methods compare the list view's adapter with these fields to learn which
     * list is shown.
     */
    private WordAdapter adapter;
    private WordAdapter adapter2;
    private WordAdapter adapter3;
    private WordAdapter adapter4;
    /**
     * Section letters passed to WordAdapter for the fast-scroll index. mSections serves only the
     * first list; mSections2, which adds Æ after А and lacks Щ, serves the other three.
     */
    public String mSections = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЭЮЯ";
    public String mSections2 = "АÆБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЭЮЯ";
    private EditText searchEdt;
    EditText currentEditText = null;
    //Keyboards
    RusOsKeyboard  mRusOsKeyboard;
    /**
     * Only mRusOsKeyboard is built in onCreate. Each other keyboard is first built when the menu
     * handler switches to its list, which happens before that list's adapter can be current, so
     * onBackPressed finds the field it needs already set.
     */
    OsRusKeyboard  mOsRusKeyboard;
    OsChKeyboard   mOsChKeyboard;
    DigRusKeyboard mDigRusKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Locks the screen to portrait before the layout is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
// maxMemory is the heap limit in bytes, so below 20,000,000 (about 19 MB) a warning appears. The
// dialog does not block, so the setup below runs either way, and "Продолжить" only dismisses it.
if (Runtime.getRuntime().maxMemory()<20*1000*1000){
    new AlertDialog.Builder(MainActivity.this)
            .setTitle("Внимание!")
            .setMessage("Ваше устройство не поддерживается. Выйти?")
            .setNegativeButton("Продолжить",null)
            .setPositiveButton("Да",new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass back handling directly, so this exit skips the
                    // overridden onBackPressed and its confirmation dialog.
                    MainActivity.super.onBackPressed();
                }
            })
            .create()
            .show();
    
}
setupActionBar();

        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this,DB_NAME);

        // The first keyboard is attached to the search box by view id before searchEdt is looked
        // up. The menu handler later replaces it with the keyboard for each list.
        mRusOsKeyboard=new RusOsKeyboard(this, R.id.keyboardview, R.xml.rusos);
        mRusOsKeyboard.registerEditText(R.id.search_edt);



        // The database must be open here, before any fill method queries it.
        database = dbOpenHelper.openDataBase();
        listview = (IndexableListView) findViewById(R.id.listview);
        listview.setCacheColorHint(Color.TRANSPARENT);
        // Before Honeycomb only the first table is read, and each other list is filled by the menu
        // handler when it comes into view. Newer versions read all four now, so later switches
        // only build adapters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            fillrusos();
        }
       else {
            fillWords();
        }

        // The identity checks in the other methods rely on getAdapter returning this same object.
        adapter = new WordAdapter(this, rusos,mSections);
        
        listview.setAdapter(adapter);
        listview.setFastScrollEnabled(true);
listview.setOnItemClickListener(this);
        searchEdt=(EditText)findViewById(R.id.search_edt);
        // The listener is added after an adapter is set, so the first edit always finds a current
        // adapter to filter.
        searchEdt.addTextChangedListener(this);


      
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity goes away.
        database.close();
        super.onDestroy();
    }
    
    /**
     * Rebuilds digrus from the fourth table, using a new list object rather than clearing the old
     * one. Called only on pre-Honeycomb devices, when the menu handler moves to this list.
     */
    private void filldigrus(){
        digrus  = new ArrayList<ListData>();
        //Формируем запрос
        String[] digrusColumns = {DIGRUS_ID, DIGRUS_NAME};
        // All-null arguments select every row with no WHERE or ORDER BY, so entries keep the order
        // SQLite returns them in.
        Cursor digrusCursor = database.query(TABLE_NAME4, digrusColumns,null,null,null,null,null,null);
        int iDIGRUS_ID = digrusCursor.getColumnIndex(DIGRUS_ID);
        int iDIGRUS_NAME = digrusCursor.getColumnIndex(DIGRUS_NAME);
        // On an empty result moveToFirst leaves the cursor after the last row, so isAfterLast
        // skips the loop and the list stays empty. With one row the do-while adds it once, and
        // moveToNext then returns false.
        digrusCursor.moveToFirst();
        if (!digrusCursor.isAfterLast()) {
            do {
                // getColumnIndex returns -1 for a missing column, so both columns must exist in
                // the table.
                String slovo = digrusCursor.getString(iDIGRUS_ID);
                String perevod = digrusCursor.getString(iDIGRUS_NAME);
                digrus.add(new ListData(slovo, perevod));
            } while (digrusCursor.moveToNext());
        }
        digrusCursor.close();
    };
    
    /**
     * Same cursor pattern as filldigrus, for the third table. Called on older devices when the
     * cycle reaches adapter3.
     */
    private void fillosch(){
        osch  = new ArrayList<ListData>();
        //Формируем запрос
        String[] oschColumns = {OSCH_ID, OSCH_NAME};
        Cursor oschCursor = database.query(TABLE_NAME3, oschColumns,null,null,null,null,null,null);
        int iOSCH_ID = oschCursor.getColumnIndex(OSCH_ID);
        int iOSCH_NAME = oschCursor.getColumnIndex(OSCH_NAME);
        oschCursor.moveToFirst();
        if (!oschCursor.isAfterLast()) {
            do {
                String slovo = oschCursor.getString(iOSCH_ID);
                String perevod = oschCursor.getString(iOSCH_NAME);
                osch.add(new ListData(slovo, perevod));
            } while (oschCursor.moveToNext());
        }
        oschCursor.close();
    };
    
    /**
     * Same cursor pattern for the second table. Called on older devices when the cycle moves from
     * the first list to adapter2.
     */
    private void fillosrus(){
        osrus  = new ArrayList<ListData>();
        //Формируем запрос
        String[] osrusColumns = {OSRUS_ID, OSRUS_NAME};
        Cursor osrusCursor = database.query(TABLE_NAME2, osrusColumns,null,null,null,null,null,null);
        int iOSRUS_ID = osrusCursor.getColumnIndex(OSRUS_ID);
        int iOSRUS_NAME = osrusCursor.getColumnIndex(OSRUS_NAME);
        osrusCursor.moveToFirst();
        if (!osrusCursor.isAfterLast()) {
            do {
                String slovo = osrusCursor.getString(iOSRUS_ID);
                String perevod = osrusCursor.getString(iOSRUS_NAME);
                osrus.add(new ListData(slovo, perevod));
            } while (osrusCursor.moveToNext());
        }
        osrusCursor.close();
    };
    
    /**
     * Same cursor pattern for the first table. Used by onCreate on older devices and when the
     * cycle returns to the first list.
     */
    private void fillrusos(){
        rusos  = new ArrayList<ListData>();
        //Формируем запрос
        String[] rusosColumns = {RUSOS_ID, RUSOS_NAME};
        Cursor rusosCursor = database.query(TABLE_NAME, rusosColumns, null,null,null,null,null,null);
        int iRUSOS_ID = rusosCursor.getColumnIndex(RUSOS_ID);
        int iRUSOS_NAME = rusosCursor.getColumnIndex(RUSOS_NAME);
        rusosCursor.moveToFirst();
        if (!rusosCursor.isAfterLast()) {
            do {
                String slovo = rusosCursor.getString(iRUSOS_ID);
                String perevod = rusosCursor.getString(iRUSOS_NAME);
                rusos.add(new ListData(slovo, perevod));
            } while (rusosCursor.moveToNext());
        }
        rusosCursor.close();
    };

    /**
     * Replaces the default action bar title with an inflated layout whose title TextView shows
     * white "Словарь". The menu handler repeats these steps with a newly inflated view whenever it
     * changes the title.
     */
    private void setupActionBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
          View customNav = inflater.inflate(R.layout.action_bar_title, null);
          getSupportActionBar().setCustomView(customNav);
        	getSupportActionBar().setDisplayShowCustomEnabled(true);
        	getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.leather_back2x));
        	getSupportActionBar().setIcon(R.drawable.quest2x);
        	// Makes the home icon clickable; onOptionsItemSelected maps android.R.id.home to the
        	// about screen rather than to upward navigation.
        	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
              TextView titleTV = (TextView) customNav.findViewById(R.id.title);
titleTV.setTextColor(Color.parseColor("#FFFFFF"));
titleTV.setText("Словарь");
    }


    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
      // The inflated menu supplies menu_settings, the item that advances the list and whose icon
      // changes on each step.
      getSupportMenuInflater().inflate(R.menu.activity_itemlist, menu);
        return true;
    }

    @Override
  public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Home opens the about screen and menu_settings advances to the next list. Any item id,
        // handled or not, returns true.
        switch (item.getItemId()) {
          case android.R.id.home:
            Intent intent=new Intent(this, AboutActivity.class);
            // The about content is an HTML string in the "text" extra; rendering it is left to
            // AboutActivity.
            intent.putExtra("text", "<h5>Осетинско-русский словарь составлен кафедрой ЮНЕСКО СОГПИ" +
                    "\n(г. Владикавказ) под руководством проф. Петровой А.А., © 2011</h5>" +
                    "<h5>Русско-осетинский словарь предоставлен Ивановым С.С.</h5>" +
                    "<h4>Мобильная версия:</h4>" +
                    "<h5>Руководитель проекта - Сидоров В.В., © 2012</h5>" +
                    "<h5>Разработчик - ООО Пример , © 2013</h5>" +
                    "<h5>Проект выполнен в рамках госпрограммы Осетинский язык по заказу Министерства образования и науки Республики Северная Осетия - Алания, © 2012</h5>"+
                    "<h5><table><tr><td><a href=http://www.facebook.example/dictionary_app><img src=file:///android_asset/facebook_icon.png width=70height=70alt=Написать письмо></a></h5></td>" +
                    "<td><a href=http://vk.example/dictionary_app><img src=file:///android_asset/vk_icon.jpg width=70height=70alt=Написать письмо></a></h5></td></tr></table>");
             startActivity(intent);
              
  	              break;
    case R.id.menu_settings:
        // The search is cleared while the outgoing adapter is still set, so it restores its whole
        // list before a new adapter takes its copy of the entries.
        searchEdt.setText("");
        // The four branches form a cycle: adapter to adapter2 to adapter3 to adapter4 and back to
        // adapter. Else-if gives one step per tap; without it, the adapter set in one branch would
        // match the next test and the cycle would run through.
        if(listview.getAdapter()==adapter){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                // On older devices the outgoing list and adapter are released before the next
                // table is read, so only one dictionary is held at a time. The branch that returns
                // to this list reloads it.
                rusos=null;
                adapter=null;
                fillosrus();
            }


             // On newer versions osrus was already filled by fillWords in onCreate and is wrapped
             // as it is.
             adapter2 = new WordAdapter(this, osrus,mSections2);
            // The click listener is set again with each new adapter.
            listview.setAdapter(adapter2);listview.setOnItemClickListener(this);

            // A new custom title view is inflated because the activity keeps no reference to the
            // TextView set up earlier.
            LayoutInflater inflater = LayoutInflater.from(this);
            View customNav = inflater.inflate(R.layout.action_bar_title, null);
            getSupportActionBar().setCustomView(customNav);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.leather_back2x));
            getSupportActionBar().setIcon(R.drawable.quest2x);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView titleTV = (TextView) customNav.findViewById(R.id.title);
            titleTV.setText("Дзырдуат");
      titleTV.setTextColor(Color.parseColor("#FFFFFF"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                item.setIcon(R.drawable.osrus1);
            }
            else {
                item.setIcon(R.drawable.osrus);
            }
        // The outgoing keyboard is hidden before the new one registers on the same edit text and
        // keyboard view.
        mRusOsKeyboard.hideCustomKeyboard();
         
         mOsRusKeyboard=new OsRusKeyboard(this, R.id.keyboardview, R.xml.osrus);
         mOsRusKeyboard.registerEditText(R.id.search_edt);

           

        }
        else if (listview.getAdapter()==adapter2){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                osrus=null;
                adapter2=null;
                fillosch();
            }

            // No action bar change is made in this branch, so the title set when adapter2 came in
            // stays while the third list is shown.
            adapter3 = new WordAdapter(this, osch,mSections2);
            listview.setAdapter(adapter3);listview.setOnItemClickListener(this);

            // Before Honeycomb the drawables with the 1 suffix are used; from Honeycomb on, the
            // plain ones. Every branch follows the same rule.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                item.setIcon(R.drawable.osch1);
            }
            else {
                item.setIcon(R.drawable.osch);
            }
        mOsRusKeyboard.hideCustomKeyboard();
         
         mOsChKeyboard=new OsChKeyboard(this, R.id.keyboardview, R.xml.osch);
         mOsChKeyboard.registerEditText(R.id.search_edt);
        }
        else if (listview.getAdapter()==adapter3){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                osch=null;
                adapter3=null;
                filldigrus();
            }

            // The fourth list also uses mSections2 as its index letters.
            adapter4= new WordAdapter(this,digrus,mSections2);
            listview.setAdapter(adapter4);listview.setOnItemClickListener(this);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customNav = inflater.inflate(R.layout.action_bar_title, null);
            getSupportActionBar().setCustomView(customNav);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.leather_back2x));
            getSupportActionBar().setIcon(R.drawable.quest2x);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView titleTV = (TextView) customNav.findViewById(R.id.title);
            titleTV.setText("Дзурдуат");
     titleTV.setTextColor(Color.parseColor("#FFFFFF"));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                item.setIcon(R.drawable.osrus1);
            }
            else {
                item.setIcon(R.drawable.osrus);
            }
        mOsChKeyboard.hideCustomKeyboard();
         mDigRusKeyboard=new DigRusKeyboard(this, R.id.keyboardview, R.xml.digrus);
         mDigRusKeyboard.registerEditText(R.id.search_edt);
        }
        else if (listview.getAdapter()==adapter4){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                digrus=null;
                adapter4=null;
                fillrusos();
            }

            // Closing the cycle, the first list gets a fresh adapter with mSections.
            // mRusOsKeyboard is rebuilt, replacing the instance created in onCreate.
            adapter=new WordAdapter(this, rusos,mSections);
            listview.setAdapter(adapter);listview.setOnItemClickListener(this);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customNav = inflater.inflate(R.layout.action_bar_title, null);
            getSupportActionBar().setCustomView(customNav);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.leather_back2x));
            getSupportActionBar().setIcon(R.drawable.quest2x);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView titleTV = (TextView) customNav.findViewById(R.id.title);
            titleTV.setText("Словарь");
     titleTV.setTextColor(Color.parseColor("#FFFFFF"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                item.setIcon(R.drawable.rusos1);
            }
            else {
                item.setIcon(R.drawable.rusos);
            }
        mDigRusKeyboard.hideCustomKeyboard();
         mRusOsKeyboard=new RusOsKeyboard(this, R.id.keyboardview, R.xml.rusos);
         mRusOsKeyboard.registerEditText(R.id.search_edt);
        }
    }
    return true;
    }

    /**
     * Loads all four tables in one pass, in the order rusos, osrus, osch, digrus, each with the
     * same cursor pattern as the single-table fill methods. Called only from onCreate on Honeycomb
     * and later.
     */
    private void fillWords(){
        //rusos
        //Создаем наш массив

        rusos  = new ArrayList<ListData>();

        //Формируем запрос
        String[] rusosColumns = {RUSOS_ID, RUSOS_NAME};
        Cursor rusosCursor = database.query(TABLE_NAME, rusosColumns,null,null,null,null,null,null);
        int iRUSOS_ID = rusosCursor.getColumnIndex(RUSOS_ID);
        int iRUSOS_NAME = rusosCursor.getColumnIndex(RUSOS_NAME);
        rusosCursor.moveToFirst();
        if (!rusosCursor.isAfterLast()) {
            do {
                String slovo = rusosCursor.getString(iRUSOS_ID);
                String perevod = rusosCursor.getString(iRUSOS_NAME);
                //Помещаем их в хранилище
                rusos.add(new ListData(slovo, perevod));
            } while (rusosCursor.moveToNext());
        }
        rusosCursor.close();

        //osrus

osrus  = new ArrayList<ListData>();

        //Формируем запрос
        String[] osrusColumns = {OSRUS_ID, OSRUS_NAME};
        Cursor osrusCursor = database.query(TABLE_NAME2, osrusColumns,null,null,null,null,null,null);
        int iOSRUS_ID = osrusCursor.getColumnIndex(OSRUS_ID);
        int iOSRUS_NAME = osrusCursor.getColumnIndex(OSRUS_NAME);
        osrusCursor.moveToFirst();
        if (!osrusCursor.isAfterLast()) {
            do {
                String slovo = osrusCursor.getString(iOSRUS_ID);
                String perevod = osrusCursor.getString(iOSRUS_NAME);

                osrus.add(new ListData(slovo, perevod));
            } while (osrusCursor.moveToNext());
        }
        osrusCursor.close();
        //osch
osch  = new ArrayList<ListData>();

        //Формируем запрос
        String[] oschColumns = {OSCH_ID, OSCH_NAME};
        Cursor oschCursor = database.query(TABLE_NAME3, oschColumns,null,null,null,null,null,null);
        int iOSCH_ID = oschCursor.getColumnIndex(OSCH_ID);
        int iOSCH_NAME = oschCursor.getColumnIndex(OSCH_NAME);
        oschCursor.moveToFirst();
        if (!oschCursor.isAfterLast()) {
            do {
                String slovo = oschCursor.getString(iOSCH_ID);
                String perevod = oschCursor.getString(iOSCH_NAME);

                osch.add(new ListData(slovo, perevod));
            } while (oschCursor.moveToNext());
        }
        oschCursor.close();

        //digrus
digrus  = new ArrayList<ListData>();

        //Формируем запрос
        String[] digrusColumns = {DIGRUS_ID, DIGRUS_NAME};
        Cursor digrusCursor = database.query(TABLE_NAME4, digrusColumns,null,null,null,null,null,null);
        int iDIGRUS_ID = digrusCursor.getColumnIndex(DIGRUS_ID);
        int iDIGRUS_NAME = digrusCursor.getColumnIndex(DIGRUS_NAME);
        digrusCursor.moveToFirst();
        if (!digrusCursor.isAfterLast()) {
            do {
                String slovo = digrusCursor.getString(iDIGRUS_ID);
                String perevod = digrusCursor.getString(iDIGRUS_NAME);

                digrus.add(new ListData(slovo, perevod));
            } while (digrusCursor.moveToNext());
        }
        digrusCursor.close();
    }
    

	/**
	 * Left empty; only afterTextChanged acts on edits.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 * Left empty for the same reason.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		 // The whole box text is lowercased before filtering; typing "Аб" filters with "аб". Only
		 // one test can match, since the list view holds one adapter at a time. The third list's
		 // adapter is filtered through filter2 rather than filter.
		 String text = searchEdt.getText().toString()
				    .toLowerCase();
                     if(listview.getAdapter()==adapter) {
		            adapter.filter(text);
                     }
                 if(listview.getAdapter()==adapter2) {
                     adapter2.filter(text);
                 }
                  if(listview.getAdapter()==adapter3) {
                      adapter3.filter2(text);
                  }
                    if(listview.getAdapter()==adapter4) {
                        adapter4.filter(text);
                    }
		
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The extra holds the word as h2 and the translation as h3, taken from the entry at position
      // in the list behind the current adapter. Word "x" with translation "y" gives
      // "<h2>x</h2><h3>y</h3>".
      Intent intent=new Intent(this, WordActivity.class);
       if(listview.getAdapter()==adapter) {
        intent.putExtra("text","<h2>" + rusos.get(position).word + "</h2><h3>" + rusos.get(position).translate + "</h3>" );
    }
      if(listview.getAdapter()==adapter2) {
    intent.putExtra("text","<h2>" + osrus.get(position).word + "</h2><h3>" + osrus.get(position).translate + "</h3>" );
}
         if(listview.getAdapter()==adapter3) {
         intent.putExtra("text","<h2>" + osch.get(position).word + "</h2><h3>" + osch.get(position).translate + "</h3>" );
     }
    if(listview.getAdapter()==adapter4) {
        intent.putExtra("text","<h2>" + digrus.get(position).word + "</h2><h3>" + digrus.get(position).translate + "</h3>" );

    }
    startActivity(intent);

    }@Override
    public void onBackPressed() {
               // Back first closes the visible custom keyboard and clears the search, which passes
               // an empty filter to the current adapter. Only when no keyboard is showing does it
               // ask before leaving. Each branch tests the keyboard that belongs to the current
               // list.
               if(listview.getAdapter()==adapter) {
        if (mRusOsKeyboard.isCustomKeyboardVisible()) {
            mRusOsKeyboard.hideCustomKeyboard();
            searchEdt.setText("");
        } else {
            new AlertDialog.Builder(MainActivity.this).setTitle("Выйти из приложения?").setMessage("Вы действительно хотите выйти?").setNegativeButton("Отмена", null).setPositiveButton("Да", new DialogInterface.OnClickListener() {

                public void onClick( DialogInterface dialog,  int which) {                           // process the YES
                    // Calls the superclass handler directly, since calling onBackPressed here
                    // would reach this method again and reopen the dialog.
                    MainActivity.super.onBackPressed();

                }
            }).create().show();

        }
               }

               // Same handling keyed on mOsRusKeyboard, which the menu handler built just before
               // adapter2 was first shown.
               if(listview.getAdapter()==adapter2) {
               if (mOsRusKeyboard.isCustomKeyboardVisible()) {
                   mOsRusKeyboard.hideCustomKeyboard();
            searchEdt.setText("");
               } else {
                   new AlertDialog.Builder(MainActivity.this).setTitle("Выйти из приложения?").setMessage("Вы действительно хотите выйти?").setNegativeButton("Отмена", null).setPositiveButton("Да", new DialogInterface.OnClickListener() {

                       public void onClick( DialogInterface dialog,  int which) {                           // process the YES
                           MainActivity.super.onBackPressed();

                       }
                   }).create().show();

               }
       }
    // Same handling keyed on mOsChKeyboard, built when the cycle first reached adapter3.
    if(listview.getAdapter()==adapter3) {
         if (mOsChKeyboard.isCustomKeyboardVisible()) {
             mOsChKeyboard.hideCustomKeyboard();
             searchEdt.setText("");
         } else {
             new AlertDialog.Builder(MainActivity.this).setTitle("Выйти из приложения?").setMessage("Вы действительно хотите выйти?").setNegativeButton("Отмена", null).setPositiveButton("Да", new DialogInterface.OnClickListener() {

                 public void onClick( DialogInterface dialog,  int which) {                           // process the YES
                     MainActivity.super.onBackPressed();

                 }
             }).create().show();

         }
     }
        // Same handling keyed on mDigRusKeyboard, built when the cycle first reached adapter4.
        if(listview.getAdapter()==adapter4) {
              if (mDigRusKeyboard.isCustomKeyboardVisible()) {
                  mDigRusKeyboard.hideCustomKeyboard();
                  searchEdt.setText("");
              } else {
                  new AlertDialog.Builder(MainActivity.this).setTitle("Выйти из приложения?").setMessage("Вы действительно хотите выйти?").setNegativeButton("Отмена", null).setPositiveButton("Да", new DialogInterface.OnClickListener() {

                      public void onClick( DialogInterface dialog,  int which) {                           // process the YES
                          MainActivity.super.onBackPressed();

                      }
                  }).create().show();

              }
          }
           }

}
