package cn.renvebex.supplier;

import android.content.DialogInterface;

/**
 * apkUrl holds the version string; downloadApk builds the full URL from it.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final String apkUrl;

    UpdateClickListener(MainActivity activity, String apkUrl) {

        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.downloadApk(apkUrl);
    }
}
