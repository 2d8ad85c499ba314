/*
 * Binds Notice announcements to ListView rows. It inflates listview_notice_item only when no
 * recycled row is given and otherwise reuses the NoticeViewHolder kept in the row's tag. Each call
 * writes all five holder TextViews from the notice at that position.
 */
package cn.renvebex.supplier.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.message.Notice;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 公告列表
 */
public class NoticeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Notice> notices;

    public NoticeAdapter(Context context, ArrayList<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder(this);
            view = View.inflate(context, R.layout.listview_notice_item, null);
            x.view().inject(holder, view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NoticeViewHolder) view.getTag();
        }

        // 数据三部曲：

        // 1.找数据
        Notice data = notices.get(position);

        // 2.绑定数据
        holder.acName.setText(data.ac_name);
        holder.articleTime.setText(data.article_time);
        // A full-width colon is appended to the title, so 通知 becomes 通知：.
        holder.articleTitle.setText(data.article_title + "：");
        // Eight spaces indent the start of the content.
        holder.articleContent.setText("        " + data.article_content);
        // Setting the text on both branches keeps a recycled row from showing its old read state.
        if (data.article_readids) {
            holder.readStatus.setText("已读");
        } else {
            holder.readStatus.setText("未读");
        }


        // 3.返回视图对象
        return view;

    }
}
