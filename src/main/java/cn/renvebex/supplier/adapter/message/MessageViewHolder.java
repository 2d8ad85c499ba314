/*
 * Caches the time, body and read-status TextViews of one finance message row, assigned by xUtils
 * injection from the annotated ids.
 */
package cn.renvebex.supplier.adapter.message;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

class MessageViewHolder {

    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.message_time)
    TextView time;
    @ViewInject(R.id.message_body)
    TextView body;
    @ViewInject(2131558586)
    TextView readStatus;
}
