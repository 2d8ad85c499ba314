/*
 * Fills the window with one text view showing the title and alert text of the JPush notification
 * whose extras started this activity. The fixed label is replaced whenever an intent is present.
 */
package cn.renvebex.supplier.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("用户自定义打开的Activity");
		if (null != getIntent()) {
			Bundle bundle = getIntent().getExtras();
			// Reads the title and body that JPush puts in the launch extras. A missing value is
			// concatenated as the text "null".
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			text.setText("Title : " + title + "  " + "Content : " + content);
		}
		// No layout is set, so this view, with MATCH_PARENT on both sides, fills the content area.
		this.addContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

	}

}
