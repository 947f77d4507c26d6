/*
 * Shows a titled page whose body is the HTML string passed in the detail extra, with a back icon
 * that NoticeCloseListener handles.
 */
package cn.garlezo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class NoticeWebActivity extends Activity {

	/**
	 * Extra keys that callers must use; the sign-up screen sends an empty detail and the settings
	 * screen sends plain text.
	 */
	public static final String EXTRA_DETAIL = "detail";
	public static final String EXTRA_TITLE = "title";

	private ImageView backIcon;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		backIcon = (ImageView) findViewById(R.id.iv_left);
		titleText = (TextView) findViewById(R.id.tv_title);

		String detail = getIntent().getStringExtra(EXTRA_DETAIL);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		WebView webView = (WebView) findViewById(R.id.webview_notice);		
		// Detail is rendered as UTF-8 HTML text, not loaded as a URL. A missing extra gives null
		// here.
		// 加载数据到WebView
		webView.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);

		// A missing title extra sets null, which shows an empty title.
		titleText.setText(title);
		backIcon.setOnClickListener(new NoticeCloseListener(this));
	}

	

}
