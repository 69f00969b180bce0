/*
 * Handles a successful pack-list load as an RxJava Consumer. An empty result is shown like an
 * error: the progress bar is hidden, the error image and reload button appear, and an empty-list
 * message is set. Otherwise the progress area and text view are hidden, the button row and pack
 * view are shown, and the packs go to MainActivity.showPacks.
 */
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
        // Must receive a ResultPacks; other values fail the cast.
        ResultPacks pkgs = (ResultPacks) o;
        if (pkgs.getResult().isEmpty()) {
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
            progressBar.setVisibility(View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(errorImage, "errorImg");
            errorImage.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(reloadButton, "reloadBtn");
            reloadButton.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "pbText");
            progressText.setText("Список пуст");
        } else {
            // Hides the whole progress layout, not just the bar, because loading is over.
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "pbLayout");
            progressLayout.setVisibility(View.GONE);
            Intrinsics.checkExpressionValueIsNotNull(buttonLayout, "btnLayout");
            buttonLayout.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(textView, "text");
            textView.setVisibility(View.GONE);
            // Makes the pack view visible before it is filled through showPacks.
            MainActivity.getPacksView(activity).setVisibility(View.VISIBLE);
            MainActivity.showPacks(activity, pkgs.getResult());
        }
    }
}
