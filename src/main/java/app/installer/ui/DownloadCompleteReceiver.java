/*
 * Waits for the system download-complete broadcast. It then opens the stored URI with an
 * ACTION_VIEW intent typed as an Android package archive, unregisters itself and reports "done"
 * through the callback, which advances the pack install run.
 */
package app.installer.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final Uri uri;
    public final Activity activity;
    public final DownloadCallback callback;

    public DownloadCompleteReceiver(Uri uri, Activity activity, DownloadCallback callback) {
        this.uri = uri;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is rejected with a null-pointer exception rather than
        // ignored.
        if (action == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Reacts to the download-complete action without comparing which download finished.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Intent apkIntent = new Intent(Intent.ACTION_VIEW);
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(apkIntent);
            // Unregistering here makes the receiver fire once. The callback must be a
            // PackStatusCallback or the cast below throws.
            activity.unregisterReceiver(this);
            ((PackStatusCallback) callback).onStatusChanged("done");
        }
    }
}
