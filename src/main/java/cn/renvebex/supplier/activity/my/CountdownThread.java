package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.widget.TextView;

/**
 * Counter and flag are static on FinaceDetilsActivity; while one countdown runs, a thread started
 * later does nothing. A countdown stops once its screen is finishing.
 */
final class CountdownThread extends Thread {

    final Activity activity;

    final TextView countdownButton;

    CountdownThread(Activity activity, TextView countdownButton) {
        this.activity = activity;
        this.countdownButton = countdownButton;
    }

    @Override
    public void run() {
        // 使用一个循环来模拟倒计时  
        if (FinaceDetilsActivity.canGetCode) {
            FinaceDetilsActivity.canGetCode = false;
            while (FinaceDetilsActivity.countdownSeconds > 0) {
                // Decremented before the tick is posted, so a start of 60 first shows 59s.
                FinaceDetilsActivity.countdownSeconds--;
                // 没有Activity时停止倒计时
                if (activity == null || activity.isFinishing()) {
                    break;
                }
                // 在UI线程中更新按钮的文本  
                activity.runOnUiThread(new CountdownTickRunnable(this));
                // 等待一秒钟  
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // 倒计时结束后重置状态  
            FinaceDetilsActivity.countdownSeconds = 60;
            FinaceDetilsActivity.canGetCode = true;
            if (activity != null) {
                activity.runOnUiThread(new CountdownResetRunnable(this));
            }
        }
    }
}
