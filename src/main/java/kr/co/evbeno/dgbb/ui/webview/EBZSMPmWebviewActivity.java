/*
 * Shows a web page in a JavaScript-enabled WebView, with the URL taken from a string extra of the
 * launching intent. The toolbar title view is reachable through a static accessor, and a
 * WebPageTitleClient built with this activity is installed as the page client. Tapping the
 * back-button layout closes the screen.
 */
package kr.co.evbeno.dgbb.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.WebPageTitleClient;

public class EBZSMPmWebviewActivity extends AppCompatActivity implements View.OnClickListener {
    private WebView webView;
    private TextView toolbarTitle;
    private LinearLayout preButtonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebzsmpm_webview);

        webView = findViewById(R.id.pm_webview);
        toolbarTitle = findViewById(R.id.pm_toolbar_title);
        preButtonLayout = findViewById(R.id.pm_btn_pre);
        preButtonLayout.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        // getStringExtra returns null when the intent lacks this extra, and that value is handed
        // on to loadUrl unchanged.
        String url = intent.getStringExtra(AuthenticatorInfoContext.decodeXor(""));
        webView.loadUrl(url);

        // The client is installed after loadUrl has been called.
        webView.setWebViewClient(new WebPageTitleClient(this));
    }

    /**
     * Static accessor for the private title view, so that code outside this activity can reach the
     * title view of a given instance.
     */
    public static TextView getToolbarTitle(EBZSMPmWebviewActivity activity) {
        return activity.toolbarTitle;
    }

    @Override
    public void onClick(View view) {
        // Only the back-button layout registers this listener, so every other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.pm_btn_pre:
                finish();
                break;
        }
    }
}
