/*
 * A TimerTask that toggles the soft keyboard for FeedBackActivity: it shows the keyboard if hidden
 * and hides it if already showing.
 */
package cn.renvebex.supplier.activity.my;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final FeedBackActivity activity;

    ShowKeyboardTask(final FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // 切换软键盘的显示状态
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
