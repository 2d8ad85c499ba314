/*
 * Shows the remaining seconds on the countdown button. CountdownThread posts one of these to the
 * UI thread on each pass of its one-second loop.
 */
package cn.renvebex.supplier.activity.my;

class CountdownTickRunnable implements Runnable {

    final CountdownThread countdownThread;

    CountdownTickRunnable(CountdownThread countdownThread) {
        this.countdownThread = countdownThread;
    }

    @Override
    public void run() {
        // 更新按钮的文本
        countdownThread.countdownButton.setText("重新发送(" + FinaceDetilsActivity.countdownSeconds + "s)");
        countdownThread.countdownButton.setClickable(false); // 禁用按钮点击
    }
}
