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
        if (Intrinsics.areEqual(CollectionsKt.last(packs).getTitle(), pack.getTitle())) {
            MainActivity.onInstallFinished(activity, packs);
            ProgressBar pb = progressBar;
            Intrinsics.checkExpressionValueIsNotNull(pb, "pb");
            pb.setVisibility(View.GONE);
            TextView pbText = progressText;
            Intrinsics.checkExpressionValueIsNotNull(pbText, "pbText");
            pbText.setVisibility(View.GONE);
            Button reloadBtn = reloadButton;
            Intrinsics.checkExpressionValueIsNotNull(reloadBtn, "reloadBtn");
            reloadBtn.setVisibility(View.VISIBLE);
            TextView pbText1 = progressText;
            Intrinsics.checkExpressionValueIsNotNull(pbText1, "pbText");
            pbText1.setText("");
        } else {
            MainActivity.installPacks(activity, packs);
        }
    }

    public void onProgressChanged(int percent) {
        TextView pbText = progressText;
        Intrinsics.checkExpressionValueIsNotNull(pbText, "pbText");
        pbText.setText(percent + "% " + pack.getTitle());
        ProgressBar pb2 = progressBar;
        Intrinsics.checkExpressionValueIsNotNull(pb2, "pb");
        pb2.setSecondaryProgress(percent);
        ProgressBar pb4 = progressBar;
        Intrinsics.checkExpressionValueIsNotNull(pb4, "pb");
        pb4.setProgress(percent);
    }
}
