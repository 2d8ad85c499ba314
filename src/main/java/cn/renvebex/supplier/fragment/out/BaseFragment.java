/*
 * Base for the home-screen tab pages: onCreateView builds the page through the subclass's
 * createView, and loadData runs every time the fragment starts. Session data lives in static
 * fields, so all pages share one copy: the user key, the permission and message-type values, the
 * contact details and the login names. The static setters must run before a page creates its view,
 * because subclasses read these fields there.
 */
package cn.renvebex.supplier.fragment.out;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页选项卡页面的基类
 */

public abstract class BaseFragment extends Fragment {
    protected Context context;
    public View mRootView;

    /**
     * These are static, so one assignment serves every page; each stays null until its setter
     * runs.
     */
    protected static String userKey, userName, operatorName, phone, merchantName,
            financePermission, orderPermission,
            financeMessageType, noticeType;

    public static void setKeyAndLimits(String userKey, String financePermission, String orderPermission,
                                       String financeMessageType, String noticeType) {
        BaseFragment.userKey = userKey;
        BaseFragment.financePermission = financePermission;
        BaseFragment.orderPermission = orderPermission;
        BaseFragment.financeMessageType = financeMessageType;
        BaseFragment.noticeType = noticeType;
    }

    public static void setContact(String phone, String merchantName) {
        BaseFragment.phone = phone;
        BaseFragment.merchantName = merchantName;
    }

    public static void setLogin(String userName, String operatorName) {
        BaseFragment.userName = userName;
        BaseFragment.operatorName = operatorName;
    }


    /**
     * 当createView 方法执行完成后，由它按来加载网络数据
     */
    protected abstract void loadData();

    protected abstract View createView();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is assigned before createView because subclasses inflate their layout with this
        // context.
        context = getActivity();
        mRootView = createView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();

    }

}
