/*
 * Checks the first launch. The application is MyApplication, and the launcher opens LoginActivity
 * with a four-page guide shown and the form hidden. Clicking on the last guide page swaps the two.
 * A second launch then goes straight to the form.
 */
package cn.renvebex.supplier.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.renvebex.supplier.R;
import cn.renvebex.supplier.TestSupport;
import cn.renvebex.supplier.global.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheSignInForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity first = TestSupport.launch();
        assertTrue(first instanceof LoginActivity);
        ViewPager guide = first.findViewById(R.id.guide);
        View form = first.findViewById(R.id.mainLayout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(4, guide.getAdapter().getCount());

        // Jumping without animation to index 3 builds the last page's views; every child with a
        // click listener is then clicked.
        guide.setCurrentItem(3, false);
        TestSupport.waitUntil(() -> guide.getChildCount() > 0);
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) {
                guide.getChildAt(i).performClick();
            }
        }
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, form.getVisibility());
        String texts = TestSupport.texts(form);
        assertTrue(texts, texts.contains("用户名") && texts.contains("密码") && texts.contains("登录"));

        // Nothing is reset between launches, so the second sees what the first stored.
        Activity second = TestSupport.launch();
        assertEquals(View.GONE, second.findViewById(R.id.guide).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mainLayout).getVisibility());
    }
}
