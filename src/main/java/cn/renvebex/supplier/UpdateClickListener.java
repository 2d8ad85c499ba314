/*
 * Dialog button listener that keeps the version offered by the update check and starts downloading
 * that version when the button is clicked.
 */
package cn.renvebex.supplier;

import android.content.DialogInterface;

/**
 * downloadApk builds the full URL from the version string.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final String version;

    UpdateClickListener(MainActivity activity, String version) {

        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.downloadApk(version);
    }
}
