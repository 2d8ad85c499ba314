/*
 * Shows the welcome layout and does nothing else; no navigation or timing logic is attached here.
 */
package cn.renvebex.supplier.activity.welcome;

import android.app.Activity;
import android.os.Bundle;

import cn.renvebex.supplier.R;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
	}

}
