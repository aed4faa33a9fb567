/*
 * Screen that titles itself from ExtraTitle and loads the ExtraWebUrl page into a full-screen
 * WebView.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页: shows the page at extra ExtraWebUrl, titled ExtraTitle.
 */
public class WebViewShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("ExtraTitle"));
		WebView web = new WebView(this);
		// With a WebViewClient set, followed links load inside this WebView and are not handed to
		// another app.
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
