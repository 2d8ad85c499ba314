/*
 * Robolectric tests for screens outside sign-in. After signing in, an update dialog appears when
 * the installed version name differs from the server's. Accepting it downloads the package, which
 * then fails the app's check, and a bad version ends in a download-failure toast. Matching
 * versions show no dialog. The push message, welcome and finance record screens show their
 * content.
 */
package cn.renvebex.supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.renvebex.supplier.activity.finance_record.RecordActivity;
import cn.renvebex.supplier.activity.welcome.WelcomeActivity;
import cn.renvebex.supplier.jpush.TestActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void aDifferentServerVersionOffersTheUpdateAndItsApkIsChecked() throws Exception {
        // Setting the installed version name to 0.9 makes it differ from the server's, which
        // brings up the dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("cn.renvebex.supplier").versionName = "0.9";
        // Mounted storage lets the package be saved under the external storage directory, where
        // the test reads it back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = TestSupport.signIn().get();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle());
        assertEquals("新版本：订单列表加载更快，修复若干问题。", shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file matches the server's copy byte for byte and the progress maximum equals its
        // length, yet the check fails: the dialog is closed and no installer activity starts.
        TestSupport.waitForToast("安装包校验失败");
        byte[] apk = Files.readAllBytes(Paths.get("stubs/server/supplier.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "supplier.apk").toPath()));
        assertEquals(apk.length, main.progressDialog.getMax());
        assertTrue(!main.progressDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Calling downloadApk directly with version 9.9 must end in the download-failure toast.
        main.downloadApk("9.9");
        TestSupport.waitForToast("下载失败");
    }

    @Test
    public void theSameVersionOffersNoUpdate() throws InterruptedException {
        TestSupport.signIn();
        // The sleep gives the version request real time to reach the server before the looper is
        // drained, so a null dialog means none was offered.
        Thread.sleep(500);
        TestSupport.waitUntil(() -> true);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void pushWelcomeAndRecordScreensShowTheirContent() {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新订单");
        extras.putString(JPushInterface.EXTRA_ALERT, "您有一笔新订单");
        Activity push = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtras(extras)).setup().get();
        // The push screen shows title and alert from the intent extras on one line.
        assertTrue(TestSupport.texts(push.getWindow().getDecorView()).contains("Title : 新订单  Content : 您有一笔新订单"));

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(TestSupport.texts(welcome.getWindow().getDecorView()).contains("欢迎使用供应商"));
        Activity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertNotNull(record.findViewById(R.id.login));
    }
}
