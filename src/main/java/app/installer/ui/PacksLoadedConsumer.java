package app.installer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.model.ResultPacks;

public final class PacksLoadedConsumer<T> implements Consumer<Object> {

    public PacksLoadedConsumer(MainActivity activity, ProgressBar progressBar, ImageView errorImage,
                               Button reloadButton, TextView progressText, LinearLayout progressLayout, LinearLayout buttonLayout,
                               TextView textView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.errorImage = errorImage;
        this.reloadButton = reloadButton;
        this.progressText = progressText;
        this.progressLayout = progressLayout;
        this.buttonLayout = buttonLayout;
        this.textView = textView;
    }

    public final MainActivity activity;
    public final ProgressBar progressBar;
    public final ImageView errorImage;
    public final Button reloadButton;
    public final TextView progressText;
    public final LinearLayout progressLayout;
    public final LinearLayout buttonLayout;
    public final TextView textView;


    @Override
    public void accept(Object o) {
        ResultPacks pkgs = (ResultPacks) o;
        if (pkgs.getResult().isEmpty()) {
            ProgressBar pb = progressBar;
            Intrinsics.checkExpressionValueIsNotNull(pb, "pb");
            pb.setVisibility(View.GONE);
            ImageView errorImg = errorImage;
            Intrinsics.checkExpressionValueIsNotNull(errorImg, "errorImg");
            errorImg.setVisibility(View.VISIBLE);
            Button reloadBtn = reloadButton;
            Intrinsics.checkExpressionValueIsNotNull(reloadBtn, "reloadBtn");
            reloadBtn.setVisibility(View.VISIBLE);
            TextView pbText = progressText;
            Intrinsics.checkExpressionValueIsNotNull(pbText, "pbText");
            pbText.setText("Список пуст");
        } else {
            LinearLayout pbLayout = progressLayout;
            Intrinsics.checkExpressionValueIsNotNull(pbLayout, "pbLayout");
            pbLayout.setVisibility(View.GONE);
            LinearLayout btnLayout = buttonLayout;
            Intrinsics.checkExpressionValueIsNotNull(btnLayout, "btnLayout");
            btnLayout.setVisibility(View.VISIBLE);
            TextView text = textView;
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            text.setVisibility(View.GONE);
            MainActivity.getPacksView(activity).setVisibility(View.VISIBLE);
            MainActivity.showPacks(activity, pkgs.getResult());
        }
    }
}
