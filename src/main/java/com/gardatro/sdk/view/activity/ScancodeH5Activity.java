package com.gardatro.sdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.sdk.engine.GardaTroCore;

/**
 * Shows the "title" extra above a WebView with the "payInfo" HTML (a QR pay page), whose
 * relative links resolve against the GardaTro server.
 */
public class ScancodeH5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        layout.addView(titleView);
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        webView.loadDataWithBaseURL(GardaTroCore.serverUrl() + "/", getIntent().getStringExtra("payInfo"), "text/html", "utf-8", null);
    }
}
