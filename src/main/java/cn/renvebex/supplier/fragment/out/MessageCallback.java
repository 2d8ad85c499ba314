/*
 * Handles the message-list reply for MessageFragment, parsing the JSON string with Gson into
 * MessageData. When the result flag is true, each of the notice, order and finance sections is
 * shown only if the server reports that kind as present and the user's static value in
 * BaseFragment matches. showMessages then binds the first item of each list. A false result shows
 * an error toast, and a null response leaves the view unchanged.
 */
package cn.renvebex.supplier.fragment.out;

import android.view.View;

import cn.renvebex.supplier.bean.message.FinanceMsg;
import cn.renvebex.supplier.bean.message.MessageData;
import cn.renvebex.supplier.bean.message.Notice;
import cn.renvebex.supplier.bean.message.Remind;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

class MessageCallback extends HttpCallback<String> {

    final MessageFragment fragment;

    MessageCallback(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }


    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (response != null) {
            // This is hidden for any non-null response, before the result flag is checked, so it
            // is hidden even when the result is false.
            fragment.contentLayout.setVisibility(View.GONE);
            Gson gson = new Gson();

            MessageData messageData = gson.fromJson(response, MessageData.class);
            boolean result = messageData.datas.result;
            if (result) {
                boolean noticestate = messageData.datas.noticestate;
                boolean orderstate = messageData.datas.orderstate;
                boolean fiancestate = messageData.datas.fiancestate;

                // Both conditions are needed: for example, noticestate true with a noticeType
                // other than system_store_notice still hides the notice item. The constant sits on
                // the left of equals, so a null type simply counts as no match.
                if (noticestate && "system_store_notice".equals(BaseFragment.noticeType)) {
                    fragment.noticeItem.setVisibility(View.VISIBLE);
                } else {
                    fragment.noticeItem.setVisibility(View.GONE);
                }

                if (orderstate && "new_order".equals(BaseFragment.orderPermission)) {
                    fragment.orderHeader.setVisibility(View.VISIBLE);
                    fragment.orderItem.setVisibility(View.VISIBLE);
                } else {
                    fragment.orderHeader.setVisibility(View.GONE);
                    fragment.orderItem.setVisibility(View.GONE);
                }

                if (fiancestate && "system_finance_message".equals(BaseFragment.financeMessageType)) {
                    fragment.financeItem.setVisibility(View.VISIBLE);
                    fragment.financeHeader.setVisibility(View.VISIBLE);
                } else {
                    fragment.financeItem.setVisibility(View.GONE);
                    fragment.financeHeader.setVisibility(View.GONE);
                }

                ArrayList<Notice> supplier_notice = messageData.datas.supplier_notice;
                ArrayList<Remind> supplier_order = messageData.datas.supplier_order;
                ArrayList<FinanceMsg> supplier_finance = messageData.datas.supplier_finance;
                fragment.showMessages(supplier_notice, supplier_order, supplier_finance);
            } else {
                ToastUtils.show(fragment.context, "数据出错！");
            }
        }
    }


}
