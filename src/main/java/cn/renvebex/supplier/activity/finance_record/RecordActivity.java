/*
 * Activity that sets a layout, injects its annotated views through xUtils and runs an empty
 * initData; its click and item-click handlers do no work.
 */
package cn.renvebex.supplier.activity.finance_record;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.renvebex.supplier.R;

import org.xutils.x;

public class RecordActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private void initData() {

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject so that xUtils can find the views.
        setContentView(R.layout.login);
        x.view().inject(this);
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
