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

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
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
        pbText.setText("Ошибка загрузки списка");
    }
}
