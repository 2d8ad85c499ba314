/*
 * List adapter that shows withdrawal records as rows of time, status and amount. getView inflates
 * a row only when no recycled view is given. xUtils injects the row's text views into a
 * ViewHolder, which is kept in the row's tag. When a row is reused, that same holder is refilled
 * from the record at the new position.
 */
package cn.renvebex.supplier.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.record.MSG;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.x;

public class FinanceRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MSG> records;

    public FinanceRecordAdapter(Context context, ArrayList<MSG> records) {
        this.context = context;
        this.records=records;
    }

    // The time is given in seconds; 0 means no time.
    public static String formatTime(String pattern, long milis) {
        if(milis==0) return "";
        // Seconds become milliseconds here, so 60 gives 60000 ms. The text uses the device's
        // default time zone.
        return new SimpleDateFormat(pattern).format(new Date(milis * 1000));

    }
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = View.inflate(context, R.layout.finance_item, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MSG msg=records.get(position);
        // pdc_add_time must be a decimal string; anything else makes parseLong throw.
        String time=formatTime("yyyy-MM-dd HH:mm:ss",Long.parseLong(msg.pdc_add_time));
        viewHolder.timeText.setText(time);
        // Only "0" counts as accepted; any other state is shown as completed.
        if(msg.pdc_payment_state.equals("0")){
            viewHolder.statusText.setText("提现申请已受理");
        }else{
            viewHolder.statusText.setText("提现申请已完成");
        }
        // The amount string is shown unchanged between ￥ and 元, so "50.00" becomes "￥50.00元".
        viewHolder.amountText.setText("￥"+msg.pdc_amount+"元");
        return convertView;
    }
}
