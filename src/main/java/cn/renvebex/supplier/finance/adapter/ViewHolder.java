/*
 * Caches one finance row's three text views, which xUtils fills from the ViewInject IDs;
 * FinanceRecordAdapter stores it in the row's tag.
 */
package cn.renvebex.supplier.finance.adapter;

import android.widget.TextView;

import cn.renvebex.supplier.R;

import org.xutils.view.annotation.ViewInject;

class ViewHolder {
    final FinanceRecordAdapter adapter;

    @ViewInject(R.id.timeText)
    TextView timeText;
    @ViewInject(R.id.statusText)
    TextView statusText;
    @ViewInject(R.id.amountText)
    TextView amountText;

    ViewHolder(FinanceRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
