/*
 * Swaps an image between the red and plain exit icons as focus enters or leaves. It also asks
 * MainActivity.scaleView to resize the focused view by 1.1 or 0.9, as ButtonFocusListener does for
 * buttons.
 */
package app.installer.ui;

import android.view.View;
import android.widget.ImageView;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.R;

public final class ImageFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;
    public final ImageView imageView;

    public ImageFocusListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The icon goes on the stored imageView, while scaling goes on the view that changed
            // focus.
            imageView.setImageDrawable(activity.getDrawable(R.drawable.ic_menu_exit_red));
            MainActivity.scaleView(activity, view, 1.1f);
        } else {
            imageView.setImageDrawable(activity.getDrawable(R.drawable.ic_menu_exit));
            MainActivity.scaleView(activity, view, 0.9f);
        }
    }
}
