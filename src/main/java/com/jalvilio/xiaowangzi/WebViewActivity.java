/*
 * Loads the address passed in the "mode" extra into a WebView and shows a loading dialog until the
 * page finishes. Setting MyWebViewClient keeps link navigation inside this WebView and hooks
 * onPageFinished to dismiss the dialog.
 */
package com.jalvilio.xiaowangzi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity {
    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = findViewById(R.id.mWebView);
        String url = getIntent().getStringExtra("mode");
        mProgressDialog =  new ProgressDialog(this);
        mProgressDialog.setMessage("loading...");
        // The dialog is shown before loadUrl so it covers the whole load, and onPageFinished below
        // closes it.
        mProgressDialog.show();
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(url);

    }

    class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view , String url){
            mProgressDialog.dismiss();
            super.onPageFinished(view,url);
        }
    }
}
