/*
 * Message tab page showing the newest notice, order reminder and finance message. createView
 * inflates the layout, injects the annotated views with xUtils, sets each section's first
 * visibility from the static permission values and stores the user key in the request parameters.
 * loadData then posts that map through HttpUtil on every start, and MessageCallback narrows
 * visibility with the server's flags before calling showMessages. Tapping a section opens its list
 * screen with the user key, and onResume and onPause report page start and end to the analytics
 * agent.
 */
package cn.renvebex.supplier.fragment.out;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.activity.message.FinanceListActivity;
import cn.renvebex.supplier.activity.message.NoticeActivity;
import cn.renvebex.supplier.activity.message.RemindActivity;
import cn.renvebex.supplier.bean.message.FinanceMsg;
import cn.renvebex.supplier.bean.message.Notice;
import cn.renvebex.supplier.bean.message.Remind;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.HttpUtil;
import cn.renvebex.supplier.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息页面的fragment
 */

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The same map is reused for every request; it holds only the key entry, which createView puts
     * in before the first loadData can run.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    @ViewInject(R.id.title_view)
    private TextView title;
    @ViewInject(R.id.content_layout)
    LinearLayout contentLayout;
    @ViewInject(R.id.notice_item)
    RelativeLayout noticeItem;
    @ViewInject(R.id.notice_name)
    private TextView noticeName;
    @ViewInject(R.id.notice_title)
    private TextView noticeTitle;
    @ViewInject(R.id.notice_time)
    private TextView noticeTime;
    @ViewInject(R.id.order_header)
    TextView orderHeader;
    @ViewInject(R.id.order_item)
    RelativeLayout orderItem;

    @ViewInject(R.id.order_name)
    private TextView orderName;
    @ViewInject(R.id.order_content)
    private TextView orderContent;
    @ViewInject(R.id.order_time)
    private TextView orderTime;
    @ViewInject(R.id.finance_header)
    TextView financeHeader;
    @ViewInject(R.id.finance_item)
    RelativeLayout financeItem;

    @ViewInject(R.id.finance_body)
    private TextView financeBody;
    @ViewInject(R.id.finance_time)
    private TextView financeTime;

    /**
     * Click listeners are attached here, so the sections respond to taps only after a successful
     * reply has been handled. Only element 0 of each list is shown. A null or empty notice or
     * order list shows a toast and keeps the old texts, while an empty finance list is passed over
     * without a toast.
     */
    void showMessages(ArrayList<Notice> noticeList, ArrayList<Remind> remindList, ArrayList<FinanceMsg> financeList) {
        noticeItem.setOnClickListener(this);
        orderItem.setOnClickListener(this);
        financeItem.setOnClickListener(this);

        if (noticeList != null && !noticeList.isEmpty()) {
            Notice notice = noticeList.get(0);
            noticeName.setText(notice.ac_name);
            noticeTitle.setText(notice.article_title);
            noticeTime.setText(notice.article_time);
        } else {
            ToastUtils.show(getContext(), "暂时没有公告消息");
        }

        if (remindList != null && !remindList.isEmpty()) {
            Remind remind = remindList.get(0);
            orderName.setText(remind.smt_name);
            orderContent.setText(remind.sm_content);
            orderTime.setText(remind.sm_addtime);
        } else {
            ToastUtils.show(getContext(), "暂时没有订单消息");
        }

        if (financeList != null && !financeList.isEmpty()) {
            FinanceMsg finance = financeList.get(0);
            financeBody.setText(finance.message_body);
            financeTime.setText(finance.message_time);
        }
    }


    private void requestMessages() {
        // The reply goes to MessageCallback, which holds this fragment to update its views.
        String url = "https://mall.example/suppliermobile/index.php?act=member_message&op=mb_message_list";
        HttpUtil.request(url, requestParams, new MessageCallback(this));
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.out_fragment_message, null);
        x.view().inject(this, view);
        title.setText("消息");

        // Until a reply arrives, visibility depends on the permission values alone;
        // MessageCallback later also requires the server's flag for each section. Putting the
        // constant first makes a null value count as no permission.
        if ("system_store_notice".equals(noticeType)) {
            noticeItem.setVisibility(View.VISIBLE);
        } else {
            noticeItem.setVisibility(View.GONE);
        }

        if ("new_order".equals(orderPermission)) {
            orderHeader.setVisibility(View.VISIBLE);
            orderItem.setVisibility(View.VISIBLE);
        } else {
            orderHeader.setVisibility(View.GONE);
            orderItem.setVisibility(View.GONE);
        }
        if ("system_finance_message".equals(financeMessageType)) {
            financeItem.setVisibility(View.VISIBLE);
            financeHeader.setVisibility(View.VISIBLE);
        } else {
            financeItem.setVisibility(View.GONE);
            financeHeader.setVisibility(View.GONE);
        }

        requestParams.put("key", userKey);
        return view;

    }

    @Override
    protected void loadData() {
        // This runs from onStart, so the list is requested again each time the page returns to the
        // foreground; without a network only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            requestMessages();
        } else {
            ToastUtils.show(getContext(), "网络不可用，请检查网络！");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.notice_item:
                intent = new Intent(context, NoticeActivity.class);
                intent.putExtra("key", userKey);
                context.startActivity(intent);
                break;
            case R.id.order_item:
                intent = new Intent(context, RemindActivity.class);
                intent.putExtra("key", userKey);
                context.startActivity(intent);
                break;
            case R.id.finance_item:
                intent = new Intent(context, FinanceListActivity.class);
                intent.putExtra("key", userKey);
                // The finance list also gets the finance permission and the merchant name, read
                // from the static fields at tap time.
                intent.putExtra("cwPermission", financePermission);
                intent.putExtra("strshm", merchantName);

                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MessageFragment");
    }
}
