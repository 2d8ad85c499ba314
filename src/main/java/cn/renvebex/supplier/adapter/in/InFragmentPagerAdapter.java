/*
 * Supplies the inbound pages of a ViewPager. FragmentFactory builds the fragment for each
 * position, while the string array pager_title sets both the page count and each tab title.
 */
package cn.renvebex.supplier.adapter.in;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.fragment.in.FragmentFactory;
import cn.renvebex.supplier.utils.ResourceUtils;

/**
 * 入库
 *
 */
public class InFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Loaded once when the adapter is built, so the count and the titles stay fixed afterwards.
     */
    private String[] titles = ResourceUtils.getStringArray(R.array.pager_title);

    public InFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = FragmentFactory.createFragment(position);
        return fragment;
    }

    @Override
    public int getCount() {

        return titles.length;
    }

    // 如果不重写 getPageTitle（）方法，ViewPager默认将不显示标题文字，
    // 必须重写这个方法，显示标题文字。
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
