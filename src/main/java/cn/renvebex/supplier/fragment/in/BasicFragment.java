/*
 * Shared base for the order list fragments: it inflates the list layout, holds the orders list,
 * page cursor and request parameters, and on each onStart calls the subclass's loadData when the
 * network is up. The user key and permission string are static, so one setKeyAndLimits call serves
 * every fragment instance.
 */
package cn.renvebex.supplier.fragment.in;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.bean.home.DataHome;
import cn.renvebex.supplier.global.NetworkUtil;
import cn.renvebex.supplier.utils.ToastUtils;
import cn.renvebex.supplier.widget.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract public class BasicFragment extends Fragment {

    /**
     * Read by every subclass when building requests and detail intents.
     */
    public static String key;// 用户key
    public static String sendGoods;//权限

    public static void setKeyAndLimits(String key, String sendGoods) {
        BasicFragment.key = key;
        BasicFragment.sendGoods = sendGoods;
    }

    /** fragment的界面布局  */
    public View mRootView;
    protected LinearLayout loadingView;// 加载ing
    protected RefreshListView listView;// listView
    protected ArrayList<DataHome> orders;// 订单数据

    //是否联网
    private boolean networkAvailable;
    // 请求参数
    protected Map<String, Object> params = new HashMap<>();
    protected Context context;

    // 下一页
    protected int nextPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context=getActivity();
        mRootView = View.inflate(getActivity(), R.layout.fragment_all_order, null);
        listView = (RefreshListView) mRootView.findViewById(R.id.all_order_list);
        loadingView = (LinearLayout) mRootView.findViewById(R.id.loading_icon);
        // The key is copied into params here, so setKeyAndLimits must run before the view is
        // created; a later change does not reach this fragment's params.
        params.put("key", key);//用户key
        params.put("nextpage", "1");//下一页，首先默认是一
        return mRootView;
    }

    // 加载网络
    abstract protected void loadData();

    @Override
    public void onStart() {
        super.onStart();
        // 判断网络是否可用
        networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        if (networkAvailable) {
            // Runs on every onStart, so returning to the fragment reloads page one and re-attaches
            // the listeners.
            loadData();
        } else {
            ToastUtils.show(getContext(), "网络不可用，请检查网络！");
        }
    }
}
