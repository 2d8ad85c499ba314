/*
 * Collects free-text feedback and posts it with the member key passed in the launching intent;
 * FeedBackCallback handles the reply. On creation a ShowKeyboardTask is scheduled to bring up the
 * soft keyboard shortly after the layout is set. The network is checked before each submit, and a
 * tap while offline only shows a toast.
 */
package cn.renvebex.supplier.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FeedBackActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.feedback_back_view)
    private TextView backView;

    @ViewInject(R.id.feedback_submit)
    private TextView submitView;

    @ViewInject(R.id.feedback_edittext)
    private EditText feedbackEdit;

    private String feedbackText;
    private String memberKey;

    private void bindListeners() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    /**
     * Sends the key read in onCreate and the text captured in onClick, so it must run only after
     * onClick has set feedbackText.
     */
    private void submitFeedback() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        params.put("feedback", feedbackText);
        HttpUtil.post("https://supplier.example/suppliermobile/index.php?act=member_feedback&op=feedback_add",
                params, new FeedBackCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_back_view:
                this.finish();
                break;
            case R.id.feedback_submit:
                // The text is read at tap time and sent untrimmed, including when it is empty.
                feedbackText = feedbackEdit.getText().toString();
                if (NetworkUtil.isNetworkAvailable(this)) {
                    submitFeedback();
                } else {
                    ToastUtils.show(this, "网络不可用，请检查网络！");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        x.view().inject(this);

        memberKey = this.getIntent().getStringExtra("key");      // 接收KEY 信息


        // The task runs 100 ms later on the Timer's own background thread rather than on the UI
        // thread.
        new Timer().schedule(new ShowKeyboardTask(this), 100);    // 执行任务

        bindListeners();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);
    }
}
