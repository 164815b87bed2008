/*
 * Shows a web page in a WebView under a title bar. initView reads the extras and finds the views,
 * and initViewVisible fills in the title and shows or hides the share icon. onCreate, after
 * super.onCreate, wires both buttons, configures the WebView and loads the url. Back steps through
 * the page history before leaving, and onDestroy releases the WebView.
 */
package com.mg.werewolfandroid.module.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg.base.BaseActivity;
import com.mg.common.services.ApiService;
import com.mg.common.util.ShareSDKHelper;
import com.mg.werewolfandroid.R;

/**
 * Web page screen opened by JumpHelper.toWebsite. Extras: "intent_web_name" the title,
 * "intent_web_url" the page, "intent_web_share" whether the share button shows (true when
 * absent, as the two-argument toWebsite always enables it).
 */
public class X5WebsiteActivity extends BaseActivity {
    ImageView ivLeft;
    TextView tvCenter;
    ImageView ivRight;
    ProgressBar progressBar;
    WebView webView;

    private String webName;
    private String webUrl;
    private boolean isShare;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read here, with the views, so initViewVisible can use them whatever order the base
        // class calls initData in.
        webName = getIntent().getStringExtra("intent_web_name");
        webUrl = getIntent().getStringExtra("intent_web_url");
        isShare = getIntent().getBooleanExtra("intent_web_share", true);
        // A missing title becomes "", so the title bar and the share call always get a non-null
        // title.
        if (webName == null) {
            webName = "";
        }
        setContentView(R.layout.activity_other_website);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvCenter = (TextView) findViewById(R.id.tvCenter);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText(webName);
        ivRight.setVisibility(isShare ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used straight after this call, so super.onCreate must already have
        // run initView.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title is passed as both the share title and the text, with the page url
                // as the link.
                ShareSDKHelper.showShare(X5WebsiteActivity.this, webName, webName, webUrl, ApiService.SHARE_LOGO);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on for pages that rely on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation in this WebView, which
                // builds the history that canGoBack checks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next page starts loading and its
                // progress drops.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Without a url the WebView stays blank, while the title and buttons still work.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
    }

    /**
     * Back steps through the page history first and closes the screen at its start.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is a page to go back to; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // This null check covers an activity destroyed before initView assigned the WebView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
