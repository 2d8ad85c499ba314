/*
 * Hosting page for the inner tab strip and view pager. The static tabIndex chooses which inner
 * page is shown, so it must be set before the fragment starts.
 */
package cn.renvebex.supplier.fragment.out;

import android.view.View;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.adapter.in.InFragmentPagerAdapter;
import cn.renvebex.supplier.widget.NoScrollViewPager;
import cn.renvebex.supplier.widget.PagerSlidingTab;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TabFragment extends BaseFragment {

    private static int tabIndex;
    public static void setTabIndex(int tabIndex) {
        TabFragment.tabIndex = tabIndex;
    }

    @ViewInject(R.id.in_fragment_tabs)
    private PagerSlidingTab tabLayout;
    @ViewInject(R.id.in_fragment_pager)
    private NoScrollViewPager viewPager;


    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.in_fragment_default, null);
        x.view().inject(this,view);
        return view;
    }

    /**
     * This runs on every start, so a new adapter is attached each time and the pager jumps back to
     * tabIndex, switching without a scroll animation because of the false argument. The child
     * fragment manager makes the inner pages belong to this fragment.
     */
    @Override
    protected void loadData() {
        InFragmentPagerAdapter pagerAdapter = new InFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex, false);
    }

}
