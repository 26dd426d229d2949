/*
 * Builds a WebView in code and makes it the activity's whole content, with no layout resource.
 */
package ru.caltafen.rusosdictionary;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the HTML of the "text" extra, with images from assets.
 */
public class AboutActivity extends SherlockActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Relative links in the HTML, such as image names, resolve against the asset folder base
        // URL.
        webView.loadDataWithBaseURL("file:///android_asset/", getIntent().getStringExtra("text"), "text/html", "utf-8", null);
        setContentView(webView);
    }
}
