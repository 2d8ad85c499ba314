/*
 * Stand-in for the push client SDK's activity base class (see JPushInterface): a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
