/*
 * Restores the countdown button after CountdownThread's loop ends. It runs on the UI thread,
 * posted after the shared counter is reset to 60 and the flag is set back to true.
 */
package cn.renvebex.supplier.activity.my;

class CountdownResetRunnable implements Runnable {

    final CountdownThread countdownThread;

    CountdownResetRunnable(CountdownThread countdownThread) {
        this.countdownThread = countdownThread;
    }

    @Override
    public void run() {
        // 重置按钮文本并启用点击
        countdownThread.countdownButton.setText("重新发送");
        countdownThread.countdownButton.setClickable(true);
    }
}
