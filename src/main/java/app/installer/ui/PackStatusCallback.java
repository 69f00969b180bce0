package app.installer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.model.Packs;

public final class PackStatusCallback implements DownloadCallback {
    public final MainActivity activity;
    public final TextView progressText;
    public final Packs pack;
    public final ProgressBar progressBar;
    public final List packs;
    public final Button reloadButton;

    public PackStatusCallback(MainActivity activity, TextView progressText, Packs pack, ProgressBar progressBar,
                              List packs, Button reloadButton) {
        this.activity = activity;
        this.progressText = progressText;
        this.pack = pack;
        this.progressBar = progressBar;
        this.packs = packs;
        this.reloadButton = reloadButton;
    }

    public void onStatusChanged(String item) {
        if (item == null) {
            e.b.b.b_2.a("item");
            throw null;
        }
        pack.setStatus(item);
        if (e.b.b.b_2.a((Object) ((Packs) e.a.e_2.a(packs)).getTitle(), (Object) pack.getTitle())) {
            MainActivity.onInstallFinished(activity, packs);
            ProgressBar pb = progressBar;
            e.b.b.b_2.a(pb, "pb");
            pb.setVisibility(View.GONE);
            TextView pbText = progressText;
            e.b.b.b_2.a(pbText, "pbText");
            pbText.setVisibility(View.GONE);
            Button reloadBtn = reloadButton;
            e.b.b.b_2.a(reloadBtn, "reloadBtn");
            reloadBtn.setVisibility(View.VISIBLE);
            TextView pbText1 = progressText;
            e.b.b.b_2.a(pbText1, "pbText");
            pbText1.setText("");
        } else {
            MainActivity.installPacks(activity, packs);
        }
    }

    public void onProgressChanged(int percent) {
        TextView pbText = progressText;
        e.b.b.b_2.a(pbText, "pbText");
        pbText.setText(percent + "% " + pack.getTitle());
        ProgressBar pb2 = progressBar;
        e.b.b.b_2.a(pb2, "pb");
        pb2.setSecondaryProgress(percent);
        ProgressBar pb4 = progressBar;
        e.b.b.b_2.a(pb4, "pb");
        pb4.setProgress(percent);
    }
}
