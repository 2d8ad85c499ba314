/*
 * Shows Remind reminders as ListView rows built from listview_remind_item. A row is inflated and
 * injected into a new RemindViewHolder only when the list offers no recycled view. The holder
 * travels in the row's tag, so reused rows skip the id lookup. Name, time and content are copied
 * unchanged from the reminder.
 */
package cn.renvebex.supplier.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.message.Remind;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 消息提醒列表
 */
public class RemindAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Remind> reminds;

    public RemindAdapter(Context context, ArrayList<Remind> reminds) {
        this.context = context;
        this.reminds = reminds;
    }

    @Override
    public int getCount() {
        return reminds.size();
    }

    @Override
    public Object getItem(int position) {
        return reminds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not record ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        RemindViewHolder holder;
        if (convertView == null) {
            holder = new RemindViewHolder(this);
            view = View.inflate(context, R.layout.listview_remind_item, null);
            x.view().inject(holder, view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RemindViewHolder) view.getTag();
        }

        // 数据三部曲：

        // 1.找数据
        Remind data = reminds.get(position);

        // 2.绑定数据
        holder.name.setText(data.smt_name);
        holder.addTime.setText(data.sm_addtime);
        holder.content.setText(data.sm_content);
        // The read state is written in both branches so a recycled row does not show the prior
        // reminder's label; sm_readids true gives 已读.
        if (data.sm_readids) {
            holder.readStatus.setText("已读");
        } else {
            holder.readStatus.setText("未读");
        }

        // 3.返回视图对象
        return view;

    }
}
