/*
 * Polls DownloadManager for one download each time its Timer fires, turns the byte counts into a
 * percentage and posts it to PackStatusCallback on the UI thread. It cancels its own timer when
 * the query finds no row, when the download completes or fails, or when any exception occurs. In
 * the exception case it reports "error".
 */
package app.installer.ui;

import android.app.DownloadManager;
import android.database.Cursor;

import java.util.Timer;
import java.util.TimerTask;

public final class DownloadProgressTask extends TimerTask {
    public final long downloadId;
    public final Timer timer;
    public final DownloadManager downloadManager;
    public final DownloadCallback callback;

    public DownloadProgressTask(long downloadId, DownloadManager downloadManager, DownloadCallback callback,
                                Timer timer) {
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        this.callback = callback;
        this.timer = timer;
    }

    @Override
    public void run() {
        DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(downloadId);
        Cursor cursor = null;
        float percent;
        try {
            cursor = downloadManager.query(q);
            // A null cursor just skips this tick, and the timer keeps running.
            if (cursor == null) {
                return;
            }
            // No row for the ID means there is nothing left to track, so polling stops.
            if (!cursor.moveToFirst()) {
                cursor.close();
                timer.cancel();
                return;
            }
            int bytesDownloaded = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytesTotal = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            // For example, 524288 of 1048576 bytes gives 0.5 * 100 = 50.0, which is shown as 50.
            percent = (bytesDownloaded * 1.0f / bytesTotal) * 100;
            PackStatusCallback statusCallback = (PackStatusCallback) callback;
            statusCallback.activity.runOnUiThread(() -> statusCallback.onProgressChanged((int) percent));
            // The text reads "100.0" once the downloaded count equals the total, so a finished
            // download ends polling here.
            if (String.valueOf(percent).equals("100.0") || status == DownloadManager.STATUS_FAILED) {
                timer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The cursor may already be closed or still open depending on where the exception came
            // from, and it is closed before the timer stops.
            if (cursor != null) {
                cursor.close();
            }
            timer.cancel();
            PackStatusCallback statusCallback = (PackStatusCallback) callback;
            statusCallback.activity.runOnUiThread(() -> statusCallback.onStatusChanged("error"));
        }

    }
}
