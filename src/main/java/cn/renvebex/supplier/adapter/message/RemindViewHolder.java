/*
 * Holds the name, time, content and read-status TextViews of a reminder row; xUtils injection sets
 * each one from its annotated id.
 */
package cn.renvebex.supplier.adapter.message;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

class RemindViewHolder {

    final RemindAdapter adapter;

    RemindViewHolder(RemindAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.remind_name)
    TextView name;
    @ViewInject(2131558607)
    TextView addTime;
    @ViewInject(R.id.content)
    TextView content;
    @ViewInject(2131558609)
    TextView readStatus;
}
