/*
 * Maps a tab position to a new page fragment: 0 gives TabFragment, 1 gives MessageFragment and 2
 * gives MineFragment. Each call builds a fresh instance, and any other position returns null.
 */
package cn.renvebex.supplier.fragment.out;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    public static Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                // 选项卡 fragment
                fragment = new TabFragment();
                break;
            case 1:
                // 消息 fragment
                fragment = new MessageFragment();
                break;
            case 2:
                // 我的 fragment
                fragment = new MineFragment();
                break;

        }
        return fragment;
    }

}
