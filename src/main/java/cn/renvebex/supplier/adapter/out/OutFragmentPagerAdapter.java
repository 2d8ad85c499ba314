/*
 * Supplies the outbound pages of a ViewPager, asking FragmentFactory for the fragment at each
 * position.
 */
package cn.renvebex.supplier.adapter.out;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.renvebex.supplier.fragment.out.FragmentFactory;

/**
 * 出库
 *
 */
public class OutFragmentPagerAdapter extends FragmentPagerAdapter {

    public OutFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = FragmentFactory.createFragment(position);
        return fragment;
    }

    @Override
    public int getCount() {

        // The count is fixed at three pages, so getItem only receives positions 0 to 2.
        return 3;
    }
}
