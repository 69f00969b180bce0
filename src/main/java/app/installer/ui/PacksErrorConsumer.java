/*
 * Handles a failed pack-list load as an RxJava Consumer. It prints the error, hides the progress
 * bar, shows the error image and reload button, and puts a fixed load-error message in the
 * progress text.
 */
package app.installer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PacksErrorConsumer<T> implements Consumer<Object> {

    public PacksErrorConsumer(ProgressBar progressBar, ImageView errorImage, Button reloadButton, TextView progressText) {
        this.progressBar = progressBar;
        this.errorImage = errorImage;
        this.reloadButton = reloadButton;
        this.progressText = progressText;
    }

    public final ProgressBar progressBar;
    public final ImageView errorImage;
    public final Button reloadButton;
    public final TextView progressText;

    /**
     * The value must be a Throwable, as delivered on an error path; anything else fails the cast.
     */
    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        // Only the bar is hidden; its surrounding layout stays as is, unlike PacksLoadedConsumer's
        // success branch, which hides the whole progress layout.
        progressBar.setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(errorImage, "errorImg");
        errorImage.setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(reloadButton, "reloadBtn");
        reloadButton.setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(progressText, "pbText");
        progressText.setText("Ошибка загрузки списка");
    }
}
