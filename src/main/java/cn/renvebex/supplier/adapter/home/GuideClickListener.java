/*
 * Ends the guide when clicked: hides the adapter's ViewPager, shows its guide layout and stores
 * false under the isGuide preference key.
 */
package cn.renvebex.supplier.adapter.home;

import android.view.View;

import cn.renvebex.supplier.utils.SharedPrefsUtils;

class GuideClickListener implements View.OnClickListener {

    final BannerAdapter banner;

    GuideClickListener(BannerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.viewPager.setVisibility(View.GONE);
        banner.guideLayout.setVisibility(View.VISIBLE);
        SharedPrefsUtils.putBoolean(banner.context, "isGuide", false);
    }
}
