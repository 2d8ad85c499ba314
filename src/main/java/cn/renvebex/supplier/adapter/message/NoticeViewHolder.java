/*
 * Holds the five TextViews of one notice row, including title, content, time and read status, each
 * assigned by xUtils injection from the id in its annotation.
 */
package cn.renvebex.supplier.adapter.message;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

class NoticeViewHolder {

    final NoticeAdapter adapter;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.ac_name)
    TextView acName;
    @ViewInject(R.id.article_time)
    TextView articleTime;
    @ViewInject(R.id.article_title)
    TextView articleTitle;
    @ViewInject(R.id.article_content)
    TextView articleContent;
    @ViewInject(2131558605)
    TextView readStatus;

}
