/*
 * Lists the latest notices and opens a tapped one in NoticeDetailActivity. On each start with a
 * working network, it requests the shared member message list. NoticeListCallback hides the
 * loading overlay, parses the reply and calls showNotices, which stores the list, binds the
 * adapter and enables item clicks. The member key arrives as the "key" extra and is forwarded to
 * the detail screen.
 */
package cn.renvebex.supplier.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.adapter.message.NoticeAdapter;
import cn.renvebex.supplier.bean.message.Notice;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoticeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.notice_ListView)
    private ListView listView;
    /**
     * Package-private so NoticeListCallback can hide it.
     */
    @ViewInject(R.id.ProgressBar)
    LinearLayout loadingLayout;

    private String memberKey;
    /**
     * This is the list the adapter shows, so click positions map directly onto it.
     */
    private ArrayList<Notice> notices;

    // 加载最新公告
    private void loadNotices() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", memberKey);
        String url = "https://pt.mall.example/suppliermobile/index.php?act=member_message&op=mb_message_list";
        HttpUtil.request(url, params, new NoticeListCallback(this));
    }

    // 展示最新公告
    final void showNotices(ArrayList<Notice> notices) {
        this.notices = notices;
        NoticeAdapter noticeAdapter = new NoticeAdapter(this, notices);
        listView.setAdapter(noticeAdapter);
        // Clicks are wired only here, after notices is assigned, so onItemClick always has a list
        // to index.
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Has to come after setContentView, since the @ViewInject fields are resolved against the
        // inflated layout.
        x.view().inject(this);

        titleView.setText("最新公告");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        Intent intent = getIntent();
        memberKey = intent.getStringExtra("key");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Notice notice = notices.get(position);
        Intent intent = new Intent(this, NoticeDetailActivity.class);
        intent.putExtra("key", memberKey);
        // The detail screen loads this article URL and sends the article id as sm_id when it marks
        // the notice read.
        intent.putExtra("url", notice.article_url);
        intent.putExtra("sm_id", notice.article_id);
        startActivity(intent);
        // Shown while the detail screen opens. On return, onStart reloads and the callback hides
        // it again.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公告列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公告列表");
        MobclickAgent.onResume(this);
    }

    /**
     * Also runs on every return from the detail screen, so the list is refreshed after a notice is
     * viewed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadNotices();
        } else {
            ToastUtils.show(this, "网络不可用，请检查网络！");
        }
    }
}
