/*
 * Pages through a fixed list of ImageViews in a ViewPager, handing each prepared view to the pager
 * as its own page key. When the last page is built, it gets a GuideClickListener. That listener
 * reads this adapter's viewPager, guideLayout and context fields to switch from the pager to the
 * guide layout.
 */
package cn.renvebex.supplier.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {

    Context context;
    ViewPager viewPager;
    RelativeLayout guideLayout;
    private ArrayList<ImageView> images;

    public BannerAdapter(Context context, ArrayList<ImageView> images, ViewPager viewPager, RelativeLayout guideLayout) {
        this.context = context;
        this.images = images;
        this.viewPager = viewPager;
        this.guideLayout = guideLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page key returned by instantiateItem is the ImageView itself, so identity is enough.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = images.get(position);

        // 最后一页点击后结束引导
        if (position == images.size() - 1) {
            imageView.setOnClickListener(new GuideClickListener(this));
        }

        container.addView(imageView);

        return imageView;
    }

}
