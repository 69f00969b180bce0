/*
 * Drives the progress UI for one pack in an install run over a list. onProgressChanged updates the
 * text and bar as download progress arrives. onStatusChanged stores the pack's new status, then
 * either ends the run, when this pack's title matches the last pack in the list, or hands the list
 * back to MainActivity.installPacks. Both methods touch views, so DownloadProgressTask posts its
 * calls to the UI thread.
 */
package app.installer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.model.Packs;

public final class PackStatusCallback implements DownloadCallback {
    public final MainActivity activity;
    public final TextView progressText;
    public final Packs pack;
    public final ProgressBar progressBar;
    public final List<Packs> packs;
    public final Button reloadButton;

    public PackStatusCallback(MainActivity activity, TextView progressText, Packs pack, ProgressBar progressBar,
                              List<Packs> packs, Button reloadButton) {
        this.activity = activity;
        this.progressText = progressText;
        this.pack = pack;
        this.progressBar = progressBar;
        this.packs = packs;
        this.reloadButton = reloadButton;
    }

    public void onStatusChanged(String item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        pack.setStatus(item);
        // Packs are matched by title, not identity. The list must be non-empty, because last
        // throws on an empty list.
        if (Intrinsics.areEqual(CollectionsKt.last(packs).getTitle(), pack.getTitle())) {
            // On the last pack the progress widgets are hidden, the reload button is shown and the
            // progress text is cleared.
            MainActivity.onInstallFinished(activity, packs);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
            progressBar.setVisibility(View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "pbText");
            progressText.setVisibility(View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(reloadButton, "reloadBtn");
            reloadButton.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "pbText");
            progressText.setText("");
        } else {
            // Any pack but the last re-enters installPacks with the same list, which now carries
            // the status just set on this pack.
            MainActivity.installPacks(activity, packs);
        }
    }

    public void onProgressChanged(int percent) {
        Intrinsics.checkExpressionValueIsNotNull(progressText, "pbText");
        // For example, percent 42 and title "X" give "42% X".
        progressText.setText(percent + "% " + pack.getTitle());
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        // Primary and secondary progress are set to the same value.
        progressBar.setSecondaryProgress(percent);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        progressBar.setProgress(percent);
    }
}
