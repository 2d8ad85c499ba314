/*
 * Lists FinanceMsg finance messages in a ListView, reusing recycled rows through a
 * MessageViewHolder stored in each row's tag. New rows are inflated from listview_message_item and
 * filled by xUtils injection before the holder is tagged.
 */
package cn.renvebex.supplier.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.message.FinanceMsg;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 财务消息列表
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FinanceMsg> messages;


    public MessageAdapter(Context context, ArrayList<FinanceMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            view = View.inflate(context, R.layout.listview_message_item, null);
            x.view().inject(holder, view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageViewHolder) view.getTag();
        }

        // 数据三部曲：

        // 1.找数据
        FinanceMsg data = messages.get(position);

        // 2.绑定数据
        holder.time.setText(data.message_time);
        // Eight leading spaces indent the first line of the body.
        holder.body.setText("        " + data.message_body);
        // Both branches set the text because a recycled row still shows the previous message's
        // read state; true shows 已读 and false shows 未读.
        if (data.sm_readids) {
            holder.readStatus.setText("已读");
        } else {
            holder.readStatus.setText("未读");
        }

        // 3.返回视图对象
        return view;

    }
}
