/*
 * Shows a heading and a web page, taken from the "heading" and "url" extras of the launching
 * intent, with JavaScript and pinch zoom turned on; Done closes the screen. The private client
 * keeps links followed in the page inside this WebView.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class InfoActivity extends Activity {
    WebView webView;
    TextView btnDone, tvInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.infoactivity);
        String info = getIntent().getExtras().getString("url");
        String heading = getIntent().getExtras().getString("heading");

        tvInfo = findViewById(R.id.tvInfo);
        tvInfo.setText(heading);
        webView = findViewById(R.id.webViewInfo);
        btnDone = findViewById(R.id.btnDoneInfo);

        webView.setWebViewClient(new UrlOverrideWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        // Overview mode with a wide viewport opens pages zoomed out to fit the width; built-in
        // zoom with hidden controls leaves pinch zoom only.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(info);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private class UrlOverrideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the navigation in this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
